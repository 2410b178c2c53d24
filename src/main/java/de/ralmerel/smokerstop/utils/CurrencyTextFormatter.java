package de.ralmerel.smokerstop.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

/**
 * Provides method's for applying a Currency format to a pure digit String {@link #formatText(String, Currency, Locale)}
 * and {@link #formatText(String, Currency, Locale, Locale)}.
 * The result is a formatted String containing a decimal separator and no currency symbol.
 */
public final class CurrencyTextFormatter {
    /**
     * Maximum number of digits that are allowed to be parsed.
     */
    static final int MAX_RAW_INPUT_LENGTH = 15;

    /**
     * Private constructor to avoid instantiation of this class. Only static methods in this class.
     */
    private CurrencyTextFormatter() {
    }

    /**
     * Takes a pure digit String and returns a formatted String depending on Locale.
     * Locale.US is used as a fall back value if no currency format is available for the locale.
     * <p>
     * input (cents): "600"; output: "6.00" (depending on locale).
     *
     * @param val      String value containing only digits (a parseable long value).
     * @param currency Currency (not used by the formatting).
     * @param locale   Locale used for the String representation.
     * @return a Currency representative String of given parameter val according to locale.
     */
    public static String formatText(String val, Currency currency, Locale locale) {
        return formatText(val, currency, locale, Locale.US);
    }

    /**
     * Takes a pure digit String and returns a formatted String depending on Locale.
     * If no currency format is available for the locale, the defaultLocale will be used as a fall back value.
     * <p>
     * input (cents): "600"; output: "6.00" (depending on locale).
     *
     * @param val           String value containing only digits (a parseable long value).
     * @param currency      Currency (not used by the formatting).
     * @param locale        Locale used for the String representation.
     * @param defaultLocale fall back Locale if no currency format is available for locale.
     * @return a Currency representative String of given parameter val according to locale.
     */
    public static String formatText(String val, Currency currency, Locale locale, Locale defaultLocale) {
        // A lone minus sign is returned unchanged so that a negative amount can be typed one
        // character at a time.
        if (val.equals("-")) {
            return val;
        }

        DecimalFormat currencyFormat;

        try {
            currencyFormat = (DecimalFormat) NumberFormat.getCurrencyInstance(locale);
        } catch (IllegalArgumentException ex) {
            // If the locale has no currency format, the fallback locale supplies one.
            currencyFormat = (DecimalFormat) NumberFormat.getCurrencyInstance(defaultLocale);
        }

        // Empty input and input of 15 characters or more, counting a sign, are rejected. At most
        // 14 digits stays far below the 2^53 limit up to which a double holds whole numbers
        // exactly.
        if (val.equals("")
                || ((val.length() >= MAX_RAW_INPUT_LENGTH)
                || val.equals("-"))) {
            throw new IllegalArgumentException("Invalid amount of digits found (either zero or too many) in argument val");
        }

        // The input is read as minor units with two decimals, so "600" becomes 6.0 and "-1234"
        // becomes -12.34.
        double amount = Double.valueOf(val) / 100;

        // getDecimalFormatSymbols returns a copy, so the changed symbols have to be set back. The
        // empty symbol makes "1234" format as "12.34" in Locale.US, without "$".
        DecimalFormatSymbols symbols = currencyFormat.getDecimalFormatSymbols();
        symbols.setCurrencySymbol("");
        currencyFormat.setDecimalFormatSymbols(symbols);

        return currencyFormat.format(amount);
    }
}
