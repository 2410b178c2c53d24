/*
 * Defines locally kept app data. It covers per-goal load flags keyed by goal name, the smoking
 * behaviour, settings, an app start counter, and the ids of the last notified health status and
 * goal. It also covers a next-rating number and the stored app version with a check against the
 * current one. Through BaseRepository, every implementation also provides reset.
 */
package de.ralmerel.smokerstop.domain.repository.interfaces;

import de.ralmerel.smokerstop.domain.model.Settings;
import de.ralmerel.smokerstop.domain.model.SmokingBehaviour;

public interface LocalDataRepository extends BaseRepository {

    Boolean getCanLoadGoal(String goalName);

    void setCanLoadGoal(String goalName);

    SmokingBehaviour loadSmokingBehaviour();

    void saveSmokingBehaviour(SmokingBehaviour smokingBehaviour);

    boolean hasSmokingBehaviour();

    void saveSettings(Settings settings);

    Settings loadSettings();

    void countAppStart();

    int loadAppStartCount();

    long loadLastNotifiedHealthStatus();

    void saveLastNotifiedHealthStatus(long healthStatusId);

    long loadLastNotifiedGoal();

    void saveLastNotifiedGoal(long goalId);

    int loadNextRating();

    void saveNextRating(int nextRating);

    int loadAppVersion();

    void saveAppVersion(int appVersion);

    void setCurrentAppVersion();

    boolean isAppVersionCurrent();
}
