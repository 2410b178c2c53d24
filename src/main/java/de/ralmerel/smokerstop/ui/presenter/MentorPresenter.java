/*
 * Presenter for the mentor tab, combining live quit figures with motivations loaded on demand.
 * While resumed it is registered on the default EventBus. Each SecondEvent delivered on the main
 * thread then re-reads time, money and cigarettes from the smoking-behaviour repository and
 * renders them again. loadMotivation maps a tapped button to a type, shows a loading state and
 * keeps the result, which share later sends through the navigator with its formulas filled in.
 */
package de.ralmerel.smokerstop.ui.presenter;

import android.content.Context;
import android.os.Bundle;

import de.greenrobot.event.EventBus;
import de.ralmerel.smokerstop.R;
import de.ralmerel.smokerstop.domain.model.Motivation;
import de.ralmerel.smokerstop.domain.repository.interfaces.MotivationRepository;
import de.ralmerel.smokerstop.domain.repository.interfaces.SmokingBehaviourRepository;
import de.ralmerel.smokerstop.ui.Navigator;
import de.ralmerel.smokerstop.ui.views.MentorView;
import de.ralmerel.smokerstop.utils.Events;
import de.ralmerel.smokerstop.utils.MotivationUtils;

import javax.inject.Inject;

/**
 * Feeds the mentor tab: the figures since the smoke stop, refreshed on every SecondEvent while
 * resumed, and one motivation per mentor, which can be shared.
 */
public class MentorPresenter {
	@Inject
	Navigator navigator;
	@Inject
	Context context;
	@Inject
	SmokingBehaviourRepository smokingBehaviourRepository;
	@Inject
	MotivationRepository motivationRepository;
	@Inject
	MotivationUtils motivationUtils;

	MentorView view;
	/**
	 * The motivation on screen, null until one has loaded.
	 */
	Motivation motivation;

	@Inject
	public MentorPresenter() {
	}

	public void setView(MentorView view) {
		this.view = view;
	}

	public void initialize() {
		loadSmokingBehaviour();
	}

	public void loadState(Bundle savedInstanceState) {
	}

	public void saveState(Bundle outState) {
	}

	/**
	 * Registering is what lets onEventMainThread receive events; resume and pause must stay paired
	 * so events stop once the screen is paused.
	 */
	public void resume() {
		EventBus.getDefault().register(this);
	}

	public void pause() {
		EventBus.getDefault().unregister(this);
	}

	public void onEventMainThread(Events.SecondEvent event) {
		loadSmokingBehaviour();
	}

	public void loadSmokingBehaviour() {
		// The cigarette count is cast to int, so a value of 12.9 is shown as 12.
		view.renderSmokingBehaviour(smokingBehaviourRepository.getTimeSinceSmokeStop(),
				smokingBehaviourRepository.getMoneySinceSmokeStop(),
				(int) smokingBehaviourRepository.getCigarettesSinceSmokeStop());
	}

	/**
	 * @param viewId one of the four mentor buttons; it picks the motivation type 0 to 3
	 */
	public void loadMotivation(int viewId) {
		int type;
		switch (viewId) {
			case R.id.mentor_2:
				type = 1;
				break;
			case R.id.mentor_3:
				type = 2;
				break;
			case R.id.mentor_4:
				type = 3;
				break;
			// Any other id, mentor_1 included, gives type 0.
			default:
				type = 0;
		}

		view.setLoading(true);
		motivationRepository.loadMotivation(type, new MotivationRepository.Callback() {
			@Override
			public void onLoaded(Motivation loaded) {
				view.setLoading(false);
				// A null result only ends the loading state; the previous motivation stays on
				// screen and is still what share sends.
				if (loaded != null) {
					motivation = loaded;
					view.renderMotivation(loaded);
				}
			}

			@Override
			public void onError() {
				view.setLoading(false);
			}
		});
	}

	public void share() {
		if (motivation != null) {
			navigator.share(motivationUtils.insertMessageFormulas(motivation, context));
		}
	}

	public void destroy() {
		motivationRepository.reset();
		view = null;
	}
}
