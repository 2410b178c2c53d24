/*
 * Shows the two notification settings as checkboxes and passes user toggles and rating requests to
 * an injected SettingsPresenter, which renders settings back through renderContent. The fragment
 * drives the presenter's lifecycle. Once the view exists it hands itself over, initializes the
 * presenter and restores state. It saves state, resumes and pauses along with its own callbacks,
 * and destroys the presenter before its view is torn down.
 */
package de.ralmerel.smokerstop.ui.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import butterknife.InjectView;
import butterknife.OnClick;

import de.ralmerel.smokerstop.R;
import de.ralmerel.smokerstop.domain.model.Settings;
import de.ralmerel.smokerstop.ui.presenter.SettingsPresenter;
import de.ralmerel.smokerstop.ui.views.SettingsView;

import javax.inject.Inject;

public class SettingsFragment extends BaseFragment implements SettingsView {


	@InjectView(R.id.goals)
	CheckBox		goals;
	@InjectView(R.id.health_status)
	CheckBox		healthStatus;

	@Inject
	SettingsPresenter	presenter;
	/**
	 * Cleared while renderContent sets the checkboxes and set again right after.
	 */
	private boolean		listen	= true;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The fragment is registered as the view before initialize and loadState run;
		// savedInstanceState is null on a first creation and is passed on as is.
		presenter.setView(this);
		presenter.initialize();
		presenter.loadState(savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		// The presenter is destroyed before super tears down the view, so it still has its view
		// while releasing.
		presenter.destroy();
		super.onDestroyView();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		presenter.saveState(outState);
	}

	@Override
	public void onResume() {
		super.onResume();
		presenter.resume();
	}

	@Override
	public void onPause() {
		presenter.pause();
		super.onPause();
	}

	@Override
	public void renderContent(Settings settings) {
		// setChecked does not trigger a click listener, so rendering settings does not feed back
		// into the presenter's setters.
		listen = false;
		goals.setChecked(settings.isNotifyGoals());
		healthStatus.setChecked(settings.isNotifyHealthStatus());
		listen = true;
	}

	@OnClick(R.id.goals)
	public void onGoalsClick() {
		// The checkbox has already toggled when the click listener runs, so isChecked gives the
		// new state the user chose.
		presenter.setNotifyGoals(goals.isChecked());
	}

	@OnClick(R.id.health_status)
	public void onHealthStatusClick() {
		presenter.setNotifyHealthStatus(healthStatus.isChecked());
	}

	@OnClick(R.id.rating)
	public void onRatingClick() {
		presenter.rate();
	}

	@Override
	protected int getFragmentLayout() {
		return R.layout.settings_fragment;
	}
}
