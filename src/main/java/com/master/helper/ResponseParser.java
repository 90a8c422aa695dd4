/*
 * Turns JSON server responses into MasterGotUserInfo objects. parseUserInfo reads the profile and,
 * on success, calls fillTokenInfo for the token fields; parseTokenResponse uses the same helper
 * for token-only replies. Empty input or any missing required field raises JSONException, so
 * callers must catch it; on that path no object is returned.
 */
package com.master.helper;

import android.text.TextUtils;

import com.master.model.MasterGotPayInfo;
import com.master.model.MasterGotUserInfo;
import com.master.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseParser {

	/**
	 * 解析用户信息
	 * 
	 * @param data
	 * @return
	 */

	public static MasterGotUserInfo parseUserInfo(String data)
			throws JSONException {
		// Null or empty input is rejected up front with a JSONException carrying an empty message,
		// the same exception type a malformed body produces.
		if (TextUtils.isEmpty(data)) {
			throw new JSONException("");
		}
		MasterGotUserInfo info = new MasterGotUserInfo();
		JSONObject jsonResponse = new JSONObject(data);

		String status = jsonResponse.getString("status");
		info.setStatus(status);

		// The match ignores case, so "OK" also counts as success. Every field below is read with
		// getString, so a single missing key throws and the whole parse fails.
		if ("ok".equalsIgnoreCase(status)) {
			info.setId(jsonResponse.getString("id"));
			info.setPassportId(jsonResponse.getString("passport_id"));
			info.setUserName(jsonResponse.getString("username"));
			info.setEmail(jsonResponse.getString("email"));
			info.setMobile(jsonResponse.getString("mobile"));
			info.setAvatar(jsonResponse.getString("avatar"));
			info.setNickName(jsonResponse.getString("nickname"));

			// fillTokenInfo parses the raw string again and writes into info directly, so its
			// return value is not needed here.
			fillTokenInfo(data, info);
			LogUtil.d("tag", "parseToken");

			// provider_info must be a nested object that has an id; that id becomes the platform
			// id.
			String platformId = jsonResponse.getJSONObject("provider_info").getString("id");
			info.setPlatformId(platformId);

		} else {
			// A failure body must carry a message. The status is kept exactly as sent, so callers
			// can test it against "ok" themselves.
			info.setMsg(jsonResponse.getString("message"));
		}

		return info;
	}

	private static MasterGotUserInfo fillTokenInfo(String data, MasterGotUserInfo info)
			throws JSONException {
		JSONObject jsonResponse = new JSONObject(data);
		info.setAccessToken(jsonResponse.getString("access_token"));
		info.setTokenType(jsonResponse.getString("token_type"));
		// getLong accepts a number or a numeric string, so "3600" becomes 3600; any other value
		// throws.
		info.setExpires(jsonResponse.getLong("expires"));
		info.setExpiresIn(jsonResponse.getLong("expires_in"));
		info.setRefreshToken(jsonResponse.getString("refresh_token"));
		info.setRefreshTokenExpires(jsonResponse.getLong("refresh_token_expires"));
		info.setRefreshTokenExpiresIn(jsonResponse.getLong("refresh_token_expires_in"));
		return info;
	}

	/**
	 * 解析token信息
	 * 
	 * @param data
	 * @return
	 */
	public static MasterGotUserInfo parseTokenResponse(String data) throws JSONException {
		if (TextUtils.isEmpty(data)) {
			throw new JSONException("");
		}
        MasterGotUserInfo info = new MasterGotUserInfo();
		JSONObject response = new JSONObject(data);

		// An error key marks failure: its value becomes the status and no token fields are read.
		// Success is signalled by an empty status, not by "ok".
		if (response.has("error")) {
			String error = response.getString("error");
			info.setStatus(error);
		} else {
			info.setStatus("");
			fillTokenInfo(data, info);
		}
		return info;
	}

	/**
	 * 解析订单信息.
	 * 
	 * @param data
	 * @return
	 */
	private static MasterGotPayInfo parsePayInfo(String data) throws JSONException {
		if (TextUtils.isEmpty(data)) {
			throw new JSONException("");
		}

		MasterGotPayInfo orderInfo = new MasterGotPayInfo();
		JSONObject jsonResponse = new JSONObject(data);
		if (jsonResponse.has("error_code")) {
			// 返回错误信息
			orderInfo.setErrorCode(jsonResponse.getString("error_code"));
			orderInfo.setErrorMsg(jsonResponse.getString("error_msg"));
		} else {
			orderInfo.setErrorCode("");
			orderInfo.setTradeId(jsonResponse.getString("trade_id"));
			orderInfo.setAppgameOrderId(jsonResponse
					.getString("appgame_order_id"));
			orderInfo.setAmount(jsonResponse.getString("amount"));
			orderInfo.setProvider(jsonResponse.getString("provider"));
			orderInfo.setCallBackUrl(jsonResponse
					.getString("callback_url"));
			orderInfo.setStatus(jsonResponse.getString("status"));
		}
		return orderInfo;
	}

}
