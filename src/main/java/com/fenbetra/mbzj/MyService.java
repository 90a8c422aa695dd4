/*
 * Repeats one notification every given number of seconds while the service lives. onStartCommand
 * arms an exact RTC_WAKEUP alarm that broadcasts ACTION_PUSH with title, msg and seconds.
 * MyInnerReceiver, registered in onCreate, shows the message and starts the service again with the
 * same extras, which arms the next alarm. The last armed intent is kept statically so that
 * onDestroy can cancel the pending alarm.
 */
package com.fenbetra.mbzj;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import java.util.Calendar;

public class MyService extends Service {
	final static boolean IS_DEBUG = true;
	MyInnerReceiver mReceiver;
	final static String TAG = MyService.class.getSimpleName();
	final static String ACTION_PUSH = "com.fenbetra.action.push";
	/**
	 * Set each time an alarm is armed. onDestroy rebuilds the matching PendingIntent from it to
	 * cancel the alarm, then resets it to null.
	 */
	static Intent mLastIntent = null;

	public static void log(String tag, String s) {
		if (IS_DEBUG) {
			Log.i(tag, s);
		}
	}

	class MyInnerReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// This restart is what makes the alarm repeat. For example, seconds 3600 fires an hour
			// after arming, and the restarted service arms the next alarm another hour later,
			// until the service is destroyed.
			if (intent.getAction().equals(ACTION_PUSH)) {
				log(TAG, "onReceive");
				String title = intent.getStringExtra("title");
				String msg = intent.getStringExtra("msg");
				int seconds = intent.getIntExtra("seconds", 0);

				log(TAG, title);
				log(TAG, msg);
				log(TAG, "" + seconds);

				Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
				GameActivity.pushNotificationFromCpp(getApplicationContext(), intent.getStringExtra("title"),
						intent.getStringExtra("msg"), "");

				Intent serviceIntent = new Intent(context, MyService.class);
				serviceIntent.putExtra("title", title);
				serviceIntent.putExtra("msg", msg);
				serviceIntent.putExtra("seconds", seconds);
				context.startService(serviceIntent);
			}
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		log(TAG, "onCreate");
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ACTION_PUSH);
		mReceiver = new MyInnerReceiver();
		// Registered before any alarm can fire and removed in onDestroy, so broadcasts are only
		// handled while the service exists.
		registerReceiver(mReceiver, intentFilter);
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		log(TAG, "onDestroy");
		unregisterReceiver(mReceiver);
		mReceiver = null;

		if (mLastIntent != null) {
			AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
			PendingIntent pi;
			pi = PendingIntent.getBroadcast(MyService.this, 0, mLastIntent, 0);
			am.cancel(pi);
			mLastIntent = null;
		}

		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		log(TAG, "onStartCommand");
		if (intent == null) {
			log(TAG, "the service is recreate!!!");
		} else {
			String title = null;
			if (intent.hasExtra("title")) {
				title = intent.getStringExtra("title");
			}

			String msg = null;
			if (intent.hasExtra("msg")) {
				msg = intent.getStringExtra("msg");
			}

			int seconds = 0;
			if (intent.hasExtra("seconds")) {
				seconds = intent.getIntExtra("seconds", 0);
			}

			// Arms nothing unless title and msg are present and seconds is nonzero. A null restart
			// intent also arms nothing.
			if (seconds != 0 && title != null && msg != null) {
				AlarmManager alarmMgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
				Intent serviceIntent = new Intent();
				serviceIntent.setAction(ACTION_PUSH);
				serviceIntent.putExtra("title", title);
				serviceIntent.putExtra("msg", msg);
				serviceIntent.putExtra("seconds", seconds);
				mLastIntent = serviceIntent;
				PendingIntent operation = PendingIntent.getBroadcast(MyService.this, 0, serviceIntent, 0);
				Calendar calendar = Calendar.getInstance();
				calendar.setTimeInMillis(System.currentTimeMillis());
				calendar.add(Calendar.SECOND, seconds);
				// Cancelling the matching PendingIntent first leaves only one pending alarm for
				// this action and request code 0.
				alarmMgr.cancel(operation);
				alarmMgr.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), operation);
			}
		}
		return super.onStartCommand(intent, START_STICKY, startId);
	}
}
