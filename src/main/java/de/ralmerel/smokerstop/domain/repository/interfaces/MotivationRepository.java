package de.ralmerel.smokerstop.domain.repository.interfaces;

import de.ralmerel.smokerstop.domain.model.Motivation;

public interface MotivationRepository extends BaseRepository{

    interface Callback{
        void onLoaded(Motivation motivation);

        void onError();
    }

    /**
     * The motivation for the id arrives through the callback, not as a return value.
     */
    void loadMotivation(int id, Callback callback);

}
