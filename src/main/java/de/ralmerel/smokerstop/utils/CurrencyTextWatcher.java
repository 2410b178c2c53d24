package de.ralmerel.smokerstop.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import java.util.Currency;
import java.util.Locale;

/**
 * Text watcher which is used by the {@link CurrencyEditText}.<br>
 * It actually does the formatting during {@link #afterTextChanged(Editable)}.
 *
 * @see CurrencyTextFormatter
 */
class CurrencyTextWatcher implements TextWatcher {

    /**
     * Raw input must stay under 15 characters before it is stored. At most 14 digits always fits a
     * long, so Long.valueOf cannot overflow.
     */
    final int MAX_RAW_INPUT_LENGTH = 15;
    /**
     * Number of characters the cursor is moved left from the end when the formatted text starts
     * with a digit.
     */
    final int CURSOR_SPACING_COMPENSATION = 1;
    /**
     * Set to 10 to the power of the currency's fraction digits, e.g. 2 fraction digits give 100.
     */
    double CURRENCY_DECIMAL_DIVISOR;
    private Locale defaultLocale;
    private CurrencyEditText editText;
    private String lastGoodInput;
    private boolean ignoreIteration;

    /**
     * Instantiates a new Currency text watcher for the given {@link CurrencyEditText}.
     *
     * @param editText      the target edit text
     * @param defaultLocale the fallback locale for the currency and formatting if the editText's locale is
     *                      not supported by the system
     */
    public CurrencyTextWatcher(CurrencyEditText editText, Locale defaultLocale) {
        this.editText = editText;
        this.lastGoodInput = "";
        this.ignoreIteration = false;
        this.defaultLocale = defaultLocale;
        try {
            // Currency.getInstance throws IllegalArgumentException for a locale without a
            // supported country; the catch below then uses the fallback locale.
            int fractionDigits = Currency.getInstance(editText.getLocale()).getDefaultFractionDigits();
            this.CURRENCY_DECIMAL_DIVISOR = (int) Math.pow(10.0, fractionDigits);
        } catch (IllegalArgumentException e) {
            Log.e(CurrencyTextWatcher.class.getSimpleName(), "Unsupported locale provided, defaulting to Locale.US" +
                    ". Error: " + e.getMessage());
            int fractionDigits = Currency.getInstance(defaultLocale).getDefaultFractionDigits();
            this.CURRENCY_DECIMAL_DIVISOR = (int) Math.pow(10.0, fractionDigits);
        }
    }

    /**
     * Instantiates a new Currency text watcher for the given {@link CurrencyEditText} using {@link Locale#US} as fallback if
     * the {@link CurrencyEditText} uses a unsupported {@link Locale}.
     *
     * @param editText the target edit text
     * @see #CurrencyTextWatcher(CurrencyEditText, Locale)
     */
    public CurrencyTextWatcher(CurrencyEditText editText) {
        this(editText, Locale.US);
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
        // Ignored
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        // Ignored
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // setText below runs this method again before returning. The flag makes that nested call
        // only reset itself instead of reformatting.
        if (!ignoreIteration) {
            ignoreIteration = true;

            // All non-numeric characters removed using regex
            String rawInput = editable.toString()
                    .replaceAll(this.editText.areNegativeValuesAllowed() ? "[^0-9/-]" : "[^0-9]",
                            "");

            // Only set the value for a non-empty input of limited length
            if (!rawInput.equals("") && rawInput.length() < MAX_RAW_INPUT_LENGTH && !rawInput.equals("-"))
                this.editText.setValueInLowestDenom(Long.valueOf(rawInput));

            String outputText;
            try {
                // If the formatter rejects the input, the last text that was shown is kept. That
                // text is empty before the first success.
                outputText = CurrencyTextFormatter.formatText(rawInput, this.editText.getCurrency(),
                        this.editText.getLocale(), defaultLocale);
            } catch (IllegalArgumentException e) {
                outputText = this.lastGoodInput;
            }

            // This re-enters afterTextChanged with ignoreIteration set, so the nested call only
            // clears the flag.
            this.editText.setText(outputText);
            this.lastGoodInput = outputText;

            // Keep cursor at the end, before a trailing symbol if the text starts with a digit
            int cursorPosition = this.editText.getText().length();
            // A leading digit means the currency symbol trails, so the cursor goes before it. For
            // example, a text of length 7 puts the cursor at 6.
            if (outputText.length() > 0 && Character.isDigit(outputText.charAt(0)))
                cursorPosition -= CURSOR_SPACING_COMPENSATION;

            this.editText.setSelection(cursorPosition);
        }
        else {
            // Clearing the flag here makes the next edit by the user be formatted again.
            ignoreIteration = false;
        }
    }

}
