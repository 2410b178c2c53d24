/*
 * Stores the view found by R.id.recycler in the fragment's recycler field, and reset clears that
 * reference again. findRequiredView fails if the id is absent, and names the field in its message.
 */
package de.ralmerel.smokerstop.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import de.ralmerel.smokerstop.R;

public class HealthStatusFragment$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final HealthStatusFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = (RecyclerView) view;
  }

  public static void reset(HealthStatusFragment target) {
    target.recycler = null;
  }
}
