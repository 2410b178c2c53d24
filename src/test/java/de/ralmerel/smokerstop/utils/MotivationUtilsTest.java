/*
 * Tests MotivationUtils' formula results, number formats and validators. A stub behaviour
 * repository returns the mutable fields time, money and cigarettes, with tar 10 and nicotine 0.8.
 * A stub goal repository returns next and last. Formulas and validators are parsed from short JSON
 * with Gson, so only the fields a case needs are set. setUp fixes the currency and language
 * preferences to EUR and de.
 */
package de.ralmerel.smokerstop.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import de.ralmerel.smokerstop.Screens;
import de.ralmerel.smokerstop.domain.model.Formula;
import de.ralmerel.smokerstop.domain.model.Goal;
import de.ralmerel.smokerstop.domain.model.SmokingBehaviour;
import de.ralmerel.smokerstop.domain.model.Validator;
import de.ralmerel.smokerstop.domain.repository.interfaces.GoalRepository;
import de.ralmerel.smokerstop.domain.repository.interfaces.SmokingBehaviourRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MotivationUtilsTest {
	private final MotivationUtils utils = new MotivationUtils();
	/**
	 * Defaults for the stub: 100 seconds, 50 money and 20 cigarettes. Tests change them before
	 * calling.
	 */
	private long time = 100;
	private double money = 50;
	private double cigarettes = 20;
	private Goal next;
	private Goal last;

	@Before
	public void setUp() {
		utils.context = Screens.application();
		utils.context.getSharedPreferences("SMOKERSTOP", 0).edit().putString("CURRENCY_CODE", "EUR").putString("LOCALE_LANG", "de").commit();
		utils.smokingBehaviourRepository = new SmokingBehaviourRepository() {
			public void reset() {}
			public boolean hasSmokingBehaviour() { return true; }
			public SmokingBehaviour loadSmokingBehaviour() {
				SmokingBehaviour b = new SmokingBehaviour();
				b.setTar(10);
				b.setNicotine(0.8);
				return b;
			}
			public void saveSmokingBehaviour(SmokingBehaviour b) {}
			public long getTimeSinceSmokeStop() { return time; }
			public double getMoneySinceSmokeStop() { return money; }
			public double getCigarettesSinceSmokeStop() { return cigarettes; }
		};
		utils.goalRepository = new GoalRepository() {
			public void reset() {}
			public void loadGoalList(ListCallback callback) {}
			public void saveGoal(Goal goal, ListCallback callback) {}
			public void deleteGoal(Goal goal, ListCallback callback) {}
			public Goal loadNextFulfilledGoal() { return next; }
			public Goal loadLastFulfilledGoal() { return last; }
		};
	}

	private String result(int type, double unit) {
		// Output format 8 gives a plain two-decimal number, as format(2.456, 8) shows.
		return utils.getResult(new Gson().fromJson("{formulaType:" + type + ",outputFormat:8,unit:" + unit + "}", Formula.class));
	}

	private String format(double number, int output) {
		return utils.format(number, new Gson().fromJson("{outputFormat:" + output + "}", Formula.class));
	}

	private boolean valid(int type, Long lower, Long upper) {
		return utils.isValid(new Gson().fromJson("{validatorType:" + type + ",lowerBoundary:" + lower + ",upperBoundary:" + upper + "}", Validator.class));
	}

	// formula results

	@Test
	public void resultsFromTimeMoneyAndCigarettes() {
		// The values fit time 100, money 50 and 20 cigarettes. 1000 - 100 = 900, 1000 + 100 =
		// 1100, 1000 × 100 = 100000, 20 × 2 = 40 and 50 × 2 = 100. Type 8 gives the 20 cigarettes,
		// and 20 × 10 tar = 200 and 20 × 0.8 nicotine = 16.
		assertEquals("900.00", result(0, 1000));
		assertEquals("1100.00", result(1, 1000));
		assertEquals("100000.00", result(2, 1000));
		assertEquals("40.00", result(3, 2));
		assertEquals("1.00", result(4, 2));
		assertEquals("100.00", result(5, 2));
		assertEquals("50.00", result(6, 75));
		assertEquals("20.00", result(8, 1000));
		assertEquals("200.00", result(11, 0));
		assertEquals("16.00", result(12, 0));
	}

	@Test
	public void resultsFromNextAndLastGoal() {
		next = new Goal(150, "Fahrrad", -1);
		last = new Goal(30, "Kino", -1);
		assertEquals("200.00", result(7, 0));
		assertEquals("Fahrrad", result(10, 0));
		assertEquals("Kino", result(9, 0));
	}

	@Test
	public void outputFormatsKeepFractionsOnlyBeyondMinutes() {
		// Whole hours drop the 0.9 second fraction. 5400 s reads as 90 minutes or 1.5 hours, and
		// 31 days count as 1.0 month.
		assertEquals("2 Stunden ", format(7200.9, 0));
		assertEquals("90 Minuten", format(5400, 1));
		assertEquals("1.5 Stunden", format(5400, 2));
		assertEquals("2.5 Tage", format(2.5 * 86400, 3));
		assertEquals("3.0 Wochen", format(3 * 604800, 4));
		assertEquals("1.0 Monate", format(31 * 86400, 5));
		assertEquals("1,50\u00a0\u20ac", format(1.5, 6));
		assertEquals("2.5 Meter", format(2.5, 7));
		assertEquals("2.46", format(2.456, 8));
	}

	// validators

	@Test
	public void timeBoundsAreExclusive() {
		// Both bounds are exclusive: 10 and 20 fail, and 11 passes.
		time = 10;
		assertFalse(valid(0, 10L, 20L));
		time = 11;
		assertTrue(valid(0, 10L, 20L));
		time = 20;
		assertFalse(valid(0, 10L, 20L));
	}

	@Test
	public void missingBoundIsOpen() {
		// A null bound does not limit, so even the extreme long values pass.
		time = Long.MAX_VALUE;
		assertTrue(valid(0, 10L, null));
		time = Long.MIN_VALUE;
		assertTrue(valid(0, null, 20L));
	}

	@Test
	public void moneyAndCigarettesAreTruncatedWholeNumbers() {
		// 10.9 and 10.5 are cut to 10, which does not exceed the exclusive lower bound of 10; 11
		// does.
		money = 10.9;
		assertFalse(valid(1, 10L, null));
		cigarettes = 10.5;
		assertFalse(valid(4, 10L, null));
		cigarettes = 11;
		assertTrue(valid(4, 10L, null));
	}

	@Test
	public void goalValidatorsOnlyAskForAGoal() {
		// Both types fail while no goal exists. Once both goals are set, both pass even though the
		// lower bound lies above the upper.
		assertFalse(valid(2, 1000L, 0L));
		assertFalse(valid(3, 1000L, 0L));
		next = new Goal(150, "Fahrrad", -1);
		last = new Goal(30, "Kino", -1);
		assertTrue(valid(2, 1000L, 0L));
		assertTrue(valid(3, 1000L, 0L));
	}
}
