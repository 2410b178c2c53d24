/*
 * Binds a SmokingBehaviourItemWithEditText's children by id into the target's title and value
 * fields, and reset nulls both fields.
 */
package de.ralmerel.smokerstop.utils;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.ralmerel.smokerstop.R;

public class SmokingBehaviourItemWithEditText$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final SmokingBehaviourItemWithEditText target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.titleView = (TextView) view;
    view = finder.findRequiredView(source, R.id.value, "field 'valueView'");
    // The cast requires that the view with this id is a CurrencyEditText.
    target.valueView = (CurrencyEditText) view;
  }

  public static void reset(SmokingBehaviourItemWithEditText target) {
    target.titleView = null;
    target.valueView = null;
  }
}
