/*
 * A compound view: a vertical LinearLayout that inflates its own child layout, binds the icon and
 * text children, then fills them from the buttonIcon and buttonText XML attributes, with both
 * constructors sharing init.
 */
package de.ralmerel.smokerstop.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.ralmerel.smokerstop.R;

/**
 * A button view with an icon and a text.
 */
public class MainButtonItem extends LinearLayout {
    /**
     * Package-private so the generated injector can assign it.
     */
    ImageView icon;
    TextView text;

    public MainButtonItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public MainButtonItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    /**
     * Initializes this view for the given attributes.
     * @param attrs the xml attributes
     */
    private void init(AttributeSet attrs) {
        inflate(getContext(), R.layout.main_button_item, this);
        // Must follow inflate, since the icon and text views only exist once the layout has been
        // inflated into this view.
        ButterKnife.inject(this);
        setOrientation(VERTICAL);

        TypedArray a = getContext().getTheme().obtainStyledAttributes(
                attrs, R.styleable.MainButtonItem, 0, 0);
        try {
            Drawable iconDrawable = a.getDrawable(R.styleable.MainButtonItem_buttonIcon);
            String iconText = a.getString(R.styleable.MainButtonItem_buttonText);

            icon.setImageDrawable(iconDrawable);
            text.setText(iconText);
        } finally {
            // Recycled in finally so the TypedArray is released even if applying the values
            // throws.
            a.recycle();
        }
    }
}
