/*
 * Drives sign-in and payment through MasterSDK from a real GameActivity against a local
 * GamePortalServer, with the platform's login and pay results set up front on MiCommplatform.
 * Every SDK call answers asynchronously, so each goes through await, which pumps the main looper
 * until a Result records a value or an error. Debug mode selects the local server; switching it
 * off points requests at a host that never answers, which the tests use to reach the no-answer
 * paths.
 */
package com.fenbetra.mbzj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.lib.master.http.HttpMethod;
import com.lib.master.http.HttpRequestTask;
import com.lib.master.http.PaySignRequest;
import com.lib.master.sdk.MasterSDK;
import com.master.callback.MasterCallBack;
import com.master.callback.MasterHttpCallBack;
import com.master.callback.MasterLoginCallBack;
import com.master.callback.MasterPayCallBack;
import com.master.contacts.Constant;
import com.master.helper.SdkPrefs;
import com.master.model.MasterErrorInfo;
import com.master.model.MasterPayInfo;
import com.master.model.MasterUserInfo;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import gameportal.GamePortalServer;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Sign-in, payment and pay confirmation, called from the game's activity as the
 * game calls them, against the stand-in of the game's servers.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInPayTest {

	/**
	 * Started once for the class and shared by every test.
	 */
	private static GamePortalServer server;

	private GameActivity game;
	private MasterSDK sdk;

	@BeforeClass
	public static void startServer() throws Exception {
		server = new GamePortalServer();
		server.start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void openGame() {
		// Reset before each test because several tests switch debug off and the flag is static.
		Constant.setIsDebug(true);
		game = Robolectric.buildActivity(GameActivity.class).setup().get();
		sdk = MasterSDK.getInstance();
	}

	@Test
	public void signInSavesTheUserAndPlatformId() {
		MasterUserInfo user = signIn(new MiAccountInfo(1234L, "session-1", "小明")).value;
		assertEquals("小明", user.getNickName());
		// The user id is the provider name and the platform uid joined by an underscore.
		assertEquals("Xiaomi_1234", user.getUserId());
		// getInstance is called before the static SdkPrefs getters and setters, as every test here
		// does.
		SdkPrefs.getInstance(game);
		assertEquals(SdkPrefs.getAccessToken(), user.getAccessToken());
		assertEquals("1234", sdk.getPlatformId(game));

		// destroySDK clears the stored platform id, which then reads as an empty string, not null.
		sdk.destroySDK(game);
		assertEquals("", sdk.getPlatformId(game));
	}

	@Test
	public void signInFailuresReachTheGame() {
		// Each platform login failure code maps to its own SDK code; the account is null because
		// no sign-in happened.
		assertEquals(-100101, loginError(-12, null).getCode());
		assertEquals(-100102, loginError(-18006, null).getCode());
		assertEquals(-100103, loginError(-102, null).getCode());

		// the server refuses a sign-in without a session
		MasterErrorInfo refused = loginError(0, new MiAccountInfo(1L, null, "nobody"));
		assertEquals(-99999, refused.getCode());
		assertEquals("invalid login data", refused.getMsg());

		// the production host is not reachable from here: no answer
		Constant.setIsDebug(false);
		// -100000 is what reaches the game when no answer comes; an unanswered token refresh gives
		// the same code below.
		assertEquals(-100000, loginError(0, new MiAccountInfo(1L, "session-1", "x")).getCode());
	}

	@Test
	public void payment() {
		MasterUserInfo user = signIn(new MiAccountInfo(42L, "session-42", "玩家")).value;

		// Set before each payment that should succeed; T-2 shows the result does not carry over to
		// the next payment.
		MiCommplatform.getInstance().setPayResult(0);
		Bundle paid = pay(user, "T-1").value;
		assertEquals("T-1", paid.getString(Constant.KEY_TRADE_ID));

		// the stand-in's default answer: unpaid
		assertEquals(-100201, pay(user, "T-2").error.getCode());

		// access token expired, refresh token live: refresh, then pay
		SdkPrefs.getInstance(game);
		String oldToken = SdkPrefs.getAccessToken();
		// Expiry 0 makes the access token count as expired while the refresh token stays live, so
		// the SDK refreshes, stores a new token and then pays.
		SdkPrefs.setTokenExpires(0);
		MiCommplatform.getInstance().setPayResult(0);
		assertEquals("T-3", pay(user, "T-3").value.getString(Constant.KEY_TRADE_ID));
		assertNotEquals(oldToken, SdkPrefs.getAccessToken());

		// a token the server does not know: its error code
		SdkPrefs.setAccessToken("unknown");
		MasterErrorInfo unknown = pay(user, "T-4").error;
		// The server's own code and message reach onFailed unchanged.
		assertEquals(1001, unknown.getCode());
		assertEquals("invalid access_token", unknown.getMsg());

		// both expired
		SdkPrefs.setTokenExpires(0);
		// With both expiries at 0 the game gets -100105, the same code a refused refresh gives
		// below.
		SdkPrefs.setRefreshTokenExpires(0);
		MasterErrorInfo again = pay(user, "T-5").error;
		assertEquals(-100105, again.getCode());
		assertEquals("请重新登陆", again.getMsg());
	}

	@Test
	public void paymentFailuresReachTheGame() {
		MasterUserInfo user = signIn(new MiAccountInfo(43L, "session-43", "玩家")).value;
		// Two platform pay failure codes, each mapped to its own SDK code.
		MiCommplatform.getInstance().setPayResult(-18004);
		assertEquals(-100200, pay(user, "T-6").error.getCode());
		MiCommplatform.getInstance().setPayResult(-18006);
		assertEquals(-100202, pay(user, "T-7").error.getCode());

		// the server refuses the refresh token: sign in again
		SdkPrefs.getInstance(game);
		SdkPrefs.setTokenExpires(0);
		// Access token expired, and the refresh token swapped for one the server rejects.
		SdkPrefs.setAccessTokenRefresh("unknown");
		assertEquals(-100105, pay(user, "T-8").error.getCode());

		// no answer to the refresh: a parse error reaches the game
		Constant.setIsDebug(false);
		// Debug stays off from here to the end of the test; only openGame turns it back on.
		assertEquals(-100000, pay(user, "T-8").error.getCode());

		// a pay confirmation with no answer
		Result<String> confirmed = new Result<String>();
		// PaySignRequest reports through PayResponseCallBack, which turns the missing answer into
		// its pay-failed error, -100201.
		new PaySignRequest(game, user.getAccessToken(), "T-8", "1234").submit(confirmed);
		assertEquals(-100201, await(confirmed).error.getCode());
	}

	@Test
	public void payConfirmationHandsOnTheServersAnswer() throws Exception {
		MasterUserInfo user = signIn(new MiAccountInfo(7L, "session-7", "p")).value;
		MiCommplatform.getInstance().setPayResult(0);
		pay(user, "T-9");

		Result<String> confirmed = new Result<String>();
		// Sent after T-9 was paid, with the same access token; the server's JSON arrives as the
		// raw body.
		new PaySignRequest(game, user.getAccessToken(), "T-9", "1234").submit(confirmed);
		JSONObject answer = new JSONObject(await(confirmed).value);
		assertEquals("T-9", answer.getString("trade_id"));
		assertEquals("confirmed", answer.getString("status"));

		// a POST started without a form sends an empty one
		HttpResult posted = new HttpResult();
		// No form given: the server gets a POST without an access token and answers with its
		// invalid-token error.
		new HttpRequestTask(HttpMethod.POST).start(Constant.getUrlPay(), posted);
		assertEquals("invalid access_token", new JSONObject(await(posted).value).getString("error_msg"));
	}

	/**
	 * Sets the platform's next login result, signs in and fails the test on any error; the token
	 * this leaves in SdkPrefs is what later payments use.
	 */
	private LoginResult signIn(MiAccountInfo account) {
		MiCommplatform.getInstance().setLoginResult(0, account);
		LoginResult result = new LoginResult();
		sdk.login(game, result);
		await(result);
		assertNull(result.error);
		return result;
	}

	private MasterErrorInfo loginError(int code, MiAccountInfo account) {
		MiCommplatform.getInstance().setLoginResult(code, account);
		LoginResult result = new LoginResult();
		sdk.login(game, result);
		return await(result).error;
	}

	/**
	 * Mutates user, then sends one payment for amount 6 with the given trade id and waits for its
	 * result.
	 */
	private PayResult pay(MasterUserInfo user, String tradeId) {
		user.setBalance("100");
		user.setLevelVip("1");
		user.setGameGrade("10");
		MasterPayInfo payInfo = new MasterPayInfo();
		payInfo.setUserInfo(user);
		payInfo.setTradeId(tradeId);
		payInfo.setAmount("6");
		payInfo.setProductName("60元宝");
		payInfo.setDeveloperUrl("http://pay.test.gameportal.example/notify");
		payInfo.setGameServerId("1");
		payInfo.setTerminalId("android");
		PayResult result = new PayResult();
		sdk.doPayBySDK(game, payInfo, result);
		return await(result);
	}

	/**
	 * Pumps the main looper up to 1000 times with 10 ms sleeps, about ten seconds, so callbacks
	 * posted from other threads run; fails with "no answer" if neither callback came.
	 */
	private static <R extends Result<?>> R await(R result) {
		for (int i = 0; i < 1000 && !result.done; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		assertTrue("no answer", result.done);
		return result;
	}

	/**
	 * Records whichever callback arrives; both set done, so await also stops on failure.
	 */
	static class Result<T> implements MasterCallBack<T> {
		T value;
		MasterErrorInfo error;
		boolean done;

		@Override
		public void onSuccess(T data) {
			value = data;
			done = true;
		}

		@Override
		public void onFailed(MasterErrorInfo errorInfo) {
			error = errorInfo;
			done = true;
		}
	}

	/**
	 * Typed subclasses let one recorder serve the SDK's login and pay callback interfaces.
	 */
	static class LoginResult extends Result<MasterUserInfo> implements MasterLoginCallBack {
	}

	static class PayResult extends Result<Bundle> implements MasterPayCallBack {
	}

	/**
	 * onResponse goes through onSuccess, so a null body counts as answered with value null;
	 * onCancel leaves done false, so await would fail.
	 */
	static class HttpResult extends Result<String> implements MasterHttpCallBack {
		@Override
		public void onResponse(String response) {
			onSuccess(response);
		}

		@Override
		public void onCancel() {
		}
	}
}
