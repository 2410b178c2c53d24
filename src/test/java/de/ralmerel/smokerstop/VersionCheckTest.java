/*
 * Restarts the application to check its version handling. When the stored version differs,
 * onCreate stores the current one, clears the health statuses and removes the goal created with -1
 * as its third argument while keeping the one created with 1000. With the same version, goals are
 * kept.
 */
package de.ralmerel.smokerstop;

import static org.junit.Assert.assertEquals;

import de.ralmerel.smokerstop.domain.model.Goal;
import de.ralmerel.smokerstop.domain.model.HealthStatus;
import de.ralmerel.smokerstop.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {
	private MainApplication app;

	@Before
	public void setUp() {
		app = Screens.application();
	}

	/** Starts the application again, as after an update; the default EventBus may only be installed once. */
	private void restart() {
		// Drops the previous default EventBus first, so onCreate can install it again.
		new ResetEventBus().onSetupApplicationState();
		app.onCreate();
	}

	private List<String> goalNames() {
		List<String> names = new ArrayList<>();
		for (Goal goal : app.databaseHelper.getGoalDao().queryForAll()) {
			names.add(goal.getName());
		}
		return names;
	}

	@Test
	public void changedVersionClearsAllButOwnGoalsAndStoresVersion() {
		app.databaseHelper.getGoalDao().create(new Goal(10, "seeded", -1));
		app.databaseHelper.getGoalDao().create(new Goal(20, "own", 1000));
		app.databaseHelper.getHealthStatusDao().create(new HealthStatus(0, 0, 60));
		// Storing 0 sets up the changed-version case that the assertions below rely on.
		app.localDataRepository.saveAppVersion(0);
		restart();
		assertEquals(Utils.getAppVersion(app), app.localDataRepository.loadAppVersion());
		assertEquals(Arrays.asList("own"), goalNames());
		assertEquals(0, app.databaseHelper.getHealthStatusDao().countOf());
	}

	@Test
	public void sameVersionKeepsData() {
		app.databaseHelper.getGoalDao().create(new Goal(10, "seeded", -1));
		restart();
		assertEquals(Arrays.asList("seeded"), goalNames());
	}
}
