/*
 * Shows a page whose smokerface view calls navigator.openSmokerface when tapped.
 */
package de.ralmerel.smokerstop.ui.fragments;

import android.os.Bundle;
import android.view.View;

import de.ralmerel.smokerstop.R;
import de.ralmerel.smokerstop.ui.Navigator;

import javax.inject.Inject;

/**
 * A page that points to the smoker face app.
 */
public class FaceFragment extends BaseFragment {

	@Inject
	Navigator navigator;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Registered in onViewCreated, after BaseFragment has inflated the layout, so the view
		// exists here.
		view.findViewById(R.id.smokerface).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				navigator.openSmokerface();
			}
		});
	}

	@Override
	protected int getFragmentLayout() {
		return R.layout.face_fragment;
	}
}
