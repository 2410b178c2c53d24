package de.ralmerel.smokerstop.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import de.ralmerel.smokerstop.R;

import java.util.Currency;

/**
 * Custom View that shows an editable item about a smoking behaviour ( like
 * price of cigarettes, number of days to smoke, number of cigarettes smoked on a day)
 */
public class SmokingBehaviourItemWithEditText extends LinearLayout {
    /**
     * Create a new smoking behavior item
     */
    public SmokingBehaviourItemWithEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    /**
     * Create a new smoking behavior item
     */
    public SmokingBehaviourItemWithEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    /**
     * Initialize the smoking behavior item
     */
    private void init(AttributeSet attrs) {
        // Inflate before injecting, so the injector can find the title and value ids.
        inflate(getContext(), R.layout.smoking_behaviour_item_with_edittext, this);
        ButterKnife.inject(this);

        // get the number so we know the difference between the number.00 and number.01
        // so we know to to add/subtract down and up
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.SmokingBehaviourItem, 0, 0);

        // Reads the same styleable as SmokingBehaviourItem. Index 0 is the title, index 1 is the
        // unit (default 1).
        try {
            title = a.getString(R.styleable.SmokingBehaviourItem_itemTitle);
            unit = a.getFloat(R.styleable.SmokingBehaviourItem_itemUnit, 1);
        } finally {
            a.recycle();
        }

        // Every edit of the text re-derives value and notifies the listener.
        valueView.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // A raw value of zero is mapped to 0.01, so the stored value is never zero.
                    if (valueView.getRawValue() == 0) {
                        value = 0.01;
                    } else {
                        // The raw value is divided by 100, e.g. raw 550 gives 5.50.
                        value = valueView.getRawValue() / 100.0;
                    }
                    updateValue();
                } catch (Exception ex) {
                    // On any failure the previous value is kept and only a toast is shown.
                    Toast.makeText(getContext(), getResources().getString(R.string.parse_error_price), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        valueView.setCurrency(Utils.getCurrency(getContext()));
        valueView.setLocale(Utils.getLocale(getContext()));

        // update views
        titleView.setText(title);
        setNumberOfDigits();
        updateValue();
    }

    /**
     * Re-renders the current value under the new currency. The title is replaced with the
     * currency-symbol text, but the title field is left as it was, so getTitle still returns the
     * earlier title.
     */
    public void setCurrency(Currency currency) {
        valueView.setCurrency(currency);
        valueView.setLocale(Utils.getLocale(getContext()));
        // Formats with two decimals in the default locale, e.g. 5.5 becomes "5.50".
        valueView.setText(String.format("%.2f", value));
        titleView.setText(String.format(getContext().getString(R.string.preis_packung), currency.getSymbol()));
    }

    /**
     * Notify the listener about the current value
     */
    private void updateValue() {
        notifyListener();
    }

    /**
     * Get the notification listener, used to get
     * notified about a modification
     *
     * @return Listener that should be notified about the change
     */
    public ValueChangeListener getListener() {
        return listener;
    }

    /**
     * Set a listener that should be notified about the change
     *
     * @param listener Listener to add
     */
    public void setListener(ValueChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Notify the listener about a change
     */
    public void notifyListener() {
        if (listener != null)
            listener.onValueChange(this, getValue());
    }

    /**
     * A listener that is called when the value was changed
     */
    public interface ValueChangeListener {
        /**
         * Called when the field value was changed
         *
         * @param sender   Sender of the notification
         * @param newValue New value of the field
         */
        void onValueChange(SmokingBehaviourItemWithEditText sender, double newValue);
    }

    /**
     * Get the title of the item
     *
     * @return Title of the item
     */
    public String getTitle() {
        return title;
    }

    /**
     * Set the title of the item
     *
     * @param title New title of the item
     */
    public void setTitle(String title) {
        this.title = title;
        titleView.setText(title);
    }

    /**
     * Get the unit for plus and minus the value
     *
     * @return Current unit for plus/minus the value
     */
    public double getUnit() {
        return unit;
    }

    /**
     * Set unit for plus and minus the value
     *
     * @param unit New unit for plus/minus the value
     */
    public void setUnit(float unit) {

        // Here the unit only changes numberOfDigits. This item has no plus or minus buttons.
        this.unit = Math.abs(unit);

        // calculate the number of digits we have to show and then update
        setNumberOfDigits();

        updateValue();
    }

    /**
     * Set the number of digits we want to show based on the fractional part
     * of the unit
     */
    private void setNumberOfDigits() {
        String strUnit = Float.toString(Math.abs(unit));
        int dotIndex = strUnit.indexOf('.');
        if (strUnit.substring(dotIndex + 1).equals("0")) {
            numberOfDigits = 0;
        } else {
            numberOfDigits = strUnit.length() - dotIndex - 1;
        }
    }

    /**
     * Returns the value of the item
     *
     * @return Value of the item
     */
    public double getValue() {
        return value;
    }

    /**
     * Set the value of the item
     *
     * @param value New value of the item
     */
    public void setValue(double value) {
        this.value = Math.abs(value);
        valueView.setText(String.format("%.2f", this.value));

        updateValue();
    }

    /**
     * A CurrencyEditText bound by the view injector. Its text is the source of value.
     */
    CurrencyEditText valueView;

    TextView titleView;

    // Save the number of digits to show based on the unit (e.g 1 / 0.01)
    private String title = "";
    private float unit = 1;
    private double value = 1;
    private int numberOfDigits = 0;
    private ValueChangeListener listener;
}
