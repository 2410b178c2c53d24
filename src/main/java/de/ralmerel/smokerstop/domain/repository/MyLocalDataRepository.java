/*
 * Keeps small pieces of app state in SharedPreferences: the stored app version, the smoking
 * behaviour as a Gson JSON string, an app-start counter, the next rating value, notification and
 * widget settings, the ids last notified for goals and health status, and one load flag per goal
 * name. Reads go through the injected SharedPreferences. Writes end with commit, which stores the
 * change synchronously before the method returns. Fields are filled by field injection after the
 * empty constructor, so no method may be called before injection.
 */
package de.ralmerel.smokerstop.domain.repository;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import de.ralmerel.smokerstop.domain.model.Settings;
import de.ralmerel.smokerstop.domain.model.SmokingBehaviour;
import de.ralmerel.smokerstop.domain.repository.interfaces.LocalDataRepository;
import de.ralmerel.smokerstop.utils.Utils;

import javax.inject.Inject;

public class MyLocalDataRepository implements LocalDataRepository {
    @Inject
    Context context;
    @Inject
    SharedPreferences sharedPreferences;
    @Inject
    SharedPreferences.Editor editor;
    @Inject
    Gson gson;

    /**
     * Stored preferences are kept; this repository holds no in-memory state that would need
     * clearing.
     */
    @Override
    public void reset() {

    }

    @Inject
    public MyLocalDataRepository() {
    }

    @Override
    public boolean isAppVersionCurrent() {
        // Integer.MIN_VALUE as the default makes a missing entry compare unequal to a normal
        // versionCode, so a first run reads as not current until setCurrentAppVersion is called.
        return sharedPreferences.getInt("app_version", Integer.MIN_VALUE) == getAppVersion();
    }

    private int getAppVersion(){
        try{
            // Reads this package's own versionCode; the checked NameNotFoundException is wrapped
            // in an unchecked RuntimeException so callers need no handling.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        }catch (PackageManager.NameNotFoundException e){
            throw new RuntimeException("Could not get package name: " + e);
        }
    }
    @Override
    public void setCurrentAppVersion() {
        // After this, isAppVersionCurrent returns true until the installed versionCode changes.
        editor.putInt("app_version", getAppVersion());
        editor.commit();
    }


    @Override
    public boolean hasSmokingBehaviour() {
        // Tests only whether the key exists; an empty stored string counts as present here, while
        // loadSmokingBehaviour treats it like a missing one.
        return sharedPreferences.getString("smoking_behaviour", null) != null;
    }

    @Override
    public SmokingBehaviour loadSmokingBehaviour() {
        String jsonString = sharedPreferences.getString("smoking_behaviour", null);
        // For a missing or empty entry, a default SmokingBehaviour is created and saved at once,
        // so later calls deserialize the stored copy.
        if (!Utils.isNullOrEmpty(jsonString)) {
            return new GsonBuilder().create().fromJson(jsonString, SmokingBehaviour.class);
        } else {
            SmokingBehaviour smokingBehaviour = new SmokingBehaviour();
            saveSmokingBehaviour(smokingBehaviour);
            return smokingBehaviour;
        }
    }

    @Override
    public void saveSmokingBehaviour(SmokingBehaviour smokingBehaviour) {
        String jsonString = gson.toJson(smokingBehaviour);
        editor.putString("smoking_behaviour", jsonString);
        editor.commit();
    }

    @Override
    public void countAppStart() {
        // The -1 default and pre-increment mean the first call stores 0 and the second stores 1,
        // so after n calls the value is n-1; loadAppStartCount returns 0 both before and after the
        // first call.
        int count = sharedPreferences.getInt("app_start_count", -1);
        editor.putInt("app_start_count", ++count);
        editor.commit();
    }

    @Override
    public int loadAppStartCount() {
        return sharedPreferences.getInt("app_start_count", 0);
    }

    @Override
    public int loadNextRating() {
        // Returns 3 when no rating value has been saved yet.
        return sharedPreferences.getInt("next_app_rating", 3);
    }

    @Override
    public void saveNextRating(int nextRating) {
        editor.putInt("next_app_rating", nextRating);
        editor.commit();
    }

    @Override
    public Settings loadSettings() {
        // widget_mode holds the enum ordinal written by saveSettings; with no entry the default 1
        // selects the second WidgetMode constant, and a stored number outside the enum's range
        // throws ArrayIndexOutOfBoundsException.
        return new Settings(
                sharedPreferences.getBoolean("notify_goals", true),
                sharedPreferences.getBoolean("notify_health_status", true),
                Settings.WidgetMode.values()[sharedPreferences.getInt("widget_mode", 1)]
        );
    }

    @Override
    public void saveSettings(Settings settings) {
        editor.putBoolean("notify_goals", settings.isNotifyGoals());
        editor.putBoolean("notify_health_status", settings.isNotifyHealthStatus());
        // The ordinal is stored, so reordering WidgetMode constants changes which mode an existing
        // stored number maps back to.
        editor.putInt("widget_mode", settings.getWidgetMode().ordinal());
        editor.commit();
    }

    @Override
    public long loadLastNotifiedGoal() {
        // Returns -1 until saveLastNotifiedGoal has stored an id; the health-status variant below
        // works the same way.
        return sharedPreferences.getLong("last_notified_goal", -1l);
    }

    @Override
    public long loadLastNotifiedHealthStatus() {
        return sharedPreferences.getLong("last_notified_health_status", -1l);
    }

    @Override
    public void saveLastNotifiedGoal(long goalId) {
        editor.putLong("last_notified_goal", goalId);
        editor.commit();
    }

    @Override
    public void saveLastNotifiedHealthStatus(long healthStatusId) {
        editor.putLong("last_notified_health_status", healthStatusId);
        editor.commit();
    }

    @Override
    public int loadAppVersion() {
        // Same key and default as isAppVersionCurrent, so it returns Integer.MIN_VALUE before any
        // version is saved.
        return sharedPreferences.getInt("app_version", Integer.MIN_VALUE);
    }

    @Override
    public void saveAppVersion(int appVersion) {
        // Writes the same key as setCurrentAppVersion, but with a number chosen by the caller
        // instead of the installed versionCode.
        editor.putInt("app_version", appVersion);
        editor.commit();
    }

    @Override
    public Boolean getCanLoadGoal(String goalName) {
        // Each goalName has its own flag. It reads true until setCanLoadGoal stores false, and
        // nothing here sets it back.
        return sharedPreferences.getBoolean("app_can_load_goal_"+goalName, true);
    }

    @Override
    public void setCanLoadGoal(String goalName) {
        // Takes a new Editor from edit() rather than the injected one and commits only this flag.
        sharedPreferences.edit().putBoolean("app_can_load_goal_" +goalName,false).commit();
    }
}
