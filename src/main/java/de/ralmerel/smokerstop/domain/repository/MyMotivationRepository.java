/*
 * Supplies one randomly picked motivation of a requested type through a callback, filling the
 * database from JSON assets on first use. loadMotivation either imports the base asset files
 * (parse, save validators, motivations and formulas, then load) or, when rows already exist, loads
 * directly. Premium users with at most 15 stored motivations also get the pro asset set added.
 * Query results are cached per type in motivations, and lastPositions holds the index last
 * returned per type so the next pick skips it. The type indexes four-slot arrays, so it must be 0
 * to 3, or ArrayIndexOutOfBoundsException is thrown.
 */
package de.ralmerel.smokerstop.domain.repository;

import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.stmt.QueryBuilder;

import de.ralmerel.smokerstop.MainApplication;
import de.ralmerel.smokerstop.R;
import de.ralmerel.smokerstop.domain.database.DatabaseHelper;
import de.ralmerel.smokerstop.domain.gson.MotivationGson;
import de.ralmerel.smokerstop.domain.model.Formula;
import de.ralmerel.smokerstop.domain.model.Motivation;
import de.ralmerel.smokerstop.domain.repository.interfaces.MotivationRepository;
import de.ralmerel.smokerstop.utils.MotivationUtils;
import de.ralmerel.smokerstop.utils.Utils;

import java.lang.reflect.Type;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.Callable;

import javax.inject.Inject;

public class MyMotivationRepository implements MotivationRepository {
    @Inject
    Context context;
    @Inject
    Resources resources;
    @Inject
    DatabaseHelper databaseHelper;
    @Inject
    Gson gson;
    @Inject
    MotivationUtils motivationUtils;
    /**
     * Holds a single pending listener: a second loadMotivation overwrites it, so only the latest
     * callback gets a result, and it gets the first load that completes.
     */
    Callback callback;
    /**
     * Per-type cache of query results, null until that type is first queried.
     */
    ArrayList<Motivation>[] motivations = new ArrayList[4];
    /**
     * Index within the cached list of the motivation last returned for each type; -1 means none
     * yet.
     */
    int[] lastPositions = new int[]{-1, -1, -1, -1};

    @Override
    public void reset() {
        // Clears the pending callback, so a running load finishes without delivering; the caches
        // stay.
        callback = null;
    }

    @Inject
    public MyMotivationRepository() {
    }

    @Override
    public void loadMotivation(final int motivationType, final Callback callback) {
        if (callback == null)
            throw new IllegalArgumentException("Callback can't be null");
        this.callback = callback;
        // countOf queries the database on the calling thread; an empty table sends the request
        // through the asset import, which loads only after everything is saved.
        if (databaseHelper.getMotivationDao().countOf() > 0) {
            // The injected Context must be the MainApplication for this cast. The pro import runs
            // in the background while the load below is queued as well, so this call may still
            // pick from the rows stored before the addition.
            if (databaseHelper.getMotivationDao().countOf()<=15 && ((MainApplication)context).mIsPremium )
                addMotivationAdditionsForProVersionFromAssets();
            loadMotivationFromDatabase(motivationType);
        }
        else
            loadMotivationFromAssets(motivationType);
    }

    /**
     * Parses the four base asset files named by string resources into one list and converts each
     * caption and message key with Utils.getIdFromString. The result goes to the saving overload
     * that loads afterwards.
     */
    private void loadMotivationFromAssets(final int motivationType) {
        new AsyncTask<Void, Void, ArrayList<Motivation>>() {
            @Override
            protected ArrayList<Motivation> doInBackground(Void... params) {
                // The TypeToken keeps the generic element type, so Gson builds MotivationGson
                // objects instead of untyped maps.
                Type listType = new TypeToken<ArrayList<MotivationGson>>() {}.getType();
                String jsonString = Utils.loadJSONFromAsset(resources.getString(R.string.asset_motivation_0), context);
                // Gson returns null for a null or empty string, and addAll of null throws
                // NullPointerException, so each asset has to hold a JSON array.
                ArrayList<MotivationGson> motivationGsons = gson.fromJson(jsonString, listType);
                jsonString = Utils.loadJSONFromAsset(resources.getString(R.string.asset_motivation_1), context);
                motivationGsons.addAll(gson.<ArrayList<MotivationGson>>fromJson(jsonString, listType));
                jsonString = Utils.loadJSONFromAsset(resources.getString(R.string.asset_motivation_2), context);
                motivationGsons.addAll(gson.<ArrayList<MotivationGson>>fromJson(jsonString, listType));
                jsonString = Utils.loadJSONFromAsset(resources.getString(R.string.asset_motivation_3), context);
                motivationGsons.addAll(gson.<ArrayList<MotivationGson>>fromJson(jsonString, listType));

                ArrayList<Motivation> motivations = new ArrayList<>();
                // Inside this loop the variable gson shadows the injected gson field.
                for (MotivationGson gson : motivationGsons) {
                    motivations.add(new Motivation(
                            Utils.getIdFromString(gson.captionKey),
                            Utils.getIdFromString(gson.messageKey),
                            gson.type,
                            gson.validator,
                            gson.captionFormulas,
                            gson.messageFormulas
                    ));
                }
                return motivations;
            }

            @Override
            protected void onPostExecute(ArrayList<Motivation> result) {
                // Runs on the main thread after parsing and queues the save task, which ends by
                // loading the requested type.
                saveMotivationsToDatabase(motivationType, result);
            }
        }.execute();
    }

    /**
     * Same parsing as loadMotivationFromAssets but from the four pro asset resources; the result
     * is saved with the overload that resets the caches and delivers nothing.
     */
    private void addMotivationAdditionsForProVersionFromAssets() {
        new AsyncTask<Void, Void, ArrayList<Motivation>>() {
            @Override
            protected ArrayList<Motivation> doInBackground(Void... params) {
                Type listType = new TypeToken<ArrayList<MotivationGson>>() {}.getType();
                String jsonString = Utils.loadJSONFromAsset(resources.getString(R.string.asset_motivation_0_pro), context);
                ArrayList<MotivationGson> motivationGsons = gson.fromJson(jsonString, listType);
                jsonString = Utils.loadJSONFromAsset(resources.getString(R.string.asset_motivation_1_pro), context);
                motivationGsons.addAll(gson.<ArrayList<MotivationGson>>fromJson(jsonString, listType));
                jsonString = Utils.loadJSONFromAsset(resources.getString(R.string.asset_motivation_2_pro), context);
                motivationGsons.addAll(gson.<ArrayList<MotivationGson>>fromJson(jsonString, listType));
                jsonString = Utils.loadJSONFromAsset(resources.getString(R.string.asset_motivation_3_pro), context);
                motivationGsons.addAll(gson.<ArrayList<MotivationGson>>fromJson(jsonString, listType));

                ArrayList<Motivation> motivations = new ArrayList<>();
                for (MotivationGson gson : motivationGsons) {
                    motivations.add(new Motivation(
                            Utils.getIdFromString(gson.captionKey),
                            Utils.getIdFromString(gson.messageKey),
                            gson.type,
                            gson.validator,
                            gson.captionFormulas,
                            gson.messageFormulas
                    ));
                }
                return motivations;
            }

            @Override
            protected void onPostExecute(ArrayList<Motivation> result) {
                saveMotivationsToDatabase(result);
            }
        }.execute();
    }

    private void saveMotivationsToDatabase(final int motivationType, final ArrayList<Motivation> motivationList) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // Validators are stored before the motivations that reference them.
                for (Motivation motivation : motivationList) {
                    if (motivation.getValidator() != null)
                        databaseHelper.getValidatorDao().createOrUpdate(motivation.getValidator());
                }
                // callBatchTasks groups all motivation writes into one batch; formulas are written
                // afterwards so each can point at an already stored motivation.
                databaseHelper.getMotivationDao().callBatchTasks(new Callable<Object>() {
                    @Override
                    public Object call() throws Exception {
                        for (Motivation motivation : motivationList) {
                            databaseHelper.getMotivationDao().createOrUpdate(motivation);
                        }
                        return null;
                    }
                });
                for (final Motivation motivation : motivationList) {
                    // A formula is linked back to its motivation as caption or as message before
                    // it is stored; null formula lists are skipped.
                    if (motivation.getCaptionFormulas() != null)
                        databaseHelper.getFormulaDao().callBatchTasks(new Callable<Object>() {
                            @Override
                            public Object call() throws Exception {
                                for (Formula formula : motivation.getCaptionFormulas()) {
                                    formula.setMotivationCaption(motivation);
                                    databaseHelper.getFormulaDao().createOrUpdate(formula);
                                }
                                return null;
                            }
                        });
                    if (motivation.getMessageFormulas() != null)
                        databaseHelper.getFormulaDao().callBatchTasks(new Callable<Object>() {
                            @Override
                            public Object call() throws Exception {
                                for (Formula formula : motivation.getMessageFormulas()) {
                                    formula.setMotivationMessage(motivation);
                                    databaseHelper.getFormulaDao().createOrUpdate(formula);
                                }
                                return null;
                            }
                        });
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                // Loading only after all rows are saved means the first request after an import
                // reads the imported data.
                loadMotivationFromDatabase(motivationType);
            }
        }.execute();
    }
    /**
     * Does the same writes as the overload above, but instead of loading it clears the caches, and
     * no callback is called.
     */
    private void saveMotivationsToDatabase( final ArrayList<Motivation> motivationList) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                for (Motivation motivation : motivationList) {
                    if (motivation.getValidator() != null)
                        databaseHelper.getValidatorDao().createOrUpdate(motivation.getValidator());
                }
                databaseHelper.getMotivationDao().callBatchTasks(new Callable<Object>() {
                    @Override
                    public Object call() throws Exception {
                        for (Motivation motivation : motivationList) {
                            databaseHelper.getMotivationDao().createOrUpdate(motivation);
                        }
                        return null;
                    }
                });
                for (final Motivation motivation : motivationList) {
                    if (motivation.getCaptionFormulas() != null)
                        databaseHelper.getFormulaDao().callBatchTasks(new Callable<Object>() {
                            @Override
                            public Object call() throws Exception {
                                for (Formula formula : motivation.getCaptionFormulas()) {
                                    formula.setMotivationCaption(motivation);
                                    databaseHelper.getFormulaDao().createOrUpdate(formula);
                                }
                                return null;
                            }
                        });
                    if (motivation.getMessageFormulas() != null)
                        databaseHelper.getFormulaDao().callBatchTasks(new Callable<Object>() {
                            @Override
                            public Object call() throws Exception {
                                for (Formula formula : motivation.getMessageFormulas()) {
                                    formula.setMotivationMessage(motivation);
                                    databaseHelper.getFormulaDao().createOrUpdate(formula);
                                }
                                return null;
                            }
                        });
                }
                // Replacing the caches forces the next load of each type to query again, including
                // the added rows. Done here, as loads run on the same serial executor and none is
                // running meanwhile.
                motivations = new ArrayList[4];
                lastPositions = new int[]{-1, -1, -1, -1};
                return null;
            }
        }.execute();
    }

    /**
     * Picks one motivation of the type in the background and hands it, or null, to the pending
     * callback on the main thread.
     */
    private void loadMotivationFromDatabase(final int motivationType) {

        new AsyncTask<Void, Void, Motivation>() {
            @Override
            protected Motivation doInBackground(Void... params) {
                try {
                    // The first load of a type queries all its rows in random order and caches
                    // them; later loads reuse that list until the caches are cleared.
                    if (motivations[motivationType]==null) {
                        QueryBuilder<Motivation, Object> queryBuilder = databaseHelper.getMotivationDao().queryBuilder();
                        queryBuilder.where().eq("type", motivationType);
                        queryBuilder.orderByRaw("RANDOM()");
                        motivations[motivationType] = (ArrayList<Motivation>) queryBuilder.query();
                    }
                        // start at a random position, skip the last shown one and wrap around until a valid motivation is found;
                        // after one round without one, the result is null
                        int startPosition = new Random().nextInt(motivations[motivationType].size());
                        for (int i = startPosition, tries = 0; tries < motivations[motivationType].size(); i++, tries++){
                            // Example with 4 items, last 2, start 2: i jumps to 3; if that fails,
                            // i wraps to 0, then 1, then 2 skips to 3 again, and after 4 tries the
                            // result is null. With one item, the skip wraps straight back to 0, so
                            // that item is returned again.
                            if (i==lastPositions[motivationType]) i++;
                            if (i>=motivations[motivationType].size()) i = 0;
                            // A motivation without a validator always qualifies; otherwise
                            // motivationUtils.isValid decides.
                            if (motivations[motivationType].get(i).getValidator()==null || motivationUtils.isValid(motivations[motivationType].get(i).getValidator()))
                            {
                                lastPositions[motivationType] = i;
                                return motivations[motivationType].get(i);
                            }
                        }
                } catch (SQLException e) {
                    // A query failure is only printed, and null is delivered as if no valid
                    // motivation were found.
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Motivation motivation) {
                // The callback is cleared after one delivery, so a reset or a second load that
                // finished first leaves this result undelivered.
                if (callback!=null) {
                    callback.onLoaded(motivation);
                    callback = null;
                }
            }
        }.execute();
    }


}
