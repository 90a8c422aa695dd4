/*
 * Raw-body callback; PayResponseCallBack reads a null response as failure.
 */
package com.master.callback;

/**
 * 网络请求回调, 请求失败时onResponse得到null
 */
public interface MasterHttpCallBack {

	void onResponse(String response);

	void onCancel();
}
