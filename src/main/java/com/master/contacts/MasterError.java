/*
 * Error codes and display messages for login and payment results. Codes are grouped by range:
 * -99999 means unknown, -100000 a JSON parse failure, -1001xx login states and -1002xx payment
 * states. Codes and messages are paired only by name; nothing in this class links a code to its
 * text.
 */
package com.master.contacts;

/**
 * 错误码说明
 */
public class MasterError {
	
	/* 未知 */
	public static final int CODE_UNKNOW               = -99999;
	
	/* 登陆 */
	public static final int CODE_JSON_PARES_ERROR     = -100000; // 登陆json格式错误
	public static final int CODE_LOGIN_CANCEL         = -100101; // 登陆取消
	public static final int CODE_LOGIN_LOADING        = -100102; // 正在登陆
	public static final int CODE_USER_INFO_ERROR      = -100104; // 用户信息错误
	/**
	 * The declarations are not in numeric order (-100103 comes after -100104), so compare codes by
	 * value, never by position.
	 */
	public static final int CODE_LOGIN_FAILED         = -100103; // 登录失败
	public static final int CODE_WITHOUT_LOGIN        = -100100; // 尚未登陆
	public static final int CODE_NEED_LOGIN_AGAIN     = -100105; // 需要重新登陆
	
	/* 支付 */
	public static final int CODE_PAY_CANCEL           = -100200; // 支付取消
	public static final int CODE_PAY_FAILED           = -100201; // 支付失败
	public static final int CODE_IN_PAYMENT           = -100202; // 正在支付
	
	/* 登陆提示 */
	public static final String MSG_WITHOUT_LOGIN      = "尚未登陆";
	public static final String MSG_JSON_PARSE_ERROR   = "JSON解析错误";
	public static final String MSG_LOGIN_LOADING      = "正在登录";
	public static final String MSG_LOGIN_CANCEL       = "登陆取消";
	public static final String MSG_LOGIN_USER_INFO_ERROR = "没有用户信息";
	public static final String MSG_LOGIN_FAILED       = "登录失败";
	
	/* 支付提示 */
	public static final String MSG_NEED_LOGIN_AGAIN   = "请重新登陆";
	public static final String MSG_IN_PAYMENT         = "正在支付";
	public static final String MSG_PAY_CANCEL         = "支付取消";
	public static final String MSG_PAY_FAILED         = "支付失败";
	
	
}
