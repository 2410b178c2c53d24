/*
 * Robolectric tests for the goals tab of the main activity, driven through the real views and
 * dialogs. Before each test a fixed quit offset is stored, the activity is started and switched to
 * goals, so the seeded goals have known progress. Helpers make the recycler view measure and lay
 * itself out in a fixed area so its rows exist as children, and then find rows by their title
 * text. The tests cover the seeded list, adding and editing through the goal dialog, and a deleted
 * seeded goal staying gone after the database is cleared.
 */
package de.ralmerel.smokerstop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import de.ralmerel.smokerstop.ui.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GoalTest {

	MainActivity activity;

	@Before
	public void openGoals() {
		// 3 * 86400 + 1830 is 261030 seconds, three days and 1830 seconds; the percentages and
		// times asserted below depend on it.
		Screens.storeBehaviour(3 * 86400 + 1830);
		activity = Screens.start(MainActivity.class);
		activity.findViewById(R.id.main_goals).performClick();
		Screens.idle();
	}

	private RecyclerView recycler() {
		Screens.idle();
		RecyclerView recycler = (RecyclerView) activity.findViewById(R.id.recycler);
		// Without an explicit measure and layout the recycler has no child rows to read; the tall
		// exact height lets every row checked here be laid out at once.
		recycler.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
		recycler.layout(0, 0, 1000, 5000);
		return recycler;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private List<String> titles() {
		RecyclerView recycler = recycler();
		List<String> titles = new ArrayList<>();
		for (int i = 0; i < recycler.getChildCount(); i++) {
			titles.add(text(recycler.getChildAt(i), R.id.title));
		}
		return titles;
	}

	private View row(String title) {
		RecyclerView recycler = recycler();
		for (int i = 0; i < recycler.getChildCount(); i++) {
			if (text(recycler.getChildAt(i), R.id.title).equals(title)) {
				return recycler.getChildAt(i);
			}
		}
		// The message lists the titles that are present, to show what was found instead.
		throw new AssertionError(title + " not in " + titles());
	}

	private MaterialDialog dialog(String name, String price) {
		MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
		// A null name only fetches the latest dialog and types nothing into it.
		if (name != null) {
			((EditText) dialog.findViewById(R.id.goal_name)).setText(name);
			((EditText) dialog.findViewById(R.id.goal_price)).setText(price);
		}
		return dialog;
	}

	@Test
	public void seededGoalsShowSortedWithPercentAndTime() {
		List<String> titles = titles();
		assertEquals(7, titles.size());
		assertEquals("Kinoabend", titles.get(0));
		assertEquals("Ein neues Buch", titles.get(1));
		View kino = row("Kinoabend");
		assertEquals("100%", text(kino, R.id.progress_text));
		assertTrue(text(kino, R.id.time), text(kino, R.id.time).startsWith("Erreicht seit: 2 Tage 30 Minuten"));
		View restaurant = recycler().getChildAt(2);
		assertEquals("Essen gehen zu zweit", text(restaurant, R.id.title));
		assertEquals("50%", text(restaurant, R.id.progress_text));
		assertTrue(text(restaurant, R.id.time), text(restaurant, R.id.time).startsWith("Noch 2 Tage 23 Stunden 29 Minuten"));
	}

	@Test
	public void addAndEditGoalChangeTheList() {
		shadowOf(activity).clickMenuItem(R.id.menu_add_goal);
		// A non-numeric price is not accepted, so no goal named Roller appears.
		dialog("Roller", "abc").getActionButton(DialogAction.POSITIVE).performClick();
		assertFalse(titles().contains("Roller"));

		shadowOf(activity).clickMenuItem(R.id.menu_add_goal);
		dialog("Roller", "250").getActionButton(DialogAction.POSITIVE).performClick();
		assertEquals(8, titles().size());
		View roller = row("Roller");
		assertEquals("0%", text(roller, R.id.progress_text));
		assertTrue(text(roller, R.id.time), text(roller, R.id.time).startsWith("Noch "));

		row("Kinoabend").performClick();
		String income = text(dialog(null, null).getCustomView(), R.id.goal_income);
		// The saved amount is matched loosely so that either decimal separator and any currency
		// text around it pass.
		assertTrue(income, income.matches("Bisher gespart: .*30[.,]21.*"));
		dialog("Kino mit Popcorn", "100").getActionButton(DialogAction.POSITIVE).performClick();
		assertFalse(titles().contains("Kinoabend"));
		assertEquals("30%", text(row("Kino mit Popcorn"), R.id.progress_text));
	}

	@Test
	public void deletedSeededGoalStaysGoneAfterReload() {
		row("Kinoabend").performClick();
		// In this dialog the neutral button deletes the goal.
		dialog(null, null).getActionButton(DialogAction.NEUTRAL).performClick();
		assertFalse(titles().contains("Kinoabend"));
		assertEquals(6, titles().size());

		((MainApplication) activity.getApplication()).databaseHelper.clear();
		activity.findViewById(R.id.main_goals).performClick();
		List<String> titles = titles();
		assertEquals(6, titles.size());
		assertFalse(titles.contains("Kinoabend"));
	}
}
