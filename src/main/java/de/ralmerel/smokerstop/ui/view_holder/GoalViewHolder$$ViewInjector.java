/*
 * Binds the four GoalViewHolder view fields to views found by id in a source object, and clears
 * them again. Every view is required, so findRequiredView throws and names the field when an id is
 * missing, rather than leaving the field null.
 */
package de.ralmerel.smokerstop.ui.view_holder;

import butterknife.ButterKnife;

public class GoalViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final de.ralmerel.smokerstop.ui.view_holder.GoalViewHolder target, Object source) {
    target.title = (android.widget.TextView) finder.findRequiredView(source, de.ralmerel.smokerstop.R.id.title, "field 'title'");
    target.progressText = (android.widget.TextView) finder.findRequiredView(source, de.ralmerel.smokerstop.R.id.progress_text, "field 'progressText'");
    target.progressBar = (android.widget.ImageView) finder.findRequiredView(source, de.ralmerel.smokerstop.R.id.progress_bar, "field 'progressBar'");
    target.time = (android.widget.TextView) finder.findRequiredView(source, de.ralmerel.smokerstop.R.id.time, "field 'time'");
  }

  /**
   * Drops every reference that inject set, so the holder no longer keeps its row's views.
   */
  public static void reset(de.ralmerel.smokerstop.ui.view_holder.GoalViewHolder target) {
    target.title = null;
    target.progressText = null;
    target.progressBar = null;
    target.time = null;
  }
}
