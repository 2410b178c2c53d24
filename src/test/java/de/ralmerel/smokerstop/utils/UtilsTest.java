/*
 * Checks, under Robolectric with the application context, how Utils turns second counts into
 * German duration text and how it formats, replaces and parses currency amounts, plus
 * CurrencyTextFormatter's minor-unit text. The currency tests first write a currency code and
 * language into the SMOKERSTOP preferences. The duration tests expect German wording without
 * storing anything.
 */
package de.ralmerel.smokerstop.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Context;

import de.ralmerel.smokerstop.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Currency;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
	private static final int DAY = 86400;
	private Context c;

	@Before
	public void setUp() {
		c = Screens.application();
	}

	private void store(String currency, String language) {
		// commit() writes synchronously, so the Utils call that follows already sees the stored
		// values.
		c.getSharedPreferences("SMOKERSTOP", 0).edit().putString("CURRENCY_CODE", currency).putString("LOCALE_LANG", language).commit();
	}

	// elapsed time and time since

	@Test
	public void underAMinuteIsJustNowWithoutSinceOrUntil() {
		assertEquals("gerade eben", Utils.getElapsedTimeString(59, c));
		// A negative span under a minute also gives the bare phrase, without the "Noch" prefix
		// used for longer spans.
		assertEquals("gerade eben", Utils.getTimeSinceString(-59, c));
		assertEquals("1 Minute ", Utils.getElapsedTimeString(60, c));
	}

	@Test
	public void yearsMonthsAndDaysSplitBy365And31Days() {
		// 400 days plus 7380 s: 365 days make the year, 31 of the remaining 35 the month, 4 days
		// are left, and 7380 s is 2 h 3 min.
		assertEquals("1 Jahr 1 Monat 4 Tage 2 Stunden 3 Minuten ", Utils.getElapsedTimeString(400 * DAY + 7380, c));
		// 30 days stay days because a month takes 31; units that come out zero are left out.
		assertEquals("30 Tage ", Utils.getElapsedTimeString(30 * DAY, c));
	}

	@Test
	public void laterIsSinceEarlierIsUntil() {
		assertEquals("Erreicht seit: 2 Stunden ", Utils.getTimeSinceString(7200, c));
		assertEquals("Noch 2 Stunden ", Utils.getTimeSinceString(-7200, c));
	}

	// currency

	@Test
	public void currencySignFromStoredCurrencyDigitsFromStoredLanguage() {
		store("USD", "de");
		// The $ sign comes from USD, while de gives comma decimals, dot grouping and the sign
		// after a no-break space.
		assertEquals("1.234,50\u00a0$", Utils.addCurrencySign(c, 1234.5));
	}

	@Test
	public void formatCurrencyReplacesEveryEuroSpan() {
		store("EUR", "de");
		assertEquals("12,50\u00a0\u20ac und 3,00\u00a0\u20ac, 12,50\u00a0\u20ac",
				Utils.formatCurrency(c, "Euro12.5Euro und Euro3Euro, Euro12.5Euro"));
	}

	@Test
	public void stripCurrencySignFallsBackToPlainThenLocalNumberThenZero() {
		store("EUR", "de");
		// A plain number after the sign parses directly, the German-formatted output parses back,
		// and text without a number or an empty string gives 0.
		assertEquals(12.5, Utils.stripCurrencySign(c, "\u20ac 12.50"), 0);
		assertEquals(1234.5, Utils.stripCurrencySign(c, Utils.addCurrencySign(c, 1234.5)), 0);
		assertEquals(0, Utils.stripCurrencySign(c, "zwei Euro"), 0);
		assertEquals(0, Utils.stripCurrencySign(c, ""), 0);
	}

	@Test
	public void currencyTextIsMinorUnitsWithoutSymbol() {
		Currency eur = Currency.getInstance("EUR");
		// The digits are read as cents, so the last two become the fraction, and a leading minus
		// is kept.
		assertEquals("-12.34", CurrencyTextFormatter.formatText("-1234", eur, Locale.US));
		assertEquals("123,456,789,012.34", CurrencyTextFormatter.formatText("12345678901234", eur, Locale.US));
		assertEquals("-", CurrencyTextFormatter.formatText("-", eur, Locale.US));
	}

	@Test
	public void currencyTextRejectsEmptyAndFifteenCharacters() {
		// The second value has 15 characters, one more than the 14-digit value accepted above.
		for (String val : new String[] {"", "-12345678901234"}) {
			try {
				CurrencyTextFormatter.formatText(val, Currency.getInstance("EUR"), Locale.US);
				fail(val);
			} catch (IllegalArgumentException expected) {
			}
		}
	}
}
