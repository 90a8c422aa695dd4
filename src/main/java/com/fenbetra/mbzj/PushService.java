/*
 * Keeps a daily schedule of local notifications and also fires one-shot delayed ones. Daily items
 * are stored as JSON in the "fenbetra_push" preferences under keys "1" to "n". onCreate loads them
 * into the static list and sorts them by time of day, and onStartCommand adds, clears or re-arms
 * them by action. setAlarm arms one alarm for the next item. MyInnerReceiver shows that item
 * through XGPushManager and restarts the service with SERVICE_ACTION_PUSH, which arms the
 * following item, so only one daily alarm is pending at a time. One-shot alarms use their own
 * action and never repeat.
 */
package com.fenbetra.mbzj;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.tencent.android.tpush.XGLocalMessage;
import com.tencent.android.tpush.XGPushManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class PushService extends Service {
	final static boolean IS_DEBUG = true;
	final static String TAG = PushService.class.getSimpleName();
	/**
	 * The SERVICE_ actions are handled in onStartCommand. The RECEIVER_ actions are broadcast by
	 * the alarms and caught by MyInnerReceiver.
	 */
	public final static String SERVICE_ACTION_PUSH = "com.service.fenbetra.push";
	public final static String SERVICE_ACTION_PUSH_CLEAR = "com.service.fenbetra.push.clear";
	public final static String SERVICE_ACTION_PUSH_ADD = "com.service.fenbetra.push.add";
	public final static String SERVICE_ACTION_PUSH_ADD_ONETIME = "com.service.fenbetra.push.add.onetime";
	public final static String RECEIVER_ACTION_PUSH = "com.receiver.fenbetra.action.push";
	public final static String RECEIVER_ACTION_PUSH_ADD_ONETIME = "com.receiver.fenbetra.action.push.onetime";
	MyInnerReceiver mReceiver;
	/**
	 * Static and rebuilt from preferences in each onCreate. It is kept sorted ascending by hour,
	 * minute and second, which getClosest relies on.
	 */
	static ArrayList<PushDataItem> mPushDataItemList;

	public static void log(String tag, String s) {
		if (IS_DEBUG) {
			Log.i(tag, s);
		}
	}

	SharedPreferences sp;

	/**
	 * Removes every stored item synchronously through commit, so the next onCreate reloads
	 * nothing.
	 */
	public void clearSP() {
		sp.edit().clear().commit();
	}

	/**
	 * Returns the first item strictly later than the given time, which is the next one today
	 * because the list is sorted. If no item is later, it wraps to the earliest item, and setAlarm
	 * moves that one to tomorrow. For example, with items 08:00:00 and 20:00:00, at 21:30:00
	 * neither is later, so 08:00:00 is returned. Returns null only for an empty list.
	 */
	public PushDataItem getClosest(int hour, int minute, int second) {
		int length = mPushDataItemList.size();
		if (length > 0) {
			PushDataItem closestItem = null;
			for (PushDataItem item : mPushDataItemList) {
				if (item.isLaterThan(hour, minute, second)) {
					closestItem = item;
					break;
				}
			}
			if (closestItem == null) {
				closestItem = mPushDataItemList.get(0);
			}
			return closestItem;
		} else {
			return null;
		}
	}

	/**
	 * Logs the day of year and the month-day. Calendar.MONTH is zero-based, hence the +1.
	 */
	public void printTime(Calendar cal) {
		int month = cal.get(Calendar.MONTH);
		int day = cal.get(Calendar.DAY_OF_MONTH);
		int day_year = cal.get(Calendar.DAY_OF_YEAR);
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int minute = cal.get(Calendar.MINUTE);
		int second = cal.get(Calendar.SECOND);
		log(TAG, "" + day_year + "[" + (month + 1) + "-" + day + "] " + hour + ":" + minute + ":" + second);
	}

	public void pushNotification(String title, String content, String value) {
		XGLocalMessage xgLocalMsg = new XGLocalMessage();
		xgLocalMsg.setType(1);// 类型为1：通知
		xgLocalMsg.setTitle(title);
		xgLocalMsg.setContent(content);
		XGPushManager.addLocalNotification(this, xgLocalMsg);
	}

	public String readString(String key) {
		return sp.getString(key, null);
	}

	/**
	 * Reads keys "1" to "50" in order and skips missing keys. The first entry that fails to parse
	 * ends the loop, so entries after it are not loaded. Missing fields read as 0 or an empty
	 * string through optInt and optString. Items are appended unsorted; onCreate sorts them
	 * afterwards.
	 */
	public void readPushItems() {
		int maxi = 50;
		for (int i = 1; i <= maxi; ++i) {
			try {
				String s = this.readString("" + i);
				if (s != null) {
					JSONObject json = new JSONObject(s);
					PushDataItem item = new PushDataItem(json.optInt("hour"), json.optInt("minute"), json.optInt("second"), json.optString("title"), json.optString("msg"), json.optString("ext"));
					mPushDataItemList.add(item);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				break;
			}
		}
	}

	/**
	 * Arms a one-shot alarm delaySecond seconds from now; for example, 90 gives now + 90000 ms.
	 * Its action differs from the daily one, so it never replaces the daily alarm. A new one-shot
	 * does replace a pending one-shot, because PendingIntents match on action and not on extras,
	 * and FLAG_UPDATE_CURRENT swaps in the new extras.
	 */
	public void setAlarmByDelaySecond(String title, String msg, String ext, int delaySecond) {
		Log.i("setAlarmByDelaySecond", "setAlarmByDelaySecond:" + delaySecond);

		Calendar calendar = Calendar.getInstance();

		long curMillis = System.currentTimeMillis();

		calendar.setTimeInMillis(curMillis + delaySecond * 1000);

		long targetMillis = calendar.getTimeInMillis();
		log(TAG, "setAlarmByDelaySecond:" + curMillis + " - " + targetMillis + " = " + (targetMillis - curMillis));

		Intent serviceIntent = new Intent();
		serviceIntent.setAction(RECEIVER_ACTION_PUSH_ADD_ONETIME);
		serviceIntent.putExtra("title", title);
		serviceIntent.putExtra("msg", msg);
		serviceIntent.putExtra("ext", ext);
		AlarmManager alarmMgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, serviceIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		alarmMgr.cancel(pendingIntent);
		// From KitKat on, set may be deferred by the system, so setExact is used there. Older
		// versions only have set, which fires at the given time.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			alarmMgr.setExact(AlarmManager.RTC_WAKEUP, targetMillis, pendingIntent);
		} else {
			alarmMgr.set(AlarmManager.RTC_WAKEUP, targetMillis, pendingIntent);
		}
	}

	/**
	 * Arms the single daily alarm for the item nearest after the current time of day. With an
	 * empty list it does nothing and cancels nothing.
	 */
	public void setAlarm() {
		Calendar calendar = Calendar.getInstance();

		long curMillis = System.currentTimeMillis();

		calendar.setTimeInMillis(curMillis);

		int hour_cur = calendar.get(Calendar.HOUR_OF_DAY);
		int minute_cur = calendar.get(Calendar.MINUTE);
		int second_cur = calendar.get(Calendar.SECOND);

		printTime(calendar);

		PushDataItem closestItem = getClosest(hour_cur, minute_cur, second_cur);

		if (closestItem != null) {
			calendar.set(Calendar.HOUR_OF_DAY, closestItem.hour);
			calendar.set(Calendar.MINUTE, closestItem.minute);
			calendar.set(Calendar.SECOND, closestItem.second);
			// An item at exactly the current second stays today and fires at once. An earlier item
			// moves to tomorrow; for example, at 21:30:00 the wrapped 08:00:00 item becomes
			// 08:00:00 on the next day.
			if (!closestItem.isTimeEqual(hour_cur, minute_cur, second_cur)) {
				if (!closestItem.isLaterThan(hour_cur, minute_cur, second_cur)) {
					log(TAG, "add one day");
					calendar.add(Calendar.DAY_OF_YEAR, 1);
				}
			}

			printTime(calendar);

			long targetMillis = calendar.getTimeInMillis();
			log(TAG, "" + curMillis + " - " + targetMillis + " = " + (targetMillis - curMillis));

			Intent serviceIntent = new Intent();
			serviceIntent.setAction(RECEIVER_ACTION_PUSH);
			serviceIntent.putExtra("title", closestItem.getTitle());
			serviceIntent.putExtra("msg", closestItem.getMsg());
			serviceIntent.putExtra("ext", closestItem.getExt());
			AlarmManager alarmMgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			// Every daily alarm uses the same action and request code 0, so cancel and
			// FLAG_UPDATE_CURRENT replace the previous alarm instead of adding a second one.
			PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, serviceIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			alarmMgr.cancel(pendingIntent);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				alarmMgr.setExact(AlarmManager.RTC_WAKEUP, targetMillis, pendingIntent);
			} else {
				alarmMgr.set(AlarmManager.RTC_WAKEUP, targetMillis, pendingIntent);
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
		// Order matters here. sp must be set before readPushItems runs, and the list must be
		// sorted before any setAlarm call.
		sp = getSharedPreferences("fenbetra_push", MODE_PRIVATE);
		mPushDataItemList = new ArrayList<PushDataItem>();
		readPushItems();
		Collections.sort(mPushDataItemList, new SortByTime());
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(RECEIVER_ACTION_PUSH);
		intentFilter.addAction(RECEIVER_ACTION_PUSH_ADD_ONETIME);
		mReceiver = new MyInnerReceiver();
		registerReceiver(mReceiver, intentFilter);
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		log(TAG, "onDestroy");
		unregisterReceiver(mReceiver);
		mReceiver = null;
		// A bare intent with the same action matches the armed daily PendingIntent, because extras
		// are ignored in matching. One-shot alarms stay pending.
		Intent serviceIntent = new Intent();
		serviceIntent.setAction(RECEIVER_ACTION_PUSH);
		AlarmManager alarmMgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, serviceIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		alarmMgr.cancel(pendingIntent);
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		log(TAG, "onStartCommand");
		// A null intent means the system restarted this sticky service. onCreate has already
		// reloaded the list, so the alarm only needs re-arming.
		if (intent == null) {
			log(TAG, "the service is recreate!!!");
			for (PushDataItem item : mPushDataItemList) {
				log(TAG, item.toString());
			}
			log(TAG, "print end");
			setAlarm();
		} else {
			if (intent.getAction() != null) {
				log(TAG, intent.getAction());
				if (intent.getAction().equals(SERVICE_ACTION_PUSH_ADD)) {
					final String title = intent.getStringExtra("title");
					final String msg = intent.getStringExtra("msg");
					final String ext = intent.getStringExtra("ext");
					// hour, minute and second arrive as strings. Integer.parseInt throws
					// NumberFormatException on null or non-numeric text.
					final int hour = Integer.parseInt(intent.getStringExtra("hour"));
					final int minute = Integer.parseInt(intent.getStringExtra("minute"));
					final int second = Integer.parseInt(intent.getStringExtra("second"));
					PushDataItem item = new PushDataItem(hour, minute, second, title, msg, ext);
					// A duplicate, meaning an item equal in all six fields, is neither added nor
					// stored, but the alarm is still re-armed.
					boolean exists = false;
					for (PushDataItem t : mPushDataItemList) {
						if (t.isEqual(item)) {
							exists = true;
							break;
						}
					}
					if (!exists) {
						mPushDataItemList.add(item);
						// The key is the new list size, so items get "1", "2" and so on in
						// insertion order, whatever the sorting. readPushItems only reads keys up
						// to 50.
						writePushItem("" + mPushDataItemList.size(), item);
						Collections.sort(mPushDataItemList, new SortByTime());
					}
					setAlarm();
				} else if (intent.getAction().equals(SERVICE_ACTION_PUSH)) {
					setAlarm();
				} else if (intent.getAction().equals(SERVICE_ACTION_PUSH_CLEAR)) {
					clearSP();
					mPushDataItemList.clear();
					AlarmManager alarmMgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
					// Matches the daily alarm by action only, so one-shot alarms stay pending.
					alarmMgr.cancel(PendingIntent.getBroadcast(this, 0, new Intent(RECEIVER_ACTION_PUSH), PendingIntent.FLAG_UPDATE_CURRENT));
				} else if (intent.getAction().equals(SERVICE_ACTION_PUSH_ADD_ONETIME)) {
					final String title = intent.getStringExtra("title");
					final String msg = intent.getStringExtra("msg");
					final String ext = intent.getStringExtra("ext");
					// delaySecond must also be a decimal string, or parseInt throws.
					final int delaySecond = Integer.parseInt(intent.getStringExtra("delaySecond"));
					setAlarmByDelaySecond(title, msg, ext, delaySecond);
				}
			}
		}
		return super.onStartCommand(intent, START_STICKY, startId);
	}

	public void writePushItem(String key, PushDataItem value) {
		JSONObject json = new JSONObject();
		try {
			json.put("title", value.getTitle());
			json.put("msg", value.getMsg());
			json.put("ext", value.getExt());
			json.put("hour", value.getHour());
			json.put("minute", value.getMinute());
			json.put("second", value.getSecond());
			this.writeString(key, json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void writeString(String key, String value) {
		sp.edit().putString(key, value).commit();
	}

	/**
	 * Orders items by time of day only. Items with the same time compare as 0, and
	 * Collections.sort is stable, so they keep their insertion order.
	 */
	class SortByTime implements Comparator<PushDataItem> {
		@Override
		public int compare(PushDataItem obj0, PushDataItem obj1) {
			if (obj0.isLaterThan(obj1)) {
				return 1;
			}
			return obj1.isLaterThan(obj0) ? -1 : 0;
		}
	}

	class MyInnerReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			Log.i("onReceive", "setAlarmByDelaySecond:" + intent.getAction());
			// Daily alarm: shows a toast and a notification, then restarts the service with
			// SERVICE_ACTION_PUSH so that setAlarm arms the next item. Without this restart the
			// daily chain would stop after one firing.
			if (intent.getAction().equals(RECEIVER_ACTION_PUSH)) {
				log(TAG, "onReceive");
				String title = intent.getStringExtra("title");
				String msg = intent.getStringExtra("msg");
				String ext = intent.getStringExtra("ext");
				Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
				pushNotification(title, msg, ext);
				Intent serviceIntent = new Intent(context, PushService.class);
				serviceIntent.setAction(SERVICE_ACTION_PUSH);
				context.startService(serviceIntent);
			} else if (intent.getAction().equals(RECEIVER_ACTION_PUSH_ADD_ONETIME)) {
				log(TAG, "onReceive");
				String title = intent.getStringExtra("title");
				String msg = intent.getStringExtra("msg");
				String ext = intent.getStringExtra("ext");
				Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
				pushNotification(title, msg, ext);
			}
		}
	}

	/**
	 * One scheduled message, made of a time of day plus title, msg and ext. Times are compared
	 * field by field and are never converted to seconds.
	 */
	class PushDataItem {
		String ext;
		int hour;
		int minute;
		String msg;
		int second;
		String title;

		public PushDataItem(int hour, int minute, int second, String title, String msg, String ext) {
			setHour(hour);
			setMinute(minute);
			setSecond(second);
			setTitle(title);
			setMsg(msg);
			setExt(ext);
		}

		public String getExt() {
			return ext;
		}

		public int getHour() {
			return hour;
		}

		public int getMinute() {
			return minute;
		}

		public String getMsg() {
			return msg;
		}

		public int getSecond() {
			return second;
		}

		public String getTitle() {
			return title;
		}

		/**
		 * Compares the three strings with TextUtils.equals, which also treats two nulls as equal,
		 * and then requires an exact time match.
		 */
		public boolean isEqual(PushDataItem obj) {
			if (TextUtils.equals(getTitle(), obj.getTitle()) && TextUtils.equals(getMsg(), obj.getMsg()) && TextUtils.equals(getExt(), obj.getExt())) {
				if (getHour() == obj.getHour() && getMinute() == obj.getMinute() && getSecond() == obj.getSecond()) {
					return true;
				}
			}
			return false;
		}

		/**
		 * Strictly later by time of day, checking hour first, then minute, then second. For
		 * example, 08:30:00 is later than 08:29:59 but not later than 08:30:00.
		 */
		public boolean isLaterThan(int hour, int minute, int second) {
			if (getHour() > hour) {
				return true;
			} else {
				if (getHour() == hour) {
					if (getMinute() > minute) {
						return true;
					} else {
						if (getMinute() == minute) {
							if (getSecond() > second) {
								return true;
							}
						}
					}
				}
			}
			return false;
		}

		/**
		 * Same ordering as the other isLaterThan, but against another item. SortByTime uses it in
		 * both directions.
		 */
		public boolean isLaterThan(PushDataItem obj) {
			if (getHour() > obj.getHour()) {
				return true;
			} else {
				if (getHour() == obj.getHour()) {
					if (getMinute() > obj.getMinute()) {
						return true;
					} else {
						if (getMinute() == obj.getMinute()) {
							if (getSecond() > obj.getSecond()) {
								return true;
							}
						}
					}
				}
			}
			return false;
		}

		public boolean isTimeEqual(int hour, int minute, int second) {
			if (getHour() == hour) {
				if (getMinute() == minute) {
					if (getSecond() == second) {
						return true;
					}
				}
			}
			return false;
		}

		public void setExt(String ext) {
			this.ext = ext;
		}

		public void setHour(int hour) {
			this.hour = hour;
		}

		public void setMinute(int minute) {
			this.minute = minute;
		}

		public void setMsg(String msg) {
			this.msg = msg;
		}

		public void setSecond(int second) {
			this.second = second;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		@Override
		public String toString() {
			return getTitle() + " " + getMsg() + " - " + getHour() + ":" + getMinute() + ":" + getSecond();
		}
	}
}
