package de.ralmerel.smokerstop;

import de.greenrobot.event.EventBus;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;

/**
 * Each test creates the application anew, which installs EventBus's default instance again; the
 * one from the test before is dropped first.
 */
public class ResetEventBus implements TestEnvironmentLifecyclePlugin {
	@Override
	public void onSetupApplicationState() {
		ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
	}
}
