/*
 * Screen contract that renders one Settings object.
 */
package de.ralmerel.smokerstop.ui.views;

import de.ralmerel.smokerstop.domain.model.Settings;

public interface SettingsView extends BaseView {

	void renderContent(Settings settings);
}
