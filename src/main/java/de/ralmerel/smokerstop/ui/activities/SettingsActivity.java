/*
 * Shows the settings screen inside the shared container layout.
 */
package de.ralmerel.smokerstop.ui.activities;

import android.os.Bundle;

import de.ralmerel.smokerstop.R;
import de.ralmerel.smokerstop.ui.Navigator;

import javax.inject.Inject;

/**
 * Hosts the settings fragment.
 */
public class SettingsActivity extends BaseActivity {

	@Inject
	Navigator navigator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_container);
		// On recreation the fragment manager restores the fragment, so adding it again would stack
		// a second copy.
		if (savedInstanceState == null) {
			navigator.openSettingsFragment();
		}
	}
}
