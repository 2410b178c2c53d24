package de.ralmerel.smokerstop.domain.repository.interfaces;

import de.ralmerel.smokerstop.domain.model.Motivation;

public interface MotivationRepository extends BaseRepository{

    interface Callback{
        void onLoaded(Motivation motivation);

        void onError();
    }

    /**
     * The motivation of the type arrives through the callback, not as a return value.
     */
    void loadMotivation(int motivationType, Callback callback);

}
