/*
 * Presenter for editing the stored smoking habits and quit date. initialize loads the behaviour
 * object once and keeps it, and every later edit changes that same object and saves it whole, so
 * initialize must run before changeValue or setDate. Numeric edits are routed by the id of the
 * changed item. The quit date goes through a prompt on the view and is checked by setDate before
 * it is stored. Navigation to settings and the main screen is left to the navigator.
 */
package de.ralmerel.smokerstop.ui.presenter;

import android.os.Bundle;

import de.ralmerel.smokerstop.R;
import de.ralmerel.smokerstop.domain.model.SmokingBehaviour;
import de.ralmerel.smokerstop.domain.repository.interfaces.SmokingBehaviourRepository;
import de.ralmerel.smokerstop.ui.Navigator;
import de.ralmerel.smokerstop.ui.views.SmokingBehaviourView;

import java.util.Calendar;

import javax.inject.Inject;

/**
 * Edits the stored smoking behaviour; every change is saved at once. A quit date in the future
 * is refused.
 */
public class SmokingBehaviourPresenter {
	@Inject
	Navigator navigator;
	@Inject
	SmokingBehaviourRepository smokingBehaviourRepository;

	SmokingBehaviourView view;
	SmokingBehaviour smokingBehaviour;

	@Inject
	public SmokingBehaviourPresenter() {
	}

	public void setView(SmokingBehaviourView view) {
		this.view = view;
	}

	public void initialize() {
		smokingBehaviour = smokingBehaviourRepository.loadSmokingBehaviour();
		view.renderContent(smokingBehaviour);
	}

	public void loadState(Bundle savedInstanceState) {
	}

	public void saveState(Bundle outState) {
	}

	public void resume() {
	}

	public void pause() {
	}

	/**
	 * @param viewId id of the item that changed
	 * @param value  its new value
	 */
	public void changeValue(int viewId, double value) {
		// Each known id sets one field; an unknown id returns before the save, so nothing is
		// written for it.
		switch (viewId) {
			case R.id.price_per_pack:
				smokingBehaviour.setPricePerPack(value);
				break;
			case R.id.cigarettes_per_day:
				smokingBehaviour.setCigarettesPerDay(value);
				break;
			case R.id.cigarettes_per_pack:
				smokingBehaviour.setCigarettesPerPack(value);
				break;
			case R.id.tar:
				smokingBehaviour.setTar(value);
				break;
			case R.id.carbon_monoxide:
				smokingBehaviour.setCarbonMonoxide(value);
				break;
			case R.id.nicotine:
				smokingBehaviour.setNicotine(value);
				break;
			default:
				return;
		}
		smokingBehaviourRepository.saveSmokingBehaviour(smokingBehaviour);
	}

	public void changeDate() {
		view.openDateChangerPrompt(smokingBehaviour.getSmokeStopDate());
	}

	/**
	 * Reopens the prompt at the given date rather than at the stored quit date.
	 */
	public void changeDate(Calendar calendar) {
		view.openDateChangerPrompt(calendar);
	}

	public void setDate(Calendar calendar) {
		// A date later than now is refused: the view is told, and neither the object nor storage
		// changes. A date equal to now passes, because after is strict.
		if (calendar.after(Calendar.getInstance())) {
			view.showWrongDate(calendar);
			return;
		}
		smokingBehaviour.setSmokeStopDate(calendar);
		smokingBehaviourRepository.saveSmokingBehaviour(smokingBehaviour);
		view.renderContent(smokingBehaviour);
	}

	public void openSettings() {
		navigator.openSettingsActivity();
	}

	public void openMain() {
		navigator.openMain(true);
	}

	public void destroy() {
		smokingBehaviourRepository.reset();
		view = null;
	}
}
