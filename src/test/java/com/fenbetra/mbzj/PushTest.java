/*
 * Drives PushService and MyService under Robolectric with the intents the game sends, then fires
 * their alarms through ShadowAlarmManager to check the toast, the notification and the restart
 * request that follow. PushService keeps daily items in the fenbetra_push SharedPreferences and
 * the static mPushDataItemList and holds one alarm for whichever item comes next, so every check
 * through nextAlarm also proves no older alarm was left. Destroying the service removes its alarm
 * but keeps stored items, which a restart reads back; the clear action empties the store, the list
 * and the alarms.
 */
package com.fenbetra.mbzj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/**
 * PushService's daily and one-time notifications and MyService's repeating one,
 * started with the intents the game sends; the alarms' broadcasts reach the services' receivers.
 */
@RunWith(RobolectricTestRunner.class)
// instrumented, the services' System.currentTimeMillis() reads Robolectric's clock, SystemClock.uptimeMillis()
@Config(instrumentedPackages = "com.fenbetra.mbzj")
public class PushTest {

	private static final long MINUTE = 60 * 1000;
	/**
	 * 86,400,000 ms; a daily item whose time has passed today is expected exactly one DAY after
	 * that time.
	 */
	private static final long DAY = 24 * 60 * MINUTE;

	private Application app;
	private ShadowAlarmManager alarms;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
	}

	@Test
	public void dailyPushArmsTheNextItemAndShowsIt() {
		long now = SystemClock.uptimeMillis();
		ServiceController<PushService> service = Robolectric.buildService(PushService.class).create();
		// Near midnight the same sum holds: at 00:05 the item falls at 23:55, which has not yet
		// come today, and today's 23:55 is still now minus 10 minutes plus one DAY.
		service.withIntent(add("早安", now - 10 * MINUTE)).startCommand(0, 1);
		// already past today: tomorrow
		assertEquals(now - 10 * MINUTE + DAY, nextAlarm().triggerAtTime);
		service.withIntent(add("晚安", now + 10 * MINUTE)).startCommand(0, 2);
		service.withIntent(add("晚安", now + 10 * MINUTE)).startCommand(0, 3);
		// the next of the two, and the same item stored once
		assertEquals(now + 10 * MINUTE, nextAlarm().triggerAtTime);
		// One preference entry per item, so 2 means the repeated 晚安 did not add a third.
		assertEquals(2, app.getSharedPreferences("fenbetra_push", Context.MODE_PRIVATE).getAll().size());

		// the alarm goes off at its time: toast, notification, and the next item is armed
		ShadowSystemClock.advanceBy(Duration.ofMinutes(10));
		// The clock was moved to the trigger time first, so the service runs at the moment the
		// alarm names.
		fire(nextAlarm());
		// The toast shows msg, which add builds as the title plus "!", while the notification
		// shows the title.
		assertEquals("晚安!", ShadowToast.getTextOfLatestToast());
		assertEquals("晚安", lastNotificationTitle());
		// Robolectric only records started services, so the service's own request to re-arm is
		// read here and delivered by hand.
		Intent rearm = shadowOf(app).getNextStartedService();
		assertEquals(PushService.SERVICE_ACTION_PUSH, rearm.getAction());
		service.withIntent(rearm).startCommand(0, 4);
		// 晚安 is spent for today, so 早安 tomorrow is next; 晚安's next time, now + 10 minutes + DAY,
		// is twenty minutes later.
		assertEquals(now - 10 * MINUTE + DAY, nextAlarm().triggerAtTime);

		// restarted by the system with no intent: the stored items are read back and armed
		service.destroy();
		assertTrue(alarms.getScheduledAlarms().isEmpty());
		PushService restarted = Robolectric.buildService(PushService.class).create().get();
		// Called directly with a null intent, as a system restart delivers; the list is rebuilt
		// from the two stored items.
		restarted.onStartCommand(null, 0, 1);
		assertEquals(2, PushService.mPushDataItemList.size());
		assertEquals(now - 10 * MINUTE + DAY, nextAlarm().triggerAtTime);

		// a new process started with an add request: the stored items stay and are armed with it
		restarted.onDestroy();
		service = Robolectric.buildService(PushService.class).create();
		// 午安 at now + 20 minutes comes before both items due tomorrow, so it is the one armed; the
		// two stored items are loaded alongside it, giving 3.
		service.withIntent(add("午安", now + 20 * MINUTE)).startCommand(0, 1);
		assertEquals(3, app.getSharedPreferences("fenbetra_push", Context.MODE_PRIVATE).getAll().size());
		assertEquals(3, PushService.mPushDataItemList.size());
		assertEquals(now + 20 * MINUTE, nextAlarm().triggerAtTime);

		// cleared: nothing stored, nothing armed
		service.withIntent(new Intent(PushService.SERVICE_ACTION_PUSH_CLEAR)).startCommand(0, 2);
		assertTrue(app.getSharedPreferences("fenbetra_push", Context.MODE_PRIVATE).getAll().isEmpty());
		assertTrue(PushService.mPushDataItemList.isEmpty());
		assertTrue(alarms.getScheduledAlarms().isEmpty());
	}

	@Test
	public void oneTimePushShowsOnce() {
		long now = SystemClock.uptimeMillis();
		// PushService takes delaySecond as a string, like the daily hour, minute and second; "30"
		// puts the trigger 30,000 ms after now.
		Intent intent = new Intent(PushService.SERVICE_ACTION_PUSH_ADD_ONETIME).putExtra("title", "活动")
				.putExtra("msg", "活动开始").putExtra("ext", "").putExtra("delaySecond", "30");
		Robolectric.buildService(PushService.class, intent).create().startCommand(0, 1);
		ShadowAlarmManager.ScheduledAlarm alarm = nextAlarm();
		assertEquals(now + 30 * 1000, alarm.triggerAtTime);

		// No clock advance before firing; this case checks what is shown, not when.
		fire(alarm);
		assertEquals("活动开始", ShadowToast.getTextOfLatestToast());
		assertEquals("活动", lastNotificationTitle());
		// Null means no restart was requested: a one-time item leaves nothing to re-arm.
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void repeatingPushShowsAndRearmsUntilDestroyed() {
		long now = SystemClock.uptimeMillis();
		// MyService reads seconds as an int extra, unlike PushService's string extras; 60 puts the
		// trigger one MINUTE after now.
		Intent intent = new Intent(app, MyService.class).putExtra("title", "体力").putExtra("msg", "体力已满").putExtra("seconds", 60);
		ServiceController<MyService> service = Robolectric.buildService(MyService.class, intent).create().startCommand(0, 1);
		assertEquals(now + MINUTE, nextAlarm().triggerAtTime);

		ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
		fire(nextAlarm());
		assertEquals("体力已满", ShadowToast.getTextOfLatestToast());
		assertEquals("体力", lastNotificationTitle());
		// Delivering the recorded restart re-arms one interval later: now + 1 minute + 60 s = now
		// + 2 MINUTE.
		service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
		assertEquals(now + 2 * MINUTE, nextAlarm().triggerAtTime);

		service.destroy();
		assertTrue(alarms.getScheduledAlarms().isEmpty());

		// no interval: nothing is armed
		Robolectric.buildService(MyService.class, new Intent(intent).putExtra("seconds", 0)).create().startCommand(0, 1);
		assertTrue(alarms.getScheduledAlarms().isEmpty());
	}

	/**
	 * Daily add request for the wall-clock time at, in the default time zone, split into hour,
	 * minute and second; milliseconds are dropped and every value is sent as a string.
	 */
	private static Intent add(String title, long at) {
		Calendar time = Calendar.getInstance();
		time.setTimeInMillis(at);
		return new Intent(PushService.SERVICE_ACTION_PUSH_ADD).putExtra("title", title).putExtra("msg", title + "!")
				.putExtra("ext", "").putExtra("hour", "" + time.get(Calendar.HOUR_OF_DAY))
				.putExtra("minute", "" + time.get(Calendar.MINUTE)).putExtra("second", "" + time.get(Calendar.SECOND));
	}

	/**
	 * Asserts exactly one scheduled alarm, so each expected time checked through it also proves
	 * earlier alarms were replaced or cancelled.
	 */
	private ShadowAlarmManager.ScheduledAlarm nextAlarm() {
		List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
		assertEquals(1, scheduled.size());
		return scheduled.get(0);
	}

	/**
	 * fireAlarm sends the alarm's PendingIntent; idling the main looper then delivers the
	 * broadcast to the service's receiver and runs what it posts.
	 */
	private void fire(ShadowAlarmManager.ScheduledAlarm alarm) {
		alarms.fireAlarm(alarm);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Title of the most recently posted notification; throws if none was posted.
	 */
	private String lastNotificationTitle() {
		List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
		return posted.get(posted.size() - 1).extras.getString(Notification.EXTRA_TITLE);
	}
}
