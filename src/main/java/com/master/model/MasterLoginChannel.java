/*
 * Builds the signed form parameters for a provider login. The constructor packs the channel's
 * login token into a per-provider JSON object, Base64-encodes it as data, stamps the current time
 * in seconds, and signs data, client id and time with the app secret. build() then returns these
 * as the five pairs provider_id, data, client_id, t and sign. Each step reads fields set by the
 * previous one, so the constructor's order must be kept.
 */
package com.master.model;

import android.content.Context;
import android.util.Base64;

import com.master.contacts.Constant;
import com.master.helper.ConfigLoader;
import com.master.helper.Md5Util;
import com.master.utils.LogUtil;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class MasterLoginChannel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String privateId; // 平台私有id
	private String clientId; // 应用id
	private String timestamp; // 当前时间戳(秒)
	private String data; // 用户登录时的相关信息
	/**
	 * Computed once, when the object is constructed, from the values at that moment; a later
	 * change to data, clientId or timestamp would not update it.
	 */
	private String sign; // MD5(MD5(data + client_id + t) + app_secret)

	private MasterGotUserPlatformInfo originalInfo;


	public MasterLoginChannel(Context context, MasterSDKConfigInfo info,
			String privateId, MasterGotUserPlatformInfo originalInfo, String loginToken) {

		// privateId and originalInfo must be assigned before getTokenByBase64 runs, because that
		// method branches on privateId and reads originalInfo.
		this.privateId = privateId;
		this.originalInfo = originalInfo;

		// originalInfo must be non-null for Xiaomi, Oppo and Wandoujia, whose branches read its
		// uid or nickname; the other providers use only info and loginToken.
		this.data = getTokenByBase64(info, loginToken);
		this.clientId = ConfigLoader.getAppId(context);
		// Integer division by 1000 drops the milliseconds; for example, 1234567890123 becomes
		// "1234567890".
		this.timestamp = String.valueOf(System.currentTimeMillis() / 1000);
		// Must run last, after data, clientId and timestamp are set, because the signature is
		// taken over their concatenation.
		this.sign = getSignByMD5(ConfigLoader.getAppSecret(context));

		LogUtil.d("tag", "privateId:" + this.privateId);
		LogUtil.d("tag", "clientId:" + this.clientId);
		LogUtil.d("tag", "t:" + this.timestamp);
		LogUtil.d("tag", "sign:" + this.sign);
	}

	/**
	 * base64(token)
	 */
	private String getTokenByBase64(MasterSDKConfigInfo info, String loginToken) {
		JSONObject object = new JSONObject();
		String temp = null;
		try {
			// Each provider gets its own JSON key names for the same inputs (for example, the
			// token goes under access_token, session or sid). A provider with no branch gets "{}".
			if (Constant.QIHOO360.equalsIgnoreCase(this.privateId)) {
				object.put("access_token", loginToken);

			} else if (Constant.XIAOMI.equalsIgnoreCase(privateId)) {

				object.put("app_id", info.getAppId());
				object.put("app_secret", info.getAppSecret());
				object.put("session", loginToken);
				object.put("nickname", originalInfo.getNickName());
				object.put("uid", originalInfo.getUid());

			} else if (Constant.BAIDU.equalsIgnoreCase(this.privateId)) {
				object.put("app_id", info.getAppId());
				object.put("app_key", info.getAppSecret());
				object.put("access_token", loginToken);

			} else if (Constant.UC.equalsIgnoreCase(this.privateId)) {
				object.put("sid", loginToken);
				object.put("game_id", info.getAppId());
				object.put("api_key", info.getAppSecret());

			} else if (Constant.HUAWEI.equalsIgnoreCase(this.privateId)) {
				object.put("access_token", loginToken);

			} else if (Constant.OPPO.equalsIgnoreCase(this.privateId)) {
				object.put("ssoid", originalInfo.getUid());

				object.put("app_key", info.getAppKey());
				object.put("app_secret", info.getAppSecret());

				object.put("access_token", loginToken);

			} else if (Constant.VIVO.equalsIgnoreCase(this.privateId)) {
				object.put("access_token", loginToken);

			} else if (Constant.WANDOUJIA.equalsIgnoreCase(this.privateId)) {
				object.put("uid", originalInfo.getUid());

				object.put("appkey_id", info.getAppKey());
				object.put("access_token", loginToken);

			} else if (Constant.JINLI.equalsIgnoreCase(this.privateId)) {

				object.put("app_key", info.getAppKey());
				object.put("secret_key", info.getAppSecret());

				object.put("access_token", loginToken);

			} else if (Constant.LENOVO.equalsIgnoreCase(this.privateId)) {

				object.put("app_id", info.getAppId());

				object.put("access_token", loginToken);
			}

			temp = object.toString();
		} catch (JSONException e) {

		}

		// Base64.DEFAULT wraps long output with line breaks and ends with a newline, so data
		// carries those characters, and the sign is computed over the same text.
		return new String(Base64.encode(temp.getBytes(), Base64.DEFAULT));
	}

	/**
	 * MD5(MD5(data + client_id + t) + app_secret)
	 */
	private String getSignByMD5(String appSecret) {

		try {
			// With data "abc", clientId "42" and t "1000", the inner digest is taken over
			// "abc421000", and the outer digest is taken over that result followed by the app
			// secret. If Md5Util throws, the exception is dropped and sign keeps its previous
			// value, which is null on first construction.
			sign = Md5Util.md5(Md5Util.md5(this.data + this.clientId + this.timestamp) + appSecret);
		} catch (Exception e) {

		}

		return this.sign;
	}

	/**
	 * Returns a new list on each call; the values are the ones fixed in the constructor, so
	 * calling build again does not refresh the timestamp or the sign.
	 */
	public ArrayList<NameValuePair> build() {

		ArrayList<NameValuePair> list = new ArrayList<NameValuePair>();
		list.add(new BasicNameValuePair("provider_id", this.privateId));
		list.add(new BasicNameValuePair("data", this.data));
		list.add(new BasicNameValuePair("client_id", this.clientId));
		list.add(new BasicNameValuePair("t", this.timestamp));
		list.add(new BasicNameValuePair("sign", this.sign));

		return list;
	}
}
