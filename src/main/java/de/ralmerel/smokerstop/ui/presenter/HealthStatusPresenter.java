/*
 * Presenter for a health-status list. initialize asks the repository for the list and hands it to
 * the view, passing along the row restored by loadState when there is one. saveState writes the
 * view's selected row into the bundle under one key, so loadState has to run before initialize for
 * that row to come back. share reads the same selected row and sends that status's title text
 * through the navigator. destroy resets the repository and drops the view.
 */
package de.ralmerel.smokerstop.ui.presenter;

import android.content.Context;
import android.os.Bundle;

import de.ralmerel.smokerstop.domain.model.HealthStatus;
import de.ralmerel.smokerstop.domain.repository.interfaces.HealthStatusRepository;
import de.ralmerel.smokerstop.ui.Navigator;
import de.ralmerel.smokerstop.ui.views.HealthStatusView;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Loads the health statuses for the health tab, keeps the expanded row across recreation and
 * shares the expanded one.
 */
public class HealthStatusPresenter {
	private static final String SELECTED_POSITION = "health_status_selected_position";

	@Inject
	Navigator navigator;
	@Inject
	Context context;
	@Inject
	HealthStatusRepository healthStatusRepository;

	HealthStatusView view;
	ArrayList<HealthStatus> healthStatuses;
	/**
	 * Row to show again after recreation, -1 for none.
	 */
	int position = -1;

	@Inject
	public HealthStatusPresenter() {
	}

	public void setView(HealthStatusView view) {
		this.view = view;
	}

	public void initialize() {
		healthStatusRepository.loadHealthStatusList(new HealthStatusRepository.Callback() {
			@Override
			public void onLoaded(ArrayList<HealthStatus> list) {
				healthStatuses = list;
				// Only a non-negative restored row is passed on; the -1 that loadState falls back
				// to means no row was open.
				if (position >= 0) {
					view.renderContent(list, position);
				} else {
					view.renderContent(list);
				}
			}

			@Override
			public void onError() {
			}
		});
	}

	public void loadState(Bundle savedInstanceState) {
		position = savedInstanceState == null ? -1 : savedInstanceState.getInt(SELECTED_POSITION, -1);
	}

	public void saveState(Bundle outState) {
		outState.putInt(SELECTED_POSITION, view.getSelectedPosition());
	}

	public void resume() {
	}

	public void pause() {
	}

	public void share() {
		int selected = view.getSelectedPosition();
		// A negative selection means no row is open, so share shows an error instead of indexing
		// the list.
		if (selected < 0) {
			view.showNoSelectionError();
			return;
		}
		navigator.share(context.getString(healthStatuses.get(selected).getTitleRes()));
	}

	public void destroy() {
		healthStatusRepository.reset();
		view = null;
	}
}
