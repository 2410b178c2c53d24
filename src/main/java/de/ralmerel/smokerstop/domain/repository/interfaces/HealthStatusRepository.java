/*
 * Defines health status data access: the full list is delivered through Callback, and the last
 * fulfilled status is returned directly.
 */
package de.ralmerel.smokerstop.domain.repository.interfaces;

import de.ralmerel.smokerstop.domain.model.HealthStatus;

import java.util.ArrayList;

public interface HealthStatusRepository extends BaseRepository {

    interface Callback {
        void onLoaded(ArrayList<HealthStatus> healthStatuses);

        void onError();
    }

    void loadHealthStatusList(Callback callback);

    HealthStatus loadLastFulfilledHealthStatus();



}
