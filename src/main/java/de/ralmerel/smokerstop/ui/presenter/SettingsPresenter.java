/*
 * Presenter for the settings screen. Each switch change reloads the stored settings, changes one
 * flag and saves the whole object. It then rebuilds the notification alarm from those same values.
 * initialize renders the stored settings, and rate hands off to the navigator.
 */
package de.ralmerel.smokerstop.ui.presenter;

import android.content.Context;
import android.os.Bundle;

import de.ralmerel.smokerstop.domain.model.Settings;
import de.ralmerel.smokerstop.domain.repository.interfaces.LocalDataRepository;
import de.ralmerel.smokerstop.ui.Navigator;
import de.ralmerel.smokerstop.ui.views.SettingsView;
import de.ralmerel.smokerstop.utils.Utils;

import javax.inject.Inject;

/**
 * Stores the notification switches and reschedules or cancels the notification alarm with them.
 */
public class SettingsPresenter {
	@Inject
	Navigator navigator;
	@Inject
	Context context;
	@Inject
	LocalDataRepository localDataRepository;

	SettingsView view;

	@Inject
	public SettingsPresenter() {
	}

	public void setView(SettingsView view) {
		this.view = view;
	}

	public void initialize() {
		view.renderContent(localDataRepository.loadSettings());
	}

	public void loadState(Bundle savedInstanceState) {
	}

	public void saveState(Bundle outState) {
	}

	public void resume() {
	}

	public void pause() {
	}

	public void setNotifyGoals(boolean notifyGoals) {
		Settings settings = localDataRepository.loadSettings();
		settings.setNotifyGoals(notifyGoals);
		save(settings);
	}

	public void setNotifyHealthStatus(boolean notifyHealthStatus) {
		Settings settings = localDataRepository.loadSettings();
		settings.setNotifyHealthStatus(notifyHealthStatus);
		save(settings);
	}

	/**
	 * Both setters go through here, so every stored change is followed by an alarm update built
	 * from the same object.
	 */
	private void save(Settings settings) {
		localDataRepository.saveSettings(settings);
		Utils.prepareAlarm(settings, context);
	}

	public void rate() {
		navigator.openRatingIntent();
	}

	public void destroy() {
		localDataRepository.reset();
		view = null;
	}
}
