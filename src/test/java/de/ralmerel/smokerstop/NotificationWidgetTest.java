/*
 * Checks under Robolectric that the notification alarm receiver posts each reached goal or health
 * status once and drops its alarm when both notification preferences are off. It also checks that
 * the three home-screen widgets show their figures and open the main activity when clicked. Each
 * test stores a behaviour quit QUIT seconds ago through Screens and calls the receivers' onReceive
 * directly instead of waiting for alarms. The nested shadow is registered through Config, so
 * widget updates sent by provider name reach the widgets the test created.
 */
package de.ralmerel.smokerstop;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import de.ralmerel.smokerstop.ui.activities.MainActivity;
import de.ralmerel.smokerstop.ui.widget.*;
import de.ralmerel.smokerstop.utils.NotificationAlarmBroadcast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = NotificationWidgetTest.Widgets.class)
public class NotificationWidgetTest {
	/** Robolectric's widget manager lacks the update by provider name that the widgets use. */
	@Implements(AppWidgetManager.class)
	public static class Widgets extends ShadowAppWidgetManager {
		/**
		 * Looks up the ids of the widgets created for this provider and hands them to the id-based
		 * update, so each of those widgets gets the same views.
		 */
		@Implementation
		protected void updateAppWidget(ComponentName provider, RemoteViews views) {
			updateAppWidget(getAppWidgetIds(provider), views);
		}
	}

	/**
	 * Three days plus 150 seconds. The extra seconds add the 2 minutes in the time text and 0.02
	 * to the money: 10 a day × 150 / 86400 ≈ 0.017, rounded.
	 */
	static final long QUIT = 3 * 86400 + 150;

	/** Quit 3 days ago: goals up to 20.00 and health statuses up to 3 days reached, both seeded by their tabs. */
	private MainApplication reached() {
		MainApplication app = Screens.application();
		Screens.storeBehaviour(QUIT);
		Activity main = Screens.start(MainActivity.class);
		// Per the javadoc, opening this tab stores the health statuses. Idling finishes that work
		// before any alarm is fired.
		main.findViewById(R.id.main_health_status).performClick();
		Screens.idle();
		return app;
	}

	/**
	 * Commits both preferences synchronously so the receiver reads them, then clears earlier
	 * notifications so size() counts only this run. Then it calls onReceive as the alarm would and
	 * returns the manager's shadow for inspection.
	 */
	private static ShadowNotificationManager alarm(MainApplication app, boolean goals, boolean health) {
		PreferenceManager.getDefaultSharedPreferences(app).edit()
				.putBoolean("notify_goals", goals).putBoolean("notify_health_status", health).commit();
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancelAll();
		new NotificationAlarmBroadcast().onReceive(app, new Intent(app, NotificationAlarmBroadcast.class));
		return shadowOf(manager);
	}

	private static String congrats(MainApplication app, int name) {
		return app.getString(R.string.gluckwunsch_sie_haben_das_ziel_erreicht, app.getString(name));
	}

	@Test
	public void reachedGoalAndHealthStatusAreNotifiedOnce() {
		MainApplication app = reached();
		ShadowNotificationManager n = alarm(app, true, false);
		assertEquals(1, n.size());
		assertEquals(congrats(app, R.string.goal_buch), shadowOf(n.getAllNotifications().get(0)).getContentText());
		// A second run with the same settings posts nothing, because the goal was already
		// notified.
		assertEquals(0, alarm(app, true, false).size());
		// Turning health on now posts only the health status, since the goal is not posted again.
		n = alarm(app, true, true);
		assertEquals(1, n.size());
		assertEquals(congrats(app, R.string.health_effect_atmung), shadowOf(n.getAllNotifications().get(0)).getContentText());
		assertEquals(0, alarm(app, true, true).size());
	}

	@Test
	public void bothSettingsOffPostNothingAndStopTheAlarm() {
		MainApplication app = reached();
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		// Starting the main activity has already scheduled the alarm, so its removal below is
		// observable.
		assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
		assertEquals(0, alarm(app, false, false).size());
		assertNull(shadowOf(alarms).getNextScheduledAlarm());
	}

	@Test
	public void widgetsShowTheirFiguresAndOpenTheApp() {
		MainApplication app = Screens.application();
		Screens.storeBehaviour(QUIT);
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
		int[] ids = {widgets.createWidget(MyWidgetProvider.class, R.layout.widget),
				widgets.createWidget(MyWidgetProvider2.class, R.layout.widget),
				widgets.createWidget(MyWidgetProvider3.class, R.layout.widget)};
		Screens.idle();
		// Clears the text from the update made at creation, so the checks below pass only if the
		// alarm receivers write it again.
		for (int id : ids) {
			((TextView) widgets.getViewFor(id).findViewById(R.id.text)).setText("");
		}
		for (BroadcastReceiver alarm : new BroadcastReceiver[]{new MyWidgetAlarmBroadcast(), new MyWidgetAlarmBroadcast2(), new MyWidgetAlarmBroadcast3()}) {
			alarm.onReceive(app, new Intent(app, alarm.getClass()));
		}
		// At 10 per pack of 20 and 20 a day, one day saves 10, so 3 days give 30.00 plus the 0.02
		// from the extra 150 s. Likewise 3 × 20 = 60 cigarettes.
		String[] texts = {"Rauchfrei: 3 Tage 2 Minuten", "Gespart: $30.02", "60 Zigaretten nicht geraucht"};
		for (int i = 0; i < 3; i++) {
			View widget = widgets.getViewFor(ids[i]);
			assertEquals(texts[i], ((TextView) widget.findViewById(R.id.text)).getText().toString().trim());
			widget.findViewById(R.id.widget).performClick();
			// getNextStartedActivity consumes the intent, so each pass checks only its own
			// widget's click.
			assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
