/*
 * Binds a SmokingBehaviourItem's inflated children by id. The title and value TextViews go into
 * the target's fields, and the plus and minus buttons get debounced click listeners that call the
 * target's onPlusClick and onMinusClick. reset clears only the two stored fields.
 */
package de.ralmerel.smokerstop.utils;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.ralmerel.smokerstop.R;

public class SmokingBehaviourItem$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final SmokingBehaviourItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.titleView = (TextView) view;
    view = finder.findRequiredView(source, R.id.value, "field 'valueView'");
    target.valueView = (TextView) view;
    // The button views are not stored on the target. They are only wired to listeners, so the
    // description names the method they serve rather than a field.
    view = finder.findRequiredView(source, R.id.plus, "method 'onPlusClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPlusClick();
      }
    });
    view = finder.findRequiredView(source, R.id.minus, "method 'onMinusClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMinusClick();
      }
    });
  }

  public static void reset(SmokingBehaviourItem target) {
    target.titleView = null;
    target.valueView = null;
  }
}
