/*
 * Binds the smoking-behaviour screen's views to a SmokingBehaviourFragment and wires up its
 * clickable ones. inject looks up each view by id from source, casts it to the field's type and
 * stores it in the fragment. Date text, settings, done, purchase button and date button also get
 * debounced click listeners that call the fragment's handlers. Date text and date button both lead
 * to onDateButtonClick. reset nulls every stored field, which covers each view stored here, while
 * the date button is never stored.
 */
package de.ralmerel.smokerstop.ui.fragments;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.ralmerel.smokerstop.R;
import de.ralmerel.smokerstop.utils.SmokingBehaviourItem;
import de.ralmerel.smokerstop.utils.SmokingBehaviourItemWithEditText;

public class SmokingBehaviourFragment$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, final de.ralmerel.smokerstop.ui.fragments.SmokingBehaviourFragment target, Object source) {
		View view;
		// The cast fails with a ClassCastException if the layout puts a view of another type under
		// this id.
		view = finder.findRequiredView(source, R.id.price_per_pack, "field 'pricePerPack'");
		target.pricePerPack = (SmokingBehaviourItemWithEditText) view;
		view = finder.findRequiredView(source, R.id.cigarettes_per_day, "field 'cigarettesPerDay'");
		target.cigarettesPerDay = (SmokingBehaviourItem) view;
		view = finder.findRequiredView(source, R.id.cigarettes_per_pack, "field 'cigarettesPerPack'");
		target.cigarettesPerPack = (SmokingBehaviourItem) view;
		view = finder.findRequiredView(source, R.id.tar, "field 'tar'");
		target.tar = (SmokingBehaviourItem) view;
		view = finder.findRequiredView(source, R.id.carbon_monoxide, "field 'carbonMonoxide'");
		target.carbonMonoxide = (SmokingBehaviourItem) view;
		view = finder.findRequiredView(source, R.id.nicotine, "field 'nicotine'");
		target.nicotine = (SmokingBehaviourItem) view;
		// The same view is stored as a field and also made clickable, so tapping the date text
		// opens the same date prompt as the date button.
		view = finder.findRequiredView(source, R.id.date_text, "field 'dateText' and method 'onDateButtonClick'");
		target.dateText = (TextView) view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onDateButtonClick();
			}
		});
		view = finder.findRequiredView(source, R.id.settings, "field 'settings' and method 'onSettingsClick'");
		// Settings, settings title, done and purchase button are kept as plain views without a
		// cast, because the fragment only toggles their visibility or listens for clicks.
		target.settings = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onSettingsClick();
			}
		});
		view = finder.findRequiredView(source, R.id.settings_title, "field 'settingsTitle'");
		target.settingsTitle = view;
		view = finder.findRequiredView(source, R.id.done, "field 'done' and method 'onDoneClick'");
		target.done = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onDoneClick();
			}
		});
		view = finder.findRequiredView(source, R.id.spinner, "field 'spinner'");
		target.spinner = (Spinner) view;
		view = finder.findRequiredView(source, R.id.purchase_button, "field 'purchaseButton' and method 'onPurchaseButtonClick'");
		target.purchaseButton = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onPurchaseButtonClick();
			}
		});
		// The date button is only wired for clicks, so it has no field and reset does not touch
		// it.
		view = finder.findRequiredView(source, R.id.date_button, "method 'onDateButtonClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onDateButtonClick();
			}
		});
	}

	/**
	 * Clears all twelve stored view fields, so the fragment keeps no views after its view is
	 * destroyed.
	 */
	public static void reset(de.ralmerel.smokerstop.ui.fragments.SmokingBehaviourFragment target) {
		target.pricePerPack = null;
		target.cigarettesPerDay = null;
		target.cigarettesPerPack = null;
		target.tar = null;
		target.carbonMonoxide = null;
		target.nicotine = null;
		target.dateText = null;
		target.settings = null;
		target.settingsTitle = null;
		target.done = null;
		target.spinner = null;
		target.purchaseButton = null;
	}
}
