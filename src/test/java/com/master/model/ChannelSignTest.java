/*
 * Builds the sign-in and order forms with MasterLoginChannel and MasterPayChannel and checks each
 * field against values rebuilt here. The login form's data is Base64 JSON signed together with
 * client_id and t; the order form is signed over its fields sorted by name. Both signatures take
 * MD5 of the joined text, append the app secret, and take MD5 again.
 */
package com.master.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.util.Base64;

import com.master.helper.SdkPrefs;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The sign-in and order forms carry their data and MD5(MD5(...) + app secret) of it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelSignTest {

	/**
	 * Must equal the secret in the manifest meta-data; changing one without the other breaks both
	 * sign checks.
	 */
	private static final String SECRET = "mbzj_mi_client_secret"; // APPGAME_SECRET in the manifest

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void loginFormCarriesTheSessionAndIsSigned() throws Exception {
		MasterGotUserPlatformInfo platformInfo = new MasterGotUserPlatformInfo();
		platformInfo.setUid("1234");
		platformInfo.setNickName("小明");
		// The client id comes from the manifest, as the null case below shows; the other fields
		// come from the arguments.
		Map<String, String> form = form(new MasterLoginChannel(context, new MasterSDKConfigInfo(), "Xiaomi", platformInfo, "session-1").build());

		JSONObject data = new JSONObject(new String(Base64.decode(form.get("data"), Base64.DEFAULT), StandardCharsets.UTF_8));
		assertEquals("session-1", data.getString("session"));
		assertEquals("1234", data.getString("uid"));
		assertEquals("小明", data.getString("nickname"));
		assertEquals("mbzj_mi_client", form.get("client_id"));
		// The pieces are joined with no separator before the inner MD5, and t is read back from
		// the form rather than predicted.
		assertEquals(md5(md5(form.get("data") + form.get("client_id") + form.get("t")) + SECRET), form.get("sign"));

		// a manifest without meta-data: no client id
		shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).applicationInfo.metaData = null;
		// The package info was changed for the rest of this test, so this second build sees no
		// meta-data.
		assertNull(form(new MasterLoginChannel(context, new MasterSDKConfigInfo(), "Xiaomi", platformInfo, "session-1").build()).get("client_id"));
	}

	@Test
	public void orderFormIsSignedOverItsFields() throws Exception {
		SdkPrefs.getInstance(context);
		// The order form's access token is read from SdkPrefs, not from payInfo.
		SdkPrefs.setAccessToken("token-1");
		MasterPayInfo payInfo = new MasterPayInfo();
		payInfo.setTradeId("T-1");
		payInfo.setAmount("6");
		payInfo.setDeveloperUrl("http://pay.test.gameportal.example/notify");
		payInfo.setProductName("60元宝");
		payInfo.setGameServerId("1");
		payInfo.setTerminalId("android");
		Map<String, String> form = form(new MasterPayChannel(context, "Xiaomi", payInfo, new MasterGotPayPaltformInfo()).build());

		assertEquals("token-1", form.get("access_token"));
		// Keys in alphabetical order, joined as key=value with &, values unencoded including the
		// non-ASCII product name; provider_config is copied from the form.
		String signed = "access_token=token-1&amount=6&developerurl=http://pay.test.gameportal.example/notify&game_server_id=1"
				+ "&product_name=60元宝&provider=Xiaomi&provider_config=" + form.get("provider_config") + "&terminalid=android&trade_id=T-1";
		assertEquals(md5(md5(signed) + SECRET), form.get("sign"));
	}

	/**
	 * Duplicate names keep the last value.
	 */
	private static Map<String, String> form(Iterable<NameValuePair> pairs) {
		Map<String, String> form = new HashMap<String, String>();
		for (NameValuePair pair : pairs) {
			form.put(pair.getName(), pair.getValue());
		}
		return form;
	}

	private static String md5(String s) throws Exception {
		byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
		// %032x restores the leading zeros BigInteger drops: a digest starting with byte 0x0a
		// prints "0a" first and always 32 digits, matching Md5Util.
		return String.format("%032x", new BigInteger(1, digest));
	}
}
