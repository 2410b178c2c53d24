/*
 * Fills a spinner from a list of Currency objects and labels both the closed view and the dropdown
 * rows with symbol and display name, instead of the default text.
 */
package de.ralmerel.smokerstop.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.Currency;
import java.util.List;

/**
 * Spinner adapter showing each currency with its symbol and name.
 */
public class CurrencyAdapter extends ArrayAdapter<Currency> {

	public CurrencyAdapter(Context context, int resource, List<Currency> currencies) {
		super(context, resource, currencies);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return label(position, super.getView(position, convertView, parent));
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return label(position, super.getDropDownView(position, convertView, parent));
	}

	/**
	 * The row view must be a TextView, as the resource layout's root must be. The text
	 * ArrayAdapter set is overwritten here, and symbol and name follow the default locale.
	 */
	private View label(int position, View view) {
		Currency currency = getItem(position);
		((TextView) view).setText(currency.getSymbol() + "  " + currency.getDisplayName());
		return view;
	}
}
