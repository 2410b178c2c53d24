/*
 * Robolectric tests for the main activity's navigation and prompts. The three parallel arrays
 * give, for each tab index, the tab view, its title and its fragment class. assertTab checks all
 * three, plus that only that tab is marked selected. Tests cover first start handing off to the
 * start activity, tab switching, the chosen tab surviving recreation and a new start, the health
 * extra, the menu entries, each rating-prompt button, and that buying leaves the app not premium.
 */
package de.ralmerel.smokerstop;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;


import de.ralmerel.smokerstop.ui.activities.MainActivity;
import de.ralmerel.smokerstop.ui.activities.SettingsActivity;
import de.ralmerel.smokerstop.ui.activities.StartActivity;
import de.ralmerel.smokerstop.ui.fragments.FaceFragment;
import de.ralmerel.smokerstop.ui.fragments.GoalFragment;
import de.ralmerel.smokerstop.ui.fragments.HealthStatusFragment;
import de.ralmerel.smokerstop.ui.fragments.MentorFragment;
import de.ralmerel.smokerstop.ui.fragments.SmokingBehaviourFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * TABS, TITLES and FRAGMENTS are indexed together; index 0 is goals, the tab shown by default.
	 */
	static final int[] TABS = {R.id.main_goals, R.id.main_mentor, R.id.main_health_status, R.id.main_smoking_behaviour};
	static final int[] TITLES = {R.string.Ziele, R.string.Mentor, R.string.korper, R.string.Exraucher};
	static final Class<?>[] FRAGMENTS = {GoalFragment.class, MentorFragment.class, HealthStatusFragment.class, SmokingBehaviourFragment.class};

	static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(Screens.application());
	}

	static void assertTab(MainActivity activity, int index) {
		assertEquals(activity.getString(TITLES[index]), activity.getTitle().toString());
		assertEquals(FRAGMENTS[index], activity.getFragmentManager().findFragmentById(R.id.container).getClass());
		for (int i = 0; i < TABS.length; i++) {
			assertEquals(i == index, activity.findViewById(TABS[i]).isSelected());
		}
	}

	@Test
	public void firstStartOpensSetupAndCountsTheStart() throws Exception {
		// The start count must already exist as 0 rather than be missing and read as -1.
		assertEquals(0, prefs().getInt("app_start_count", -1));
		MainActivity main = Screens.start(MainActivity.class);
		// With no behaviour stored, the main activity finishes and hands off to the start
		// activity.
		assertTrue(main.isFinishing());
		assertTrue(Screens.follow(main) instanceof StartActivity);
	}

	@Test
	public void tabClickSwitchesFragmentTitleAndMark() {
		Screens.storeBehaviour(3600);
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		Screens.idle();
		assertTab(main, 0);
		// Going from the last tab back to the first visits every tab and ends on goals before
		// mentor is chosen.
		for (int i = TABS.length - 1; i >= 0; i--) {
			main.findViewById(TABS[i]).performClick();
			Screens.idle();
			assertTab(main, i);
		}
		main.findViewById(R.id.main_mentor).performClick();
		Screens.idle();
		// Recreation must keep mentor, the tab chosen last.
		assertTab(controller.recreate().get(), 1);
	}

	@Test
	public void lastTabComesBackOnNextStart() {
		Screens.storeBehaviour(3600);
		MainActivity main = Screens.start(MainActivity.class);
		main.findViewById(R.id.main_smoking_behaviour).performClick();
		Screens.idle();
		// The chosen tab index is kept in the activity's private preferences, which the next start
		// reads.
		assertEquals(3, main.getPreferences(Context.MODE_PRIVATE).getInt("lastFragment", -1));
		assertTab(Screens.start(MainActivity.class), 3);
	}

	@Test
	public void showHealthStatusExtraOpensHealthTab() {
		Screens.storeBehaviour(3600);
		Intent intent = new Intent(Screens.application(), MainActivity.class).putExtra("showHealthStatus", true);
		assertTab(Screens.start(MainActivity.class, intent), 2);
	}

	@Test
	public void menuOpensSettingsAndFaceWhoseButtonOpensStore() throws Exception {
		Screens.storeBehaviour(3600);
		MainActivity main = Screens.start(MainActivity.class);
		assertTrue(main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_settings)));
		assertTrue(Screens.follow(main) instanceof SettingsActivity);

		assertTrue(main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_face)));
		Screens.idle();
		assertEquals(main.getString(R.string.face), main.getTitle().toString());
		// The face screen is not a tab, so no tab is marked.
		for (int tab : TABS) {
			assertFalse(main.findViewById(tab).isSelected());
		}
		FaceFragment face = (FaceFragment) main.getFragmentManager().findFragmentById(R.id.container);
		face.getView().findViewById(R.id.smokerface).performClick();
		Intent store = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.agt.smokerface", store.getDataString());
	}

	@Test
	public void ratingPromptWhenDueAndEachButton() {
		Screens.storeBehaviour(3600);
		prefs().edit().putInt("app_start_count", 2).commit();
		// A start count of 2 shows no rating prompt; with 3 it appears.
		Screens.start(MainActivity.class);
		assertNull(ShadowDialog.getLatestDialog());

		prefs().edit().putInt("app_start_count", 3).commit();
		for (DialogAction action : new DialogAction[]{DialogAction.POSITIVE, DialogAction.NEGATIVE, DialogAction.NEUTRAL}) {
			// Removing next_app_rating each round lets the prompt show again for every button.
			prefs().edit().remove("next_app_rating").commit();
			MainActivity main = Screens.start(MainActivity.class);
			MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
			assertTrue(dialog.isShowing());
			dialog.getActionButton(action).performClick();
			Screens.idle();
			Intent next = shadowOf(main).getNextStartedActivity();
			if (action == DialogAction.POSITIVE) {
				assertEquals(Intent.ACTION_VIEW, next.getAction());
				assertEquals("https://play.google.com/store/apps/details?id=de.ralmerel.smokerstop", next.getDataString());
			} else if (action == DialogAction.NEGATIVE) {
				assertEquals(Intent.ACTION_CHOOSER, next.getAction());
				Intent mail = next.getParcelableExtra(Intent.EXTRA_INTENT);
				assertEquals(Intent.ACTION_SENDTO, mail.getAction());
				assertEquals("mailto", mail.getData().getScheme());
			} else {
				assertNull(next);
				// The neutral button starts nothing and stores 6 as next_app_rating.
				assertEquals(6, prefs().getInt("next_app_rating", 0));
			}
		}
	}

	@Test
	public void buyingLeavesAppUnpaid() {
		Screens.storeBehaviour(3600);
		MainActivity main = Screens.start(MainActivity.class);
		// Premium is set by hand first, so the assertion shows that the buy click clears it.
		Screens.application().mIsPremium = true;
		main.onBuyProVersionClicked();
		assertFalse(Screens.application().mIsPremium);
	}
}
