/*
 * Screen contract to render a SmokingBehaviour, open a date prompt for a Calendar, or flag a wrong
 * date.
 */
package de.ralmerel.smokerstop.ui.views;

import de.ralmerel.smokerstop.domain.model.SmokingBehaviour;

import java.util.Calendar;

public interface SmokingBehaviourView extends BaseView {
	void openDateChangerPrompt(final Calendar calendarTo);

	void renderContent(SmokingBehaviour smokingBehaviour);

	void showWrongDate(Calendar smokestopCalendar);
}
