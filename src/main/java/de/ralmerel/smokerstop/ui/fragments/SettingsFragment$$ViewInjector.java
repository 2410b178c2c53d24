/*
 * Binds the settings screen's views to a SettingsFragment and routes their clicks to it. inject
 * looks up each view by id from source through the finder, stores the two checkboxes in the
 * fragment's fields and attaches debounced click listeners that call the matching handlers. reset
 * nulls the stored fields so the fragment keeps no view references once its view is gone.
 */
package de.ralmerel.smokerstop.ui.fragments;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.ralmerel.smokerstop.R;

public class SettingsFragment$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, final de.ralmerel.smokerstop.ui.fragments.SettingsFragment target, Object source) {
		View view;
		// The description string names the field and method that need this id, and the finder uses
		// it in the error it raises when source has no such view.
		view = finder.findRequiredView(source, R.id.goals, "field 'goals' and method 'onGoalsClick'");
		target.goals = (CheckBox) view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onGoalsClick();
			}
		});
		view = finder.findRequiredView(source, R.id.health_status, "field 'healthStatus' and method 'onHealthStatusClick'");
		target.healthStatus = (CheckBox) view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onHealthStatusClick();
			}
		});
		// The rating view only gets a click listener and is never stored, so reset has nothing to
		// clear for it.
		view = finder.findRequiredView(source, R.id.rating, "method 'onRatingClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onRatingClick();
			}
		});
	}

	/**
	 * Only the two stored checkboxes are cleared; the listeners stay on the views themselves.
	 */
	public static void reset(de.ralmerel.smokerstop.ui.fragments.SettingsFragment target) {
		target.goals = null;
		target.healthStatus = null;
	}
}
