/*
 * Tests the settings screen. Both notification checkboxes start checked, and each click writes its
 * own preference. A newly started activity shows the stored values. The notification alarm stays
 * scheduled while at least one box is checked and is gone when both are off. The rating row is
 * checked to open the store page.
 */
package de.ralmerel.smokerstop;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CheckBox;

import de.ralmerel.smokerstop.ui.activities.SettingsActivity;
import de.ralmerel.smokerstop.utils.NotificationAlarmBroadcast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	static ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) Screens.application().getSystemService(Context.ALARM_SERVICE));
	}

	/**
	 * Expects exactly one alarm when scheduled, and that its pending intent targets
	 * NotificationAlarmBroadcast. Peeking leaves the alarm in place for later checks.
	 */
	static void assertAlarm(boolean scheduled) {
		assertEquals(scheduled ? 1 : 0, alarms().getScheduledAlarms().size());
		if (scheduled) {
			Intent fired = shadowOf(alarms().peekNextScheduledAlarm().operation).getSavedIntent();
			assertEquals(NotificationAlarmBroadcast.class.getName(), fired.getComponent().getClassName());
		}
	}

	/**
	 * Idles after the click, so work posted to the main looper is done before anything is
	 * asserted.
	 */
	static void click(SettingsActivity activity, int id) {
		activity.findViewById(id).performClick();
		Screens.idle();
	}

	static boolean checked(SettingsActivity activity, int id) {
		return ((CheckBox) activity.findViewById(id)).isChecked();
	}

	@Test
	public void togglesAreStoredKeptAndDriveTheAlarm() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(Screens.application());
		SettingsActivity settings = Screens.start(SettingsActivity.class);
		assertTrue(checked(settings, R.id.goals));
		assertTrue(checked(settings, R.id.health_status));
		assertAlarm(true);

		click(settings, R.id.goals);
		assertFalse(prefs.getBoolean("notify_goals", true));
		// With only goals off, health still keeps the alarm scheduled.
		assertAlarm(true);
		click(settings, R.id.health_status);
		assertFalse(prefs.getBoolean("notify_health_status", true));
		assertAlarm(false);

		// A new activity reads the preferences again, which shows the unchecked state was kept.
		settings = Screens.start(SettingsActivity.class);
		assertFalse(checked(settings, R.id.goals));
		assertFalse(checked(settings, R.id.health_status));
		click(settings, R.id.health_status);
		assertTrue(prefs.getBoolean("notify_health_status", false));
		assertFalse(prefs.getBoolean("notify_goals", true));
		// Checking one box again is enough to bring the alarm back.
		assertAlarm(true);
	}

	@Test
	public void ratingRowOpensStore() {
		SettingsActivity settings = Screens.start(SettingsActivity.class);
		click(settings, R.id.rating);
		Intent store = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=de.ralmerel.smokerstop", store.getDataString());
	}
}
