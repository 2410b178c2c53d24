/*
 * Runs the first setup by showing the smoking behaviour fragment in start mode inside the
 * container layout.
 */
package de.ralmerel.smokerstop.ui.activities;

import android.os.Bundle;

import de.ralmerel.smokerstop.R;
import de.ralmerel.smokerstop.ui.Navigator;

import javax.inject.Inject;

/**
 * First-run setup: the smoking behaviour screen in start mode.
 */
public class StartActivity extends BaseActivity {

	@Inject
	Navigator navigator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_container);
		// Only on a fresh start; a recreated activity already has its restored fragment.
		if (savedInstanceState == null) {
			navigator.openSmokingBehaviourFragment(true);
		}
	}
}
