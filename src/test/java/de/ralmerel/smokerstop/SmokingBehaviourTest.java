/*
 * Drives the setup screen and the smoking-behaviour tab, and reads the stored behaviour back from
 * the "smoking_behaviour" preference as JSON after each step. setup starts MainActivity with
 * nothing stored and follows the StartActivity it launches. pick goes through the date dialog and
 * then the time dialog, found by their fragment tags. The tests cover stored input, a dismissed
 * time dialog, a refused future date, the currency spinner and when the purchase button is shown.
 */
package de.ralmerel.smokerstop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;

import de.ralmerel.smokerstop.domain.model.SmokingBehaviour;
import de.ralmerel.smokerstop.ui.activities.MainActivity;
import de.ralmerel.smokerstop.ui.activities.StartActivity;
import de.ralmerel.smokerstop.ui.fragments.HealthStatusFragment;
import de.ralmerel.smokerstop.utils.SmokingBehaviourItemWithEditText;
import de.ralmerel.smokerstop.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Currency;

@RunWith(RobolectricTestRunner.class)
public class SmokingBehaviourTest {

	private static SmokingBehaviour stored() {
		return new Gson().fromJson(PreferenceManager.getDefaultSharedPreferences(Screens.application())
				.getString("smoking_behaviour", null), SmokingBehaviour.class);
	}

	/**
	 * Nothing has been stored yet, so MainActivity is expected to launch StartActivity, which
	 * follow then starts.
	 */
	private static Activity setup() throws Exception {
		Activity start = Screens.follow(Screens.start(MainActivity.class));
		assertTrue(start instanceof StartActivity);
		return start;
	}

	/**
	 * Searches from the decor view, so any view in the window can be clicked.
	 */
	private static void click(Activity a, int id) {
		click(a.getWindow().getDecorView(), id);
	}

	private static void click(View v, int id) {
		v.findViewById(id).performClick();
		Screens.idle();
	}

	private static Dialog dialog(Activity a, String tag) {
		return ((DialogFragment) a.getFragmentManager().findFragmentByTag(tag)).getDialog();
	}

	/**
	 * Month is zero-based as in Calendar. Confirming the date opens the time dialog, which exists
	 * only after the idle, so it is looked up after that.
	 */
	private static void pick(Activity a, int year, int month, int day, int hour, int minute) {
		click(a, R.id.date_button);
		DatePickerDialog date = (DatePickerDialog) dialog(a, "datePicker");
		date.updateDate(year, month, day);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.idle();
		TimePickerDialog time = (TimePickerDialog) dialog(a, "timePicker");
		time.updateTime(hour, minute);
		time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.idle();
	}

	private static int shown(Activity a, int id) {
		return a.findViewById(id).getVisibility();
	}

	@Test
	public void setupStoresInputAndDoneOpensHealthTab() throws Exception {
		Activity start = setup();
		assertEquals(View.VISIBLE, shown(start, R.id.done));
		assertEquals(View.GONE, shown(start, R.id.settings));
		assertEquals(View.GONE, shown(start, R.id.purchase_button));

		((EditText) start.findViewById(R.id.price_per_pack).findViewById(R.id.value)).setText("1250");
		// One plus step and one minus step lead to the 21 and 19 checked below. The price typed as
		// 1250 is expected back as 12.5.
		click(start.findViewById(R.id.cigarettes_per_day), R.id.plus);
		click(start.findViewById(R.id.cigarettes_per_pack), R.id.minus);
		pick(start, 2020, Calendar.MARCH, 4, 8, 30);

		SmokingBehaviour b = stored();
		assertEquals(12.5, b.getPricePerPack(), 1e-9);
		assertEquals(21, b.getCigarettesPerDay(), 1e-9);
		assertEquals(19, b.getCigarettesPerPack(), 1e-9);
		Calendar quit = b.getSmokeStopDate();
		// Calendar months are zero-based, so March reads as 2.
		assertEquals("2020-2-4 8:30", quit.get(Calendar.YEAR) + "-" + quit.get(Calendar.MONTH) + "-"
				+ quit.get(Calendar.DAY_OF_MONTH) + " " + quit.get(Calendar.HOUR_OF_DAY) + ":" + quit.get(Calendar.MINUTE));

		click(start, R.id.done);
		assertTrue(start.isFinishing());
		// Peeks rather than takes, so follow can still consume the same intent and start the main
		// activity.
		Intent next = shadowOf(start).peekNextStartedActivity();
		assertTrue(next.getBooleanExtra("showHealthStatus", false));
		Activity main = Screens.follow(start);
		assertTrue(main.getFragmentManager().findFragmentById(R.id.container) instanceof HealthStatusFragment);
		assertEquals(main.getString(R.string.korper), main.getTitle().toString());
	}

	@Test
	public void pickedDateIsKeptWhenTimeIsDismissed() throws Exception {
		Activity start = setup();
		click(start, R.id.date_button);
		DatePickerDialog date = (DatePickerDialog) dialog(start, "datePicker");
		date.updateDate(2020, Calendar.MARCH, 4);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.idle();
		// Cancels the time dialog after the date was confirmed; the date must still be stored.
		dialog(start, "timePicker").cancel();
		Screens.idle();
		Calendar quit = stored().getSmokeStopDate();
		assertEquals("2020-2-4", quit.get(Calendar.YEAR) + "-" + quit.get(Calendar.MONTH) + "-" + quit.get(Calendar.DAY_OF_MONTH));
	}

	@Test
	public void futureDateIsRefusedAndNowStoresNow() throws Exception {
		Activity start = setup();
		// The start screen has already stored a date. It is read here to show that the refused
		// pick leaves it unchanged.
		long before = stored().getSmokeStopDate().getTimeInMillis();
		// January 1 of next year is always in the future.
		pick(start, Calendar.getInstance().get(Calendar.YEAR) + 1, Calendar.JANUARY, 1, 12, 0);

		MaterialDialog wrong = (MaterialDialog) ShadowDialog.getLatestDialog();
		assertTrue(wrong.isShowing());
		assertEquals(before, stored().getSmokeStopDate().getTimeInMillis());

		wrong.getActionButton(DialogAction.POSITIVE).performClick();
		Screens.idle();
		// Confirming the warning stores the current time, checked within a 5000 ms margin.
		assertEquals(System.currentTimeMillis(), stored().getSmokeStopDate().getTimeInMillis(), 5000);
	}

	/**
	 * A behaviour quit an hour ago is stored, so MainActivity opens directly; the click then
	 * switches to the smoking-behaviour tab.
	 */
	private static Activity exSmokerTab() {
		Screens.storeBehaviour(3600);
		Activity main = Screens.start(MainActivity.class);
		click(main, R.id.main_smoking_behaviour);
		return main;
	}

	@Test
	@Config(qualifiers = "de-rDE")
	public void exSmokerTabEditsValuesAndCurrencyAndOffersPro() {
		Activity main = exSmokerTab();
		assertEquals(View.VISIBLE, shown(main, R.id.settings));
		assertEquals(View.GONE, shown(main, R.id.done));
		assertEquals(View.VISIBLE, shown(main, R.id.purchase_button));

		click(main.findViewById(R.id.tar), R.id.plus);
		// A plus step on tar is expected to store 11.
		assertEquals(11, stored().getTar(), 1e-9);

		Spinner spinner = main.findViewById(R.id.spinner);
		Currency current = Utils.getCurrency(main);
		// Chooses an index other than the current one, so the change is observable; the spinner
		// needs at least two entries.
		int other = spinner.getSelectedItemPosition() == 0 ? 1 : 0;
		spinner.setSelection(other);
		Screens.idle();
		Currency picked = (Currency) spinner.getItemAtPosition(other);
		assertFalse(picked.equals(current));
		assertEquals(picked, Utils.getCurrency(main));
		((SmokingBehaviourItemWithEditText) main.findViewById(R.id.price_per_pack)).setCurrency(current);
		assertEquals(current.getSymbol(), ((EditText) main.findViewById(R.id.price_per_pack).findViewById(R.id.value)).getHint().toString());

		click(main, R.id.purchase_button);
		MaterialDialog pro = (MaterialDialog) ShadowDialog.getLatestDialog();
		pro.getActionButton(DialogAction.POSITIVE).performClick();
		Screens.idle();
		assertFalse(pro.isShowing());
		// Confirming the pro dialog closes it but leaves mIsPremium false.
		assertFalse(Screens.application().mIsPremium);
	}

	@Test
	public void purchaseHiddenOutsideGermanOrWhenPremium() {
		// Without the German qualifier the purchase button stays hidden.
		assertEquals(View.GONE, shown(exSmokerTab(), R.id.purchase_button));
		RuntimeEnvironment.setQualifiers("de-rDE");
		Activity main = Screens.start(MainActivity.class);
		// The flag is set after the activity starts but before the tab is opened, so the tab reads
		// it when it is built.
		Screens.application().mIsPremium = true;
		click(main, R.id.main_smoking_behaviour);
		assertEquals(View.GONE, shown(main, R.id.purchase_button));
	}
}
