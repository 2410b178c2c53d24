/*
 * Screen contract for health statuses: render them, optionally with one expanded row, report the
 * selected position, or show a no-selection error.
 */
package de.ralmerel.smokerstop.ui.views;

import de.ralmerel.smokerstop.domain.model.HealthStatus;

import java.util.ArrayList;

public interface HealthStatusView extends BaseView {
	void renderContent(final ArrayList<HealthStatus> healthStatuses);

	void renderContent(final ArrayList<HealthStatus> healthStatuses,final int expandedPosition);

	void showNoSelectionError();

	int getSelectedPosition();
}
