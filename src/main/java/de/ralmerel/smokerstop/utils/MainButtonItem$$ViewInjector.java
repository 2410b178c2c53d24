/*
 * Butter Knife binding for MainButtonItem: inject looks up the icon and text views by id in the
 * source, casts and stores them, throwing through findRequiredView if either is missing, and reset
 * nulls both fields.
 */
package de.ralmerel.smokerstop.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.ralmerel.smokerstop.R;

// Generated code from Butter Knife. Do not modify!
public class MainButtonItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MainButtonItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = (TextView) view;
  }

  public static void reset(MainButtonItem target) {
    target.icon = null;
    target.text = null;
  }
}
