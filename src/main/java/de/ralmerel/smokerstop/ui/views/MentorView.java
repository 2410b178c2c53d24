/*
 * Screen contract that shows elapsed time, saved money and saved cigarettes, one Motivation, and a
 * loading state.
 */
package de.ralmerel.smokerstop.ui.views;

import de.ralmerel.smokerstop.domain.model.Motivation;

public interface MentorView extends BaseView{
	void renderSmokingBehaviour(final long elapsedTime, final double savedMoney, final int savedCigarettes);

	void renderMotivation(final Motivation motivation);

	void setLoading(boolean loads);
}
