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
import de.ralmerel.smokerstop.domain.gson.HealthStatusGson;
import de.ralmerel.smokerstop.domain.model.HealthStatus;
import de.ralmerel.smokerstop.domain.repository.interfaces.HealthStatusRepository;
import de.ralmerel.smokerstop.domain.repository.interfaces.SmokingBehaviourRepository;
import de.ralmerel.smokerstop.utils.Utils;

import java.lang.reflect.Type;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import javax.inject.Inject;

/**
 * Implementation of the HealthStatusRepository. Loads the data at first from the data assets
 * All loaded and saved data will be saved in internal database.
 * The loaded or saved data will be in memory for fast operations.
 *
 */
public class MyHealthStatusRepository implements HealthStatusRepository {

	@Inject
	Context context;
	@Inject
	Resources resources;
	@Inject
	Gson gson;
	@Inject
	DatabaseHelper databaseHelper;
	@Inject
	SmokingBehaviourRepository smokingBehaviourRepository;
	/**
	 * Filled from the database or from assets on the first load and reused on later loads.
	 */
	ArrayList<HealthStatus> healthStatusList = new ArrayList<>();
	/**
	 * Only the latest caller's callback is kept. There is no loading guard, so a second call
	 * before the first finishes replaces it.
	 */
	Callback callback;

	@Inject
	public MyHealthStatusRepository() {
	}

	@Override
	public void reset() {
		callback = null;
	}

	/**
	 * Load health status list from any data source. Callback get's loaded after
	 * all the list is loaded.
	 *
	 * @param callback loaded after all data is loaded from source
	 */
	@Override
	public void loadHealthStatusList(Callback callback) {
		if (callback == null) {
			throw new IllegalArgumentException("Callback can't be null");
		}

		this.callback = callback;
		if (!healthStatusList.isEmpty()) {
			loadHealthStatusListFromMemory();
		} else if (databaseHelper.getHealthStatusDao().countOf() > 0){
			loadHealthStatusListFromDatabase();
		} else {
			loadHealthStatusListFromAssets();
		}
	}

	/**
	 * Loads health status list from memory
	 */
	private void loadHealthStatusListFromMemory() {
		new AsyncTask<Void, Void, Void>() {

			@Override
			protected Void doInBackground(Void... params) {
				updateHealthStatusList();

				return null;
			}

			@Override
			protected void onPostExecute(Void aVoid) {
				if (callback != null) {
					callback.onLoaded(healthStatusList);
					callback = null;
				}
			}
		}.execute();
	}

	/**
	 * Calculate the elapsed time since health status is available.
	 */
	private void updateHealthStatusList() {
		long currentTime = smokingBehaviourRepository.getTimeSinceSmokeStop();
		for (HealthStatus healthStatus : healthStatusList) {
			// Both values use the same time unit. Example: 3600 since the stop and 1200 needed
			// give 2400; the result is negative while the status is still ahead.
			healthStatus.setElapsedTime(currentTime - healthStatus.getNeededTime());
		}
	}

	/**
	 * Load last progressable health status. If no health status is
	 * progressable return null.
	 *
	 * @return the actual progressable health status, else null.
	 */
	@Override
	public HealthStatus loadLastFulfilledHealthStatus() {
		try {
			long currentTime = smokingBehaviourRepository.getTimeSinceSmokeStop();
			QueryBuilder<HealthStatus, Object> healthStatusObjectQueryBuilder = databaseHelper.getHealthStatusDao().queryBuilder();
			Where<HealthStatus, Object> objectWhere = healthStatusObjectQueryBuilder.where();

			// Largest needed_time not above the time since the stop. Reads the database, not the
			// in-memory list; returns null when nothing matches or the query fails.
			objectWhere.le("needed_time", currentTime);
			healthStatusObjectQueryBuilder.orderBy("needed_time", false);

			return healthStatusObjectQueryBuilder.queryForFirst();
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Load health status list strings from the asset file.
	 */
	private void loadHealthStatusListFromAssets() {
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				// A second call made before the first load ended finds the list the first one stored.
				if (!MyHealthStatusRepository.this.healthStatusList.isEmpty()) {
					return null;
				}
				String jsonString = Utils.loadJSONFromAsset(resources.getString(R.string.asset_health_status), context);
				Type listType = new TypeToken<ArrayList<HealthStatusGson>>() {}.getType();
				ArrayList<HealthStatusGson> healthStatusGsons = gson.fromJson(jsonString, listType);

				ArrayList<HealthStatus> healthStatusList = new ArrayList<>();

				for (HealthStatusGson healthStatusGson : healthStatusGsons) {
					// The entity keeps the resource ids from Utils.getIdFromString, not the
					// resolved strings that goals keep.
					healthStatusList.add(new HealthStatus(Utils.getIdFromString(healthStatusGson.effectKey),
						Utils.getIdFromString(healthStatusGson.explanationKey),
						healthStatusGson.neededTime));
				}

				// Saved before the list is published, so the field is replaced only after the
				// database write.
				saveHealthStatusListToDatabase(healthStatusList);
				MyHealthStatusRepository.this.healthStatusList = healthStatusList;

				return null;
			}

			@Override
			protected void onPostExecute(Void aVoid) {
				loadHealthStatusListFromMemory();
			}
		}.execute();
	}

	/**
	 * Save a list of health status to the database
	 *
	 * @param result which will be saved in database.
	 */
	private void saveHealthStatusListToDatabase(final ArrayList<HealthStatus> result) {
		databaseHelper.getHealthStatusDao().callBatchTasks(new Callable<Object>() {
			@Override
			public Object call() throws Exception {
				for (HealthStatus healthStatus : result) {
					databaseHelper.getHealthStatusDao().create(healthStatus);
				}
				return null;
			}
		});
	}

	/**
	 * Load health status list from database
	 */
	private void loadHealthStatusListFromDatabase() {
		new AsyncTask<Void, Void, Void>() {

			@Override
			protected Void doInBackground(Void... params) {
				// Replaces the field on the background thread; onPostExecute then publishes it
				// through the memory path.
				healthStatusList = (ArrayList<HealthStatus>) databaseHelper.getHealthStatusDao().queryForAll();

				return null;
			}

			@Override
			protected void onPostExecute(Void aVoid) {
				loadHealthStatusListFromMemory();
			}
		}.execute();
	}
}
