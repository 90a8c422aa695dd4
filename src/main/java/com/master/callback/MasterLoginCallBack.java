package com.master.callback;

import com.master.model.MasterUserInfo;

/**
 * 登陆回调
 */
public interface MasterLoginCallBack extends MasterCallBack<MasterUserInfo> {
}
