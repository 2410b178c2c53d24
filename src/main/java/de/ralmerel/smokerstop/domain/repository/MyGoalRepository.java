/*
 * Keeps an in-memory, sorted list of goals and fills it from the goal table, or, when no asset
 * goals are stored yet, from a JSON asset that is first written into that table. loadGoalList
 * picks the source, and each path runs as a chain of AsyncTasks that ends in
 * loadGoalListFromMemory. That last step recomputes progress, clears the loading flag and hands
 * the list to the stored callback on the UI thread. saveGoal and deleteGoal write to the database,
 * set updated and reload through the same entry point. The two fulfilled-goal lookups read the
 * same list synchronously on the caller's thread.
 */
package de.ralmerel.smokerstop.domain.repository;

import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import de.ralmerel.smokerstop.R;
import de.ralmerel.smokerstop.domain.database.DatabaseHelper;
import de.ralmerel.smokerstop.domain.gson.GoalGson;
import de.ralmerel.smokerstop.domain.model.Goal;
import de.ralmerel.smokerstop.domain.repository.interfaces.GoalRepository;
import de.ralmerel.smokerstop.domain.repository.interfaces.LocalDataRepository;
import de.ralmerel.smokerstop.domain.repository.interfaces.SmokingBehaviourRepository;
import de.ralmerel.smokerstop.utils.Utils;

import java.lang.reflect.Type;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.concurrent.Callable;

import javax.inject.Inject;

/**
 * Implementation of the GoalRepository. Loads the data at first from the data assets
 * All loaded and saved data will be saved in internal database.
 * The loaded or saved data will be in memory for fast operations.
 */
public class MyGoalRepository implements GoalRepository {
	/**
	 * Once set by a save or delete, this makes loadGoalList skip the memory path and read the
	 * database again.
	 */
	boolean updated = false;
	@Inject
	Context context;
	@Inject
	Resources resources;
	@Inject
	LocalDataRepository localDataRepository;
	@Inject
	DatabaseHelper databaseHelper;
	@Inject
	Gson gson;
	@Inject
	SmokingBehaviourRepository smokingBehaviourRepository;
	/**
	 * Holds the callback of the load in progress. It is cleared after delivery or by reset, so a
	 * late onPostExecute delivers nothing.
	 */
	ListCallback listCallback;
	/**
	 * Guards against overlapping loads. It is cleared only at the end of loadGoalListFromMemory,
	 * where every load chain finishes.
	 */
	private boolean loading = false;
	/**
	 * Orders goals by percent, highest first, and breaks ties by lower price first. For example,
	 * 0.8 comes before 0.5, and at equal percent a price of 10 comes before 20.
	 */
	private Comparator<Goal> goalComparatorPercentAndPrice = new Comparator<Goal>() {
		@Override
		public int compare(Goal lhs, Goal rhs) {
			if (lhs.getPercent() == rhs.getPercent()) {
				return Double.compare(lhs.getPrice(), rhs.getPrice());
			}
			if (rhs.getPercent() < lhs.getPercent()) {
				return -1;
			}
			return 1;
		}
	};
	// Goal list for fast operations
	ArrayList<Goal> goals = new ArrayList<>();

	@Inject
	public MyGoalRepository() {
	}

	@Override
	public void reset() {
		listCallback = null;
	}

	/**
	 * Load goal list from data source.
	 *
	 * @param listCallback is called if loading is finished.
	 */
	@Override
	public void loadGoalList(ListCallback listCallback) {
		if (listCallback == null) {
			throw new IllegalArgumentException("Callback can't be null");
		}

		// A call made while a load runs returns at once, and its callback is never stored or
		// called.
		if (loading) {
			return;
		}
		loading = true;
		this.listCallback = listCallback;

		// Memory is reused only when it holds goals and nothing has been saved or deleted since.
		// Otherwise the database is used if it has asset goals, and the assets are used as a last
		// resort.
		if (!goals.isEmpty() && !updated) {
			loadGoalListFromMemory();
		} else if (hasAssets()) {
			loadGoalListFromDatabase();
		} else {
			loadGoalListFromAssets();
		}
	}

	/**
	 * Check if there are assets in data store
	 *
	 * @return true if there are assets in store
	 */
	private boolean hasAssets() {
		try {
			QueryBuilder<Goal, Object> goalObjectQueryBuilder = databaseHelper.getGoalDao().queryBuilder();
			Where<Goal, Object> objectWhere = goalObjectQueryBuilder.where();

			// Asset goals are the rows with a negative createdAt. A count above zero means the
			// asset import already ran. An SQLException counts as no assets, which leads to
			// another import.
			long count = objectWhere.lt("createdAt", 0).countOf();

			return count > 0;
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * Loads goal list from memory
	 */
	private void loadGoalListFromMemory() {
		new AsyncTask<Void, Void, Void>() {

			@Override
			protected Void doInBackground(Void... params) {
				updateGoalList();

				return null;
			}

			@Override
			protected void onPostExecute(Void aVoid) {
				loading = false;
				if (listCallback != null) {
					listCallback.onLoaded(goals);
					listCallback = null;
				}
			}
		}.execute();
	}

	/**
	 * Update goal list progress and elapsed time and sort for all.
	 */
	private void updateGoalList() {
		// Date gives milliseconds, so dividing by 1000 puts currentTime in the same seconds unit
		// as createdAt and moneyPerSecond.
		long currentTime = new Date().getTime()/1000;
		double moneyPerSecond = smokingBehaviourRepository.loadSmokingBehaviour().getMoneyPerSecond();
		double priceProgress;
		double moneySinceSmokeStop = smokingBehaviourRepository.getMoneySinceSmokeStop();
		for (Goal goal : goals) {
			// Asset goals use the money saved since quitting. A user goal counts only the money
			// saved since it was created. For example, createdAt 1000, current time 1100 and 0.01
			// per second give a progress of 1.0.
			priceProgress = goal.getCreatedAt() < 0 ? moneySinceSmokeStop : (currentTime - goal.getCreatedAt()) * moneyPerSecond;
			goal.setProgress(priceProgress);
			// The elapsed time is the money beyond the price divided by the rate. With progress
			// 1.0, price 5 and rate 0.01, it is (1 − 5) / 0.01 = −400, so a negative value is time
			// still to go.
			goal.setElapsedTime((long)((priceProgress-goal.getPrice()) / moneyPerSecond));
		}

		// Sorting after every update keeps the list ordered for loadLastFulfilledGoal, which
		// depends on this order.
		Collections.sort(this.goals, goalComparatorPercentAndPrice);
	}

	/**
	 * Save goal to data store
	 *
	 * @param goal         to save
	 * @param listCallback loaded after saving
	 */
	@Override
	public void saveGoal(final Goal goal, final ListCallback listCallback) {
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				databaseHelper.getGoalDao().createOrUpdate(goal);

				return null;
			}

			@Override
			protected void onPostExecute(Void aVoid) {
				updated = true;
				// The reload takes the database path because updated is now true. It is dropped if
				// another load is still running.
				loadGoalList(listCallback);
			}
		}.execute();
	}

	/**
	 * Delete goal from data store
	 *
	 * @param goal         to delete
	 * @param listCallback loaded after deleting
	 */
	@Override
	public void deleteGoal(final Goal goal, final ListCallback listCallback) {
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				databaseHelper.getGoalDao().delete(goal);
				// Records the deleted goal's name with localDataRepository. The asset import
				// checks getCanLoadGoal for each name before saving that goal.
				localDataRepository.setCanLoadGoal(goal.getName());

				return null;
			}

			@Override
			protected void onPostExecute(Void aVoid) {
				updated = true;
				loadGoalList(listCallback);
			}
		}.execute();
	}

	@Override
	public Goal loadNextFulfilledGoal() {
		// When the list is empty, it is filled straight from the database on the caller's thread,
		// without the asynchronous chain.
		if (goals.isEmpty()) {
			goals = (ArrayList<Goal>) databaseHelper.getGoalDao().queryForAll();
		}
		updateGoalList();
		int position = -1;
		double progress;
		double lastProgress = -1;

		for (int i = 0; i < goals.size(); i++) {
			progress = goals.get(i).getProgress();
			// Keeps the goal with the largest progress still below 1. It returns null when every
			// goal has reached 1 or the list is empty.
			if (progress < 1 && (lastProgress < 0 || progress > lastProgress)) {
				position = i;
				lastProgress = progress;
			}
		}
		return position < 0 ? null : goals.get(position);
	}

	@Override
	public Goal loadLastFulfilledGoal() {
		if (goals.isEmpty()) {
			goals = (ArrayList<Goal>) databaseHelper.getGoalDao().queryForAll();
		}
		updateGoalList();
		int position = -1;
		double progress;
		double lastProgress = -1;

		for (int i = 0; i < goals.size(); i++) {
			progress = goals.get(i).getProgress();
			// Among the leading run of goals at or above 1, it keeps the one with the smallest
			// progress.
			if (progress >= 1) {
				if (lastProgress < 0 || progress < lastProgress) {
					position = i;
					lastProgress = progress;
				}
			} else {
				// The scan stops at the first goal below 1, so goals placed after it by the sort
				// are never looked at.
				break;
			}
		}
		return position < 0 ? null : goals.get(position);
	}

	/**
	 * Load goal list strings from the asset file.
	 */
	private void loadGoalListFromAssets() {
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				String jsonString = Utils.loadJSONFromAsset(resources.getString(R.string.asset_goals), context);
				Type listType = new TypeToken<ArrayList<GoalGson>>() {
				}.getType();
				ArrayList<GoalGson> goalStrings = gson.fromJson(jsonString, listType);

				Goal goal;
				ArrayList<Goal> goalsToSave = new ArrayList<>();
				for (GoalGson g : goalStrings) {
					// Each goal's name is read from the string resource named by nameKey, and it
					// is created with −1 so that hasAssets and updateGoalList treat it as an asset
					// goal.
					goal = new Goal(g.price, resources.getString(Utils.getIdFromString(g.nameKey)), -1);
					if (localDataRepository.getCanLoadGoal(goal.getName())) {
						goalsToSave.add(goal);
					}
				}

				// The insert runs on the background thread before onPostExecute. This lets the
				// following database read see the new rows.
				saveGoalListToDatabase(goalsToSave);

				return null;
			}

			@Override
			protected void onPostExecute(Void aVoid) {
				loadGoalListFromDatabase();
			}
		}.execute();
	}

	/**
	 * Save a list of goals to the database
	 *
	 * @param result which will be saved in database.
	 */
	private void saveGoalListToDatabase(final ArrayList<Goal> result) {
		// All inserts run inside one batch on the DAO. The goal DAO does the actual writing.
		databaseHelper.getHealthStatusDao().callBatchTasks(new Callable<Object>() {
			@Override
			public Object call() throws Exception {
				for (Goal goal : result) {
					databaseHelper.getGoalDao().create(goal);
				}
				return null;
			}
		});
	}

	/**
	 * Load goal list from database
	 */
	private void loadGoalListFromDatabase() {
		new AsyncTask<Void, Void, Void>() {

			@Override
			protected Void doInBackground(Void... params) {
				// Replaces the whole in-memory list, so goals added or removed elsewhere appear
				// after this query.
				goals = (ArrayList<Goal>) databaseHelper.getGoalDao().queryForAll();
				updateGoalList();

				return null;
			}

			@Override
			protected void onPostExecute(Void aVoid) {
				// The memory step recomputes again and delivers the list, keeping a single place
				// where loading ends.
				loadGoalListFromMemory();
			}
		}.execute();
	}
}
