/*
 * Holds the user's smoking behaviour and derives quit statistics from it. Loading and saving go
 * through the injected LocalDataRepository, and the last loaded or saved value is cached in a
 * field. The time elapsed since the stop date is the base for the money and cigarette totals,
 * which multiply per-second rates by it. All three statistics methods return -1 when no behaviour
 * is stored.
 */
package de.ralmerel.smokerstop.domain.repository;

import android.content.Context;
import android.content.res.Resources;

import de.ralmerel.smokerstop.domain.model.SmokingBehaviour;
import de.ralmerel.smokerstop.domain.repository.interfaces.LocalDataRepository;
import de.ralmerel.smokerstop.domain.repository.interfaces.SmokingBehaviourRepository;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class MySmokingBehaviourRepository implements SmokingBehaviourRepository{

    @Inject
    Context context;
    @Inject
    Resources resources;
    @Inject
    LocalDataRepository localDataRepository;

    /**
     * Cache for the behaviour; it is null until the first successful load or any save.
     */
    SmokingBehaviour smokingBehaviour;

    @Inject
    public MySmokingBehaviourRepository() {

    }

    @Override
    public void reset() {

    }

    public boolean hasSmokingBehaviour(){
        // Asks storage directly and does not consult the cache.
        return localDataRepository.hasSmokingBehaviour();
    }

    public SmokingBehaviour loadSmokingBehaviour(){
        // A null result from storage is not cached, so the next call reads storage again.
        if(smokingBehaviour == null){
            smokingBehaviour = localDataRepository.loadSmokingBehaviour();
        }
        return smokingBehaviour;
    }

    public void saveSmokingBehaviour(SmokingBehaviour smokingBehaviour){
        // The cache is replaced first, so later loads return this object without reading storage.
        this.smokingBehaviour = smokingBehaviour;
        localDataRepository.saveSmokingBehaviour(smokingBehaviour);
    }

    @Override
    public long getTimeSinceSmokeStop() {
        // This call also fills the field read on the following lines.
        if(loadSmokingBehaviour() == null){
            return -1;
        }
        Calendar calendarCurrentDate = Calendar.getInstance();
        Date currentDate = calendarCurrentDate.getTime();
        Date smokingStopDate = smokingBehaviour.getSmokeStopDate().getTime();
        // Example: a stop date 90 minutes ago gives a diff of 5,400,000 ms, which becomes 5400
        // seconds. A future stop date yields a negative value.
        long diff = currentDate.getTime() - smokingStopDate.getTime();
        return TimeUnit.MILLISECONDS.toSeconds(diff);
    }

    @Override
    public double getMoneySinceSmokeStop() {
        long timeSinceStop = getTimeSinceSmokeStop();
        // Any negative time counts as missing data, whether it is the -1 for no behaviour or a
        // stop date in the future.
        if(timeSinceStop < 0){
            return -1;
        }
        double moneyPerSecond = smokingBehaviour.getMoneyPerSecond();
        // Example: a rate of 0.0001 per second over 5400 seconds gives 0.54.
        return moneyPerSecond * timeSinceStop;
    }

    @Override
    public double getCigarettesSinceSmokeStop() {
        long timeSinceStop = getTimeSinceSmokeStop();
        // Same guard as for money: a negative time returns -1 and never a negative count.
        if(timeSinceStop < 0){
            return -1;
        }
        double smokePerSecond = smokingBehaviour.getCigarettesPerSecond();
        return smokePerSecond * timeSinceStop;
    }
}
