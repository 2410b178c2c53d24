package de.ralmerel.smokerstop.ui.presenter;

import android.os.Bundle;

import de.ralmerel.smokerstop.domain.model.Goal;
import de.ralmerel.smokerstop.domain.repository.interfaces.GoalRepository;
import de.ralmerel.smokerstop.ui.views.GoalView;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Loads, adds, edits and deletes goals; each change ends in the view showing the new list.
 */
public class GoalPresenter {
	@Inject
	GoalRepository goalRepository;

	GoalView view;
	ArrayList<Goal> goals = new ArrayList<>();

	final GoalRepository.ListCallback callback = new GoalRepository.ListCallback() {
		@Override
		public void onLoaded(ArrayList<Goal> list) {
			goals = list;
			if (view != null) {
				view.renderContent(list);
			}
		}

		@Override
		public void onError() {
		}
	};

	@Inject
	public GoalPresenter() {
	}

	public void setView(GoalView view) {
		this.view = view;
	}

	public void initialize() {
		goalRepository.loadGoalList(callback);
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
	 * Opens the clicked goal for editing together with the money saved towards it.
	 */
	public void onGoalClick(int position) {
		Goal goal = goals.get(position);
		view.edit(goal, goal.getProgress() * goal.getPrice());
	}

	/**
	 * A new goal counts the money saved from now on.
	 */
	public void addGoal(String name, double price) {
		saveGoal(new Goal(price, name, System.currentTimeMillis() / 1000));
	}

	public void saveGoal(Goal goal) {
		goalRepository.saveGoal(goal, callback);
	}

	public void deleteGoal(Goal goal) {
		goalRepository.deleteGoal(goal, callback);
	}

	public void destroy() {
		goalRepository.reset();
		view = null;
	}
}
