/*
 * Defines goal storage: list loads, saves and deletes answer through ListCallback with a goal list
 * or an error, and the fulfilled-goal lookups return a Goal directly.
 */
package de.ralmerel.smokerstop.domain.repository.interfaces;

import de.ralmerel.smokerstop.domain.model.Goal;

import java.util.ArrayList;

public interface GoalRepository extends BaseRepository {

    interface ListCallback {
        void onLoaded(ArrayList<Goal> goals);
        void onError();
    }

    void loadGoalList(ListCallback callback);

    void saveGoal(Goal goal, ListCallback callback);

    void deleteGoal(Goal goal, ListCallback callback);

    Goal loadNextFulfilledGoal();

    Goal loadLastFulfilledGoal();
}
