/*
 * Holds the user's preferences: goal and health-status notifications, both on by default, and a
 * widget mode that defaults to TIME. The no-argument constructor keeps these defaults, and the
 * three-argument one replaces all of them.
 */
package de.ralmerel.smokerstop.domain.model;

import java.io.Serializable;

public class Settings implements Serializable {


	public Settings() {}

	public Settings( final boolean notifyGoals, final boolean notifyHealthStatus, final WidgetMode widgetMode ) {
		this.notifyGoals = notifyGoals;
		this.notifyHealthStatus = notifyHealthStatus;
		this.widgetMode = widgetMode;
	}
	/**
	 * Field initializers run before either constructor body, so the three-argument constructor's
	 * values replace these defaults.
	 */
	private boolean notifyGoals = true;
	private boolean notifyHealthStatus = true;
	private WidgetMode widgetMode = WidgetMode.TIME;

	/**
	 * Choices for what the widget shows; TIME is the default.
	 */
	public enum WidgetMode {
		TIME,
		MONEY,
		CIGARETTES
	}

	public boolean isNotifyGoals() {
		return notifyGoals;
	}

	public void setNotifyGoals( boolean notifyGoals ) {
		this.notifyGoals = notifyGoals;
	}

	public boolean isNotifyHealthStatus() {
		return notifyHealthStatus;
	}

	public void setNotifyHealthStatus( boolean notifyHealthStatus ) {
		this.notifyHealthStatus = notifyHealthStatus;
	}

	public WidgetMode getWidgetMode() {
		return widgetMode;
	}

	public void setWidgetMode( final WidgetMode widgetMode ) {
		this.widgetMode = widgetMode;
	}
}
