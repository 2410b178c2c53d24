package de.ralmerel.smokerstop.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.ralmerel.smokerstop.R;

/**
 * Custom View that shows an editable item about a smoking behaviour ( like
 * price of cigarettes, number of days to smoke, number of cigarettes smoked on a day)
 */
public class SmokingBehaviourItem extends LinearLayout {
    /**
     * Create a new smoking behavior item
     */
    public SmokingBehaviourItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    /**
     * Create a new smoking behavior item
     */
    public SmokingBehaviourItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    /**
     * Initialize the smoking behavior item
     */
    private void init(AttributeSet attrs) {
        // Inflate before injecting: the injector looks these child ids up in the inflated layout
        // and fails if they are missing.
        inflate(getContext(), R.layout.smoking_behaviour_item, this);
        ButterKnife.inject(this);

        // get the number so we know the difference between the number.00 and number.01
        // so we know to to add/subtract down and up
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.SmokingBehaviourItem, 0, 0);

        // Indices 0 and 1 follow the attribute order of the SmokingBehaviourItem styleable. The
        // unit falls back to 1 when it is not set.
        try {
            title = a.getString(R.styleable.SmokingBehaviourItem_itemTitle);
            unit = a.getFloat(R.styleable.SmokingBehaviourItem_itemUnit, 1);
        } finally {
            // Recycled in finally, so the TypedArray is released even if reading it throws.
            a.recycle();
        }

        // update views
        titleView.setText(title);
        // Must run before updateValue, which formats with numberOfDigits.
        setNumberOfDigits();
        // During construction no listener is set yet, so this only writes the text.
        updateValue();
    }

    public void onPlusClick() {
        // No upper bound; the value can grow without limit.
        value = value + unit;
        updateValue();
    }

    public void onMinusClick() {
        value = value - unit;
        // The minus button never takes the value to zero or below. It resets to one unit instead,
        // e.g. unit 0.5: 0.5 - 0.5 = 0 becomes 0.5.
        if (value <= 0)
            value = unit;
        updateValue();
    }

    /**
     * Update the value in the view
     */
    private void updateValue() {
        // Shows as many decimals as the unit has, e.g. unit 0.01 with value 1.5 gives "1.50", and
        // unit 1 with value 3 gives "3".
        valueView.setText(String.format("%." + numberOfDigits + "f", value));
        notifyListener();
    }

    /**
     * Get the notification listener, used to get
     * notified about a modification
     * @return Listener that should be notified about the change
     */
    public ValueChangeListener getListener() {
        return listener;
    }

    /**
     * Set a listener that should be notified about the change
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
         * @param sender Sender of the notification
         * @param newValue New value of the field
         */
        void onValueChange(SmokingBehaviourItem sender, double newValue);
    }

    /**
     * Get the title of the item
     * @return Title of the item
     */
    public String getTitle() {
        return title;
    }

    /**
     * Set the title of the item
     * @param title New title of the item
     */
    public void setTitle(String title) {
        this.title = title;
        titleView.setText(title);
    }

    /**
     * Get the unit for plus and minus the value
     * @return Current unit for plus/minus the value
     */
    public double getUnit() {
        return unit;
    }

    /**
     * Set unit for plus and minus the value
     * @param unit New unit for plus/minus the value
     */
    public void setUnit(float unit) {

        // Kept positive so that plus always raises the value and minus lowers it.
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
        // Counts the decimals of the unit's text form, e.g. "0.25": dot at 1, length 4, so 2
        // digits. "1.0" has fraction "0", so 0 digits.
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
     * @return Value of the item
     */
    public double getValue() {
        return value;
    }

    /**
     * Set the value of the item
     * @param value New value of the item
     */
    public void setValue(double value) {
        // Negative input is stored as its magnitude.
        this.value = Math.abs(value);

        updateValue();
    }

    /**
     * Bound by the view injector during init, so it is null before init runs.
     */
    TextView valueView;

    TextView titleView;

    // Save the number of digits to show based on the unit (e.g 1 / 0.01)
    private String title = "";
    private float unit = 1;
    private double value = 1;
    private int numberOfDigits = 0;
    private ValueChangeListener listener;
}
