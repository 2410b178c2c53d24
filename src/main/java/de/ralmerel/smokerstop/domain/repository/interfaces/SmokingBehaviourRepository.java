/*
 * Defines smoking behaviour access: a presence check, load and save, plus time, money and
 * cigarette totals counted from the smoke stop date.
 */
package de.ralmerel.smokerstop.domain.repository.interfaces;

import de.ralmerel.smokerstop.domain.model.SmokingBehaviour;

public interface SmokingBehaviourRepository extends BaseRepository{

     boolean hasSmokingBehaviour();

     SmokingBehaviour loadSmokingBehaviour();

     void saveSmokingBehaviour(SmokingBehaviour smokingBehaviour);

    long getTimeSinceSmokeStop();

    double getMoneySinceSmokeStop();

    double getCigarettesSinceSmokeStop();

}
