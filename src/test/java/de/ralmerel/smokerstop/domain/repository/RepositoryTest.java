/*
 * Tests the repositories by building them by hand and setting their fields directly. The goal
 * repository shares a stub behaviour repository that reports 5000 seconds and 50 money since the
 * stop. Covered are goal ordering and next/last selection, the health percentage, storing health
 * statuses once when two loads overlap, a motivation type with no valid entry, and local
 * preference defaults and round trips.
 */
package de.ralmerel.smokerstop.domain.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import com.google.gson.Gson;

import de.ralmerel.smokerstop.MainApplication;
import de.ralmerel.smokerstop.Screens;
import de.ralmerel.smokerstop.domain.database.DatabaseHelper;
import de.ralmerel.smokerstop.domain.model.Goal;
import de.ralmerel.smokerstop.domain.model.HealthStatus;
import de.ralmerel.smokerstop.domain.model.Motivation;
import de.ralmerel.smokerstop.domain.model.Settings;
import de.ralmerel.smokerstop.domain.model.SmokingBehaviour;
import de.ralmerel.smokerstop.domain.model.Validator;
import de.ralmerel.smokerstop.domain.repository.interfaces.HealthStatusRepository;
import de.ralmerel.smokerstop.domain.repository.interfaces.MotivationRepository;
import de.ralmerel.smokerstop.domain.repository.interfaces.SmokingBehaviourRepository;
import de.ralmerel.smokerstop.utils.MotivationUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RepositoryTest {
	private final MyGoalRepository goals = new MyGoalRepository();
	private final MyLocalDataRepository local = new MyLocalDataRepository();

	@Before
	public void setUp() {
		MainApplication app = Screens.application();
		local.context = app;
		local.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(app);
		local.editor = local.sharedPreferences.edit();
		local.gson = new Gson();
		// 50 saved since the stop, 0.01 a second
		goals.smokingBehaviourRepository = new SmokingBehaviourRepository() {
			public void reset() {}
			public boolean hasSmokingBehaviour() { return true; }
			public SmokingBehaviour loadSmokingBehaviour() {
				SmokingBehaviour b = new SmokingBehaviour();
				// 864 per pack of one at one a day is 864 over 86400 seconds, the 0.01 a second
				// named above.
				b.setPricePerPack(864);
				b.setCigarettesPerPack(1);
				b.setCigarettesPerDay(1);
				return b;
			}
			public void saveSmokingBehaviour(SmokingBehaviour b) {}
			public long getTimeSinceSmokeStop() { return 5000; }
			public double getMoneySinceSmokeStop() { return 50; }
			public double getCigarettesSinceSmokeStop() { return 1; }
		};
	}

	/**
	 * Replaces the list with goals that have an empty name and -1 as third argument.
	 */
	private void seed(double... prices) {
		goals.goals.clear();
		for (double price : prices) {
			goals.goals.add(new Goal(price, "", -1));
		}
	}

	private List<Double> prices() {
		List<Double> prices = new ArrayList<>();
		for (Goal goal : goals.goals) {
			prices.add(goal.getPrice());
		}
		return prices;
	}

	// goals

	@Test
	public void goalsSortByPercentThenLowerPrice() {
		seed(200, 100, 50, 40);
		// With 0.01 a second, 1000 seconds save 10 of this goal's 20, or 50%, the same as 50 of
		// 100. The lower price breaks that tie.
		goals.goals.add(new Goal(20, "", System.currentTimeMillis() / 1000 - 1000));
		// Only called for its side effect of sorting goals.goals in place.
		goals.loadNextFulfilledGoal();
		assertEquals(Arrays.asList(40.0, 50.0, 20.0, 100.0, 200.0), prices());
		// The 100 goal needs 10000 s at 0.01 a second; 5000 s have passed, so -5000 remain.
		assertEquals(-5000, goals.goals.get(3).getElapsedTime());
	}

	@Test
	public void nextGoalIsTheClosestUnreachedOrNone() {
		seed(40, 200, 60, 100);
		// With 50 saved, 40 is reached and 60 is the cheapest unreached goal. When every goal is
		// reached, null is returned.
		assertEquals(60, goals.loadNextFulfilledGoal().getPrice(), 0);
		seed(40, 50);
		assertNull(goals.loadNextFulfilledGoal());
	}

	@Test
	public void lastGoalIsTheSmallestReachedOrNone() {
		seed(100, 40, 50);
		// With 50 saved, 40 and 50 are reached and the higher-priced one, 50, is returned. If
		// nothing is reached, the result is null.
		assertEquals(50, goals.loadLastFulfilledGoal().getPrice(), 0);
		seed(100);
		assertNull(goals.loadLastFulfilledGoal());
	}

	// health status

	@Test
	public void healthPercentIsTimeOverNeededClamped() {
		// Needs 1000. Being 500 short gives 50%. Going 2000 short would be negative and is clamped
		// to 0, and a positive value would exceed 100 and is clamped there.
		HealthStatus status = new HealthStatus(0, 0, 1000);
		status.setElapsedTime(-500);
		assertEquals(50, status.getPercent());
		status.setElapsedTime(-2000);
		assertEquals(0, status.getPercent());
		status.setElapsedTime(500);
		assertEquals(100, status.getPercent());
	}

	@Test
	public void healthStatusesAreStoredOnceWhenLoadedTwiceOnAFreshInstall() {
		MainApplication app = Screens.application();
		MyHealthStatusRepository repository = new MyHealthStatusRepository();
		repository.context = app;
		repository.resources = app.getResources();
		repository.gson = new Gson();
		repository.databaseHelper = new DatabaseHelper(app);
		repository.smokingBehaviourRepository = goals.smokingBehaviourRepository;
		final List<Integer> sizes = new ArrayList<>();
		HealthStatusRepository.Callback callback = new HealthStatusRepository.Callback() {
			public void onLoaded(ArrayList<HealthStatus> healthStatuses) { sizes.add(healthStatuses.size()); }
			public void onError() {}
		};
		List<Runnable> queued = new ArrayList<>();
		// Queues AsyncTasks instead of running them, so both loads start before either finishes.
		ShadowPausedAsyncTask.overrideExecutor(queued::add);
		repository.loadHealthStatusList(callback);
		repository.loadHealthStatusList(callback);
		while (!queued.isEmpty()) {
			// Runs one task at a time and idles in between, so each task's posted result is
			// delivered before the next task runs.
			queued.remove(0).run();
			Screens.idle();
		}
		assertEquals(10, repository.databaseHelper.getHealthStatusDao().countOf());
		// Ten rows are stored once, and only one callback with ten entries is expected.
		assertEquals(Arrays.asList(10), sizes);
	}

	// motivations

	@Test
	public void typeWithNoValidMotivationLoadsNone() {
		MainApplication app = Screens.application();
		MyMotivationRepository repository = new MyMotivationRepository();
		repository.context = app;
		repository.resources = app.getResources();
		repository.gson = new Gson();
		repository.databaseHelper = new DatabaseHelper(app);
		repository.motivationUtils = new MotivationUtils() {
			int checks;
			public boolean isValid(Validator validator) {
				// Every check fails. The cap of 4 for two motivations fails the test if picking
				// keeps retrying.
				assertTrue("the pick never ends", ++checks <= 4);
				return false;
			}
		};
		repository.motivations[1] = new ArrayList<>(Arrays.asList(new Motivation(0, 0, 1, new Validator(), null, null),
				new Motivation(0, 0, 1, new Validator(), null, null)));
		final List<Motivation> loaded = new ArrayList<>();
		repository.loadMotivation(1, new MotivationRepository.Callback() {
			public void onLoaded(Motivation motivation) { loaded.add(motivation); }
			public void onError() {}
		});
		Screens.idle();
		// A single callback carrying null is expected when no motivation is valid.
		assertEquals(Arrays.asList((Motivation) null), loaded);
	}

	// local data

	@Test
	public void appStartsAreCountedFromZero() {
		// Reads from the real default preferences set up in setUp.
		assertEquals(0, local.loadAppStartCount());
		local.countAppStart();
		assertEquals(1, local.loadAppStartCount());
	}

	@Test
	public void nextRatingDefaultsToThree() {
		// Until saved, the next rating reads as 3.
		assertEquals(3, local.loadNextRating());
		local.saveNextRating(7);
		assertEquals(7, local.loadNextRating());
	}

	@Test
	public void settingsDefaultAndRoundTrip() {
		Settings settings = local.loadSettings();
		// Defaults are both notifications on and MONEY mode.
		assertTrue(settings.isNotifyGoals() && settings.isNotifyHealthStatus());
		assertEquals(Settings.WidgetMode.MONEY, settings.getWidgetMode());
		local.saveSettings(new Settings(false, true, Settings.WidgetMode.CIGARETTES));
		settings = local.loadSettings();
		assertFalse(settings.isNotifyGoals());
		assertTrue(settings.isNotifyHealthStatus());
		assertEquals(Settings.WidgetMode.CIGARETTES, settings.getWidgetMode());
	}

	@Test
	public void deletedGoalNameIsNotLoadedAgain() {
		// Each name is tracked on its own, so blocking one leaves others loadable.
		assertTrue(local.getCanLoadGoal("Urlaub"));
		local.setCanLoadGoal("Urlaub");
		assertFalse(local.getCanLoadGoal("Urlaub"));
		assertTrue(local.getCanLoadGoal("Kino"));
	}
}
