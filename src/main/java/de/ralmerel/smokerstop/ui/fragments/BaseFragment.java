/*
 * Sets up each fragment in a fixed order. onCreate injects it from the host activity's graph and
 * restores Icepick state, onCreateView inflates the subclass layout and binds views,
 * onSaveInstanceState saves state, and onDestroyView unbinds the views.
 */
package de.ralmerel.smokerstop.ui.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import de.ralmerel.smokerstop.ui.activities.BaseActivity;

import icepick.Icepick;

/**
 * Base of all fragments: injected from the hosting activity's graph, views bound by ButterKnife,
 * saved fields kept by Icepick.
 */
public abstract class BaseFragment extends Fragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((BaseActivity) getActivity()).inject(this);
		// Runs after injection. On a first start the bundle is null.
		Icepick.restoreInstanceState(this, savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container.
		View view = inflater.inflate(getFragmentLayout(), container, false);
		ButterKnife.inject(this, view);
		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Icepick.saveInstanceState(this, outState);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the bound views, since the fragment can outlive its view.
		ButterKnife.reset(this);
	}

	protected abstract int getFragmentLayout();
}
