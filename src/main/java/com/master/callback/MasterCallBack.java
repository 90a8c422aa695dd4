/*
 * Typed result callback: onSuccess carries the result, onFailed a MasterErrorInfo.
 */
package com.master.callback;

import com.master.model.MasterErrorInfo;

/**
 * 通用回调
 */
public interface MasterCallBack<T> {

	void onSuccess(T data);

	void onFailed(MasterErrorInfo errorInfo);
}
