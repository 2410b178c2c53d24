/*
 * Robolectric tests for the mentor tab, with a quit offset of 400 days stored before the main
 * activity is built and switched to mentor. The menu helper inflates and prepares the options menu
 * into a popup menu so item states can be read and items fired. Tests cover the motivations for
 * each mentor button, display toggles surviving recreation and refreshing each second, pro
 * motivations being added once under premium, and when the pro menu item is enabled.
 */
package de.ralmerel.smokerstop;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import de.ralmerel.smokerstop.domain.database.DatabaseHelper;
import de.ralmerel.smokerstop.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MentorTest {
	/**
	 * 400 days in seconds; the money, cigarette and seconds texts asserted below follow from this
	 * offset.
	 */
	static final long QUIT = 400L * 86400;

	private ActivityController<MainActivity> openMentor() {
		Screens.application();
		Screens.storeBehaviour(QUIT);
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		c.get().findViewById(R.id.main_mentor).performClick();
		Screens.idle();
		return c;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static Menu menu(Activity a) {
		Menu menu = new PopupMenu(a, a.findViewById(R.id.container)).getMenu();
		a.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		a.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
		return menu;
	}

	@Test
	public void eachMentorShowsItsMotivationsWithFormulasAndShares() {
		Activity a = openMentor().get();
		for (int id : new int[]{R.id.mentor_1, R.id.mentor_2, R.id.mentor_3, R.id.mentor_4}) {
			// Each button is tapped twice, so loading the same type again is checked too.
			for (int i = 0; i < 2; i++) {
				a.findViewById(id).performClick();
				Screens.idle();
				assertTrue(((RadioButton) a.findViewById(id)).isChecked());
				assertEquals(View.GONE, a.findViewById(R.id.loading).getVisibility());
				String shown = text(a, R.id.title) + text(a, R.id.detail);
				assertFalse(shown, shown.isEmpty() || shown.contains("%"));
				if (id == R.id.mentor_1) {
					// For mentor_1 the money figure for 400 days, $4,000.00, must appear in the
					// text.
					assertTrue(shown, shown.contains("$4,000.00"));
				}
			}
		}
		a.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu(a).findItem(R.id.menu_share));
		Intent share = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(text(a, R.id.detail)));
	}

	@Test
	public void togglesSurviveRecreationAndSecondsRefresh() {
		ActivityController<MainActivity> c = openMentor();
		assertEquals("$4,000.00", text(c.get(), R.id.cigarettes));
		// Tapping cigarettes switches its text from money to a count, and tapping time switches
		// its unit; both choices must survive recreate.
		c.get().findViewById(R.id.cigarettes).performClick();
		Screens.idle();
		c.get().findViewById(R.id.time).performClick();
		c.recreate();
		Screens.idle();
		Activity a = c.get();
		assertEquals("8000 Zigaretten", text(a, R.id.cigarettes));
		// 400 days are 34,560,000 seconds, so the text starts with 34560 and has three more
		// digits.
		assertTrue(text(a, R.id.time), text(a, R.id.time).matches("34560\\d\\d\\d Sekunden"));
		((TextView) a.findViewById(R.id.time)).setText("");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(text(a, R.id.time), text(a, R.id.time).matches("34560\\d\\d\\d Sekunden"));
	}

	@Test
	public void premiumAddsProMotivationsOnce() throws Exception {
		Activity a = openMentor().get();
		MainApplication app = (MainApplication) a.getApplication();
		// In the default locale the pro texts item is disabled even without premium.
		assertFalse(menu(a).findItem(R.id.menu_add_mentor_texts).isEnabled());
		DatabaseHelper db = new DatabaseHelper(app);
		long base = db.getMotivationDao().countOf();
		app.mIsPremium = true;
		a.findViewById(R.id.mentor_2).performClick();
		Screens.idle();
		long withPro = db.getMotivationDao().countOf();
		assertTrue(withPro > base);
		a.findViewById(R.id.mentor_3).performClick();
		Screens.idle();
		// A second load leaves the row count unchanged, so the pro motivations are inserted only
		// once.
		assertEquals(withPro, db.getMotivationDao().countOf());
	}

	@Test
	@Config(qualifiers = "de-rDE")
	public void proItemOnlyForGermanNonPremium() {
		Activity a = openMentor().get();
		Menu menu = menu(a);
		assertTrue(menu.findItem(R.id.menu_add_mentor_texts).isEnabled());
		a.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.menu_add_mentor_texts));
		MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
		dialog.getActionButton(DialogAction.POSITIVE).performClick();
		assertFalse(dialog.isShowing());
		// Confirming the dialog does not make the app premium.
		assertFalse(((MainApplication) a.getApplication()).mIsPremium);
		((MainApplication) a.getApplication()).mIsPremium = true;
		assertFalse(menu(a).findItem(R.id.menu_add_mentor_texts).isEnabled());
	}
}
