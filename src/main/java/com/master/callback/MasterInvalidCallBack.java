package com.master.callback;

/**
 * 用户失效回调
 */
public interface MasterInvalidCallBack {
}
