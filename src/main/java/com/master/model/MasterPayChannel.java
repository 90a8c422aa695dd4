/*
 * Builds the signed form parameters for a provider payment request. The constructor copies the
 * order fields from a MasterPayInfo, reads the access token from SdkPrefs, renders the provider's
 * keys as a JSON string, and signs a fixed name=value string with the app secret. build() sends
 * the same values plus an extra_data wrapper. A second constructor rebuilds an existing channel
 * with a freshly read token and a recomputed config and sign, keeping the original order data.
 */
package com.master.model;

import android.content.Context;
import android.text.TextUtils;

import com.master.contacts.Constant;
import com.master.helper.ConfigLoader;
import com.master.helper.Md5Util;
import com.master.helper.SdkPrefs;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class MasterPayChannel implements Serializable {

	private static final long serialVersionUID = 1L;

	private Context context;
	private MasterGotPayPaltformInfo platformInfo;

	/**
	 * The empty-string defaults hold only until the constructor assigns them; a null returned by
	 * MasterPayInfo replaces the default, and string concatenation then writes the text null into
	 * the signed data.
	 */
	private String accessToken = "";
	private String tradeId = "";
	private String provider = "";
	private String providerConfig = "";
	private String developerUrl = "";
	private String amount = "";
	private String productName = "";
	private String gameServerId = "";
	private String terminalId = "";
	private String sign = "";
	private String extraData = "";

	public MasterPayChannel(Context context, String provider,
			MasterPayInfo masterPayInfo, MasterGotPayPaltformInfo info) {
		this.context = context;
		this.platformInfo = info;

		// The returned instance is discarded. The access token is then read through the static
		// getter, so the token is the one stored at construction time.
		SdkPrefs.getInstance(context);
		this.accessToken = SdkPrefs.getAccessToken();
		this.tradeId = masterPayInfo.getTradeId();
		this.provider = provider;
		// provider and platformInfo must be set before this call, because buildProviderConfig
		// branches on the former and reads keys from the latter.
		this.providerConfig = buildProviderConfig();
		this.developerUrl = masterPayInfo.getDeveloperUrl();
		this.amount = masterPayInfo.getAmount();
		this.productName = masterPayInfo.getProductName();
		this.gameServerId = masterPayInfo.getGameServerId();
		this.terminalId = masterPayInfo.getTerminalId();

		// Runs only after every signed field is assigned; extraData is set afterwards and is not
		// part of the signature.
		this.sign = buildSign();
		this.extraData = masterPayInfo.getExtraData();
	}

	/**
	 * Copies the order fields from payChannel but reads the access token from SdkPrefs again, so
	 * the new sign reflects any token stored since payChannel was built.
	 */
	public MasterPayChannel(Context context, MasterPayChannel payChannel) {
		this.context = context;
		this.platformInfo = payChannel.getPlatformInfo();

		SdkPrefs.getInstance(context);
		this.accessToken = SdkPrefs.getAccessToken();
		this.tradeId = payChannel.getTradeId();
		this.provider = payChannel.getProvider();
		this.providerConfig = buildProviderConfig();
		this.developerUrl = payChannel.getDeveloperUrl();
		this.amount = payChannel.getAmount();
		this.productName = payChannel.getProductName();
		this.gameServerId = payChannel.getGameServerId();
		this.terminalId = payChannel.getTerminalId();

		this.sign = buildSign();
		this.extraData = payChannel.getExtraData();
	}

	private String buildExtraData() {
		JSONObject object = new JSONObject();
		try {
			// Both null and empty extraData become {"private_info":""}; otherwise the raw string
			// is nested as a JSON string value, not parsed as an object.
			if (TextUtils.isEmpty(extraData)) {
				object.put("private_info", "");
			} else {
				object.put("private_info", this.extraData);
			}

		} catch (JSONException e) {

		}
		return object.toString();
	}

	private String buildProviderConfig() {
		JSONObject object = new JSONObject();

		try {

			// Key names differ by provider (appKey/appSecret, appId/secretKey, apikey,
			// payPublicKey, appkey, cpkey), and the resulting JSON text is what gets signed and
			// sent as provider_config.
			if (Constant.QIHOO360.equalsIgnoreCase(this.provider)) { // 奇虎360
				object.put("appKey", this.platformInfo.getAppKey());
				object.put("appSecret", this.platformInfo.getAppSecret());

			} else if (Constant.XIAOMI.equalsIgnoreCase(this.provider)) { // 小米
				object.put("appId", this.platformInfo.getAppId());
				object.put("secretKey", this.platformInfo.getAppSecret());

			} else if (Constant.BAIDU.equalsIgnoreCase(this.provider)) { // 百度
				object.put("appId", this.platformInfo.getAppId());
				object.put("secretKey", this.platformInfo.getAppSecret());

			} else if (Constant.UC.equalsIgnoreCase(this.provider)) { // UC
				object.put("apikey", this.platformInfo.getAppSecret());

			} else if (Constant.HUAWEI.equalsIgnoreCase(this.provider)) { // 华为
				object.put("payPublicKey",
						this.platformInfo.getPayPublicKey());

			} else if (Constant.OPPO.equalsIgnoreCase(this.provider)) { // OPPO
				object.put("appkey", this.platformInfo.getAppKey());

			} else if (Constant.VIVO.equalsIgnoreCase(this.provider)) { // VIVO
				object.put("cpkey", this.platformInfo.getAppKey());

			} else if (Constant.WANDOUJIA.equalsIgnoreCase(this.provider)) { // 豌豆荚

			}

		} catch (JSONException e) {

		}
		// Providers with no branch, or a Wandoujia branch that adds nothing, produce "{}".
		return object.toString();
	}

	private String buildSign() {

		String md5Str = "";

		// Pairs are joined in alphabetical order of parameter name; for example, token "t" and
		// amount "6" start the string as "access_token=t&amount=6&developerurl=". The values must
		// be exactly the ones build() sends, or the two would no longer match.
		String data = "access_token=" + this.accessToken + "&amount=" + this.amount;
		data += "&developerurl=" + this.developerUrl + "&game_server_id=" + this.gameServerId;
		data += "&product_name=" + this.productName + "&provider=" + this.provider;
		data += "&provider_config=" + this.providerConfig + "&terminalid=" + this.terminalId;
		data += "&trade_id=" + this.tradeId;

		try {
			// Uses a double digest: md5 of the joined string, then md5 of that result followed by
			// the app secret. If Md5Util throws, the exception is dropped and the sign is "".
			md5Str = Md5Util.md5(Md5Util.md5(data) + ConfigLoader.getAppSecret(context));
		} catch (Exception e) {

		}

		return md5Str;
	}

	/**
	 * Sends the nine signed values, the sign and extra_data; only extra_data is left out of the
	 * signature.
	 */
	public ArrayList<NameValuePair> build() {

		ArrayList<NameValuePair> list = new ArrayList<NameValuePair>();

		list.add(new BasicNameValuePair("access_token", this.accessToken));
		list.add(new BasicNameValuePair("trade_id", this.tradeId));
		list.add(new BasicNameValuePair("provider", this.provider));
		list.add(new BasicNameValuePair("provider_config",
				this.providerConfig));
		list.add(new BasicNameValuePair("developerurl", this.developerUrl));
		list.add(new BasicNameValuePair("amount", this.amount));
		list.add(new BasicNameValuePair("product_name", this.productName));
		list.add(new BasicNameValuePair("game_server_id", this.gameServerId));
		list.add(new BasicNameValuePair("terminalid", this.terminalId));
		list.add(new BasicNameValuePair("sign", this.sign));
		// extra_data is rebuilt on each build() call from the stored extraData rather than cached.
		list.add(new BasicNameValuePair("extra_data", buildExtraData()));

		return list;
	}

	public String getAmount() {
		return amount;
	}

	public String getDeveloperUrl() {
		return developerUrl;
	}

	public String getExtraData() {
		return extraData;
	}

	public String getGameServerId() {
		return gameServerId;
	}

	public MasterGotPayPaltformInfo getPlatformInfo() {
		return platformInfo;
	}

	public String getProductName() {
		return productName;
	}

	public String getProvider() {
		return provider;
	}

	public String getTerminalId() {
		return terminalId;
	}

	public String getTradeId() {
		return tradeId;
	}

}
