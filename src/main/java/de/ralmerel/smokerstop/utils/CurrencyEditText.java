package de.ralmerel.smokerstop.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.EditText;

import de.ralmerel.smokerstop.R;

import java.util.Currency;
import java.util.Locale;

/**
 * EditText for Currency Input.
 */
public class CurrencyEditText extends EditText {
    /**
     * This initializer runs after the EditText constructor returns, so resources are already
     * available to it.
     */
    private Locale locale = getResources().getConfiguration().locale;
    /**
     * Initial value of {@link #defaultLocale}
     */
    private Locale defaultLocale = Locale.US;

    private Currency currency;

    private boolean defaultHintEnabled = true;

    private boolean allowNegativeValues = false;

    private long valueInLowestDenom = 0L;

    private CurrencyTextWatcher textWatcher;

    private String hintCache = null;

    {
        // The input type is set before the constructor body runs, so the watcher is attached to a
        // field that already accepts signed decimal input.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    public CurrencyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // init must come first, because configureHint reads currency through getDefaultHintValue
        // and currency is still null before init.
        init();
        processAttributes(context, attrs);
    }

    private void init() {
        initCurrency();
        initCurrencyTextWatcher();
    }

    private void initCurrencyTextWatcher() {
        // The old watcher is removed so that repeated calls from the setters do not stack
        // several listeners that each reformat the text.
        if (textWatcher != null) {
            removeTextChangedListener(textWatcher);
        }

        // The watcher keeps the default locale it was given here, which is why setDefaultLocale
        // calls init again.
        textWatcher = new CurrencyTextWatcher(this, defaultLocale);
        addTextChangedListener(textWatcher);
    }

    private void initCurrency() {
        try {
            currency = Utils.getCurrency(getContext());
        } catch (IllegalArgumentException ex) {
            // If the stored currency cannot be resolved, the currency of the default locale is
            // used, which is US dollars unless setDefaultLocale changed it.
            currency = Currency.getInstance(defaultLocale);
        }
    }

    public void setDefaultHintEnabled(boolean defaultHintEnabled) {
        this.defaultHintEnabled = defaultHintEnabled;
    }

    /**
     * Checks if default hint is enabled.
     *
     * @return true, if default hint is enabled. (Default value)
     */
    public boolean getDefaultHintEnabled() {
        return defaultHintEnabled;
    }

    public void setAllowNegativeValues(boolean allowNegativeValues) {
        this.allowNegativeValues = allowNegativeValues;
    }

    /**
     * Checks if negative values are allowed.
     *
     * @return true, if negative values are allowed. Default: false;
     */
    public boolean areNegativeValuesAllowed() {
        return this.allowNegativeValues;
    }

    /**
     * This holds the amount in the lowest denomination, for example 600 for 6.00.
     */
    public long getRawValue() {
        return valueInLowestDenom;
    }

    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
        initCurrencyTextWatcher();
        updateHint();
    }

    public void setCurrency(Currency currency, Locale locale) {
        this.currency = currency;
        this.locale = locale;
        initCurrencyTextWatcher();
        updateHint();
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;

        if (currency.getCurrencyCode().endsWith("ISL")) {
            this.currency = Currency.getInstance(Locale.US);
        }

        initCurrencyTextWatcher();
        updateHint();
    }

    public Currency getCurrency() {
        return this.currency;
    }

    private void updateHint() {
        if (hintCache != null) {
            setHint(hintCache);
        } else if (defaultHintEnabled) {
            setHint(getDefaultHintValue());
        }
    }

    /**
     * Sets default locale.
     * <p>
     * The default locale will be used if the given locale by {@link #setLocale(Locale)}
     * or {@link #setCurrency(Currency, Locale)} is not compatible with the used
     * currency.
     * Default value: Locale.US
     *
     * @param defaultLocale Locale that will be used as a fallback in case currency is not
     *                      compatible to the input locale.
     */
    public void setDefaultLocale(Locale defaultLocale) {
        this.defaultLocale = defaultLocale;
        init();
    }

    /**
     * Gets the default locale previously set by {@link #setDefaultLocale(Locale)}.
     * Can be {@link Locale#US} per default.
     *
     * @return Default locale.
     */
    public Locale getDefaultLocale() {
        return this.defaultLocale;
    }

    /**
     * Formats a pure digit string according to given currency.
     *
     * @param text The actual String containing solely the digits representing a currency.
     * @return Formatted string.
     */
    public String formatCurrency(String text) {
        return CurrencyTextFormatter.formatText(text, currency, locale, defaultLocale);
    }

    /**
     * Formats a pure long value containing solely the digits representing a currency
     * according to given currency.
     *
     * @param value Value to be formatted.
     * @return Formatted String.
     */
    public String formatCurrency(long value) {
        return CurrencyTextFormatter.formatText(String.valueOf(value), currency, locale, defaultLocale);
    }

    /**
     * Passing null throws a NullPointerException when the value is unboxed.
     */
    protected void setValueInLowestDenom(Long value) {
        valueInLowestDenom = value;
    }

    @SuppressWarnings("ConstantConditions")
    private void processAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CurrencyEditText);

        // The indices refer to positions in the CurrencyEditText styleable. The hint flag defaults
        // to true and negative values default to false.
        configureHint(attributes.getBoolean(R.styleable.CurrencyEditText_enable_default_hint, true));
        setAllowNegativeValues(attributes.getBoolean(R.styleable.CurrencyEditText_allow_negative_values, false));

        // The TypedArray has to be recycled after reading and must not be used afterwards.
        attributes.recycle();
    }

    private void configureHint(boolean hintEnabled) {
        // A hint set in the layout wins over the symbol hint. It is cached so that updateHint
        // restores it after later currency or locale changes.
        if (hintAlreadySet()) {
            setDefaultHintEnabled(false);
            hintCache = getHint().toString();
        } else {
            setDefaultHintEnabled(hintEnabled);

            if (getDefaultHintEnabled()) {
                setHint(getDefaultHintValue());
            } else {
                Log.i(getClass().getSimpleName(), "configureHint: Default Hint disabled; ignoring request.");
            }
        }
    }

    private boolean hintAlreadySet() {
        return getHint() != null && !getHint().equals("");
    }

    private String getDefaultHintValue() {
        return currency.getSymbol();
    }
}
