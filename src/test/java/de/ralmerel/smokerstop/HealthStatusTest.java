/*
 * Robolectric tests for the health tab, which opens by starting the main activity with the
 * showHealthStatus extra after a quit offset of 86400 + 1830 seconds is stored. The row helper
 * idles, lays the recycler out in a fixed area and returns the child at a position. The tests
 * check the percent and remaining-time texts, that only one row is expanded at a time, and that
 * sharing needs an expanded row and then sends its title.
 */
package de.ralmerel.smokerstop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import de.ralmerel.smokerstop.ui.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HealthStatusTest {

	MainActivity activity;

	@Before
	public void openHealth() {
		Screens.storeBehaviour(86400 + 1830);
		activity = Screens.start(MainActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("showHealthStatus", true));
	}

	private View row(int position) {
		Screens.idle();
		RecyclerView recycler = (RecyclerView) activity.findViewById(R.id.recycler);
		recycler.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
		recycler.layout(0, 0, 1000, 5000);
		return recycler.getChildAt(position);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private boolean expanded(int position) {
		// A row counts as expanded when its detail view is visible.
		return row(position).findViewById(R.id.detail).getVisibility() == View.VISIBLE;
	}

	@Test
	public void listShowsPercentAndTime() {
		// The count comes from the adapter, because child views exist only for rows that have been
		// laid out.
		assertEquals(10, ((RecyclerView) activity.findViewById(R.id.recycler)).getAdapter().getItemCount());
		assertEquals("Puls und Blutdruck sinken", text(row(0), R.id.title));
		assertEquals("100%", text(row(0), R.id.progress_text));
		assertTrue(text(row(0), R.id.time), text(row(0), R.id.time).startsWith("Erreicht seit: 1 Tag 10 Minuten"));
		assertEquals("51%", text(row(2), R.id.progress_text));
		assertTrue(text(row(2), R.id.time), text(row(2), R.id.time).startsWith("Noch 23 Stunden 29 Minuten"));
	}

	@Test
	public void tapExpandsOneRowAndTapAgainCollapses() {
		row(0).performClick();
		assertTrue(expanded(0));
		assertEquals(activity.getString(R.string.health_explanation_puls), text(row(0), R.id.detail));
		row(1).performClick();
		// Opening row 1 collapses row 0, so at most one row is expanded at a time.
		assertEquals(false, expanded(0));
		assertTrue(expanded(1));
		row(1).performClick();
		assertEquals(false, expanded(1));
	}

	@Test
	public void shareNeedsAnExpandedRow() {
		shadowOf(activity).clickMenuItem(R.id.menu_share);
		// With nothing expanded, share shows the error toast and starts no activity.
		assertEquals(activity.getString(R.string.no_selection_error), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());

		row(1).performClick();
		shadowOf(activity).clickMenuItem(R.id.menu_share);
		Intent share = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		// Row 1's title, Mehr Sauerstoff im Blut, must appear in the shared text.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Mehr Sauerstoff im Blut"));
	}
}
