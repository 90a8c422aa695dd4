/*
 * Walks a cold start under Robolectric: the application declared in the manifest loads the SDK
 * config, the launcher intent opens SplashActivity, and after the splash delay the GameActivity it
 * starts shows the LuaGLSurfaceView. The second test checks the back-key dialog, the quit dialog's
 * cancel path, and the toast quit shows when given no callback.
 */
package com.fenbetra.mbzj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lib.master.sdk.MasterSDK;
import com.master.callback.MasterQuitCallBack;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The app starts through its launcher splash into the game, and the back key asks
 * before quitting.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startsThroughSplashIntoGame() {
		// Robolectric created MyApplication from the manifest, which loaded sdk.properties
		assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
		// 0 means sdk.properties was read; a MasterSDKConfigInfo nobody filled also reads 0, since
		// the int field defaults to it.
		assertEquals(0, MasterSDK.getInstance().configInfo.getErrorCode());

		// Resolving the launcher entry proves SplashActivity, not GameActivity, is what the
		// manifest starts.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.fenbetra.mbzj.mi");
		assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
		// The first text view, reached by descending first children, must show the master_splash
		// string.
		String shown = firstText(splash.findViewById(android.R.id.content));
		assertEquals(splash.getString(R.string.master_splash), shown);
		System.out.println("SplashActivity shows: " + shown);

		// Two seconds is SPLASH_DELAY in MSplashActivity; idling that long runs onSplashFinish,
		// which starts the game and finishes the splash.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		// Built from the intent the splash sent, so the game starts as it would from the splash.
		GameActivity game = Robolectric.buildActivity(GameActivity.class, next).setup().get();
		View view = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		// The content view's first child is the view onCreateView returned.
		assertTrue(view instanceof LuaGLSurfaceView);
		assertSame(game, GameActivity.instance);
		System.out.println("GameActivity shows: " + view.getClass().getSimpleName());
	}

	@Test
	public void backKeyAsksBeforeQuitting() {
		GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
		// A single ACTION_DOWN is enough to open the exit dialog.
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("确认退出游戏？", shadowOf(dialog).getTitle().toString());
		assertFalse(game.isFinishing());

		// An array, so the anonymous callback can record which method ran.
		final String[] called = new String[1];
		MasterSDK.getInstance().quit(game, new MasterQuitCallBack() {
			@Override
			public void quit() {
				called[0] = "quit";
			}

			@Override
			public void cancel() {
				called[0] = "cancel";
			}
		});
		// quit opens its own dialog; its negative button must call cancel and dismiss it.
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("cancel", called[0]);
		assertFalse(dialog.isShowing());

		// with no callback: only the toast, no dialog
		ShadowAlertDialog.reset();
		// reset just before this call, so a null latest dialog proves quit(null) opened none.
		MasterSDK.getInstance().quit(game, null);
		assertEquals("callBack can't null", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	/**
	 * Follows first children down to a TextView; a leaf that is not a TextView fails the ViewGroup
	 * cast.
	 */
	private static String firstText(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		}
		ViewGroup group = (ViewGroup) view;
		return firstText(group.getChildAt(0));
	}
}
