/*
 * Screen contract to render goals, edit one goal together with an income figure, or add a goal.
 */
package de.ralmerel.smokerstop.ui.views;

import de.ralmerel.smokerstop.domain.model.Goal;

import java.util.ArrayList;

public interface GoalView extends BaseView {
	void renderContent(ArrayList<Goal> goals);

	void edit(Goal goal,final double income);

	void add();
}
