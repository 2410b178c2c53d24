/*
 * Binds the five HealthStatusViewHolder view fields, including detail, to views found by id in a
 * source object, and clears them again. findRequiredView throws and names the field when an id is
 * absent from the layout.
 */
package de.ralmerel.smokerstop.ui.view_holder;

import butterknife.ButterKnife;

public class HealthStatusViewHolder$$ViewInjector {
  /**
   * ButterKnife.inject in the holder's constructor reaches this with itemView as the source, after
   * health_status_item has been inflated.
   */
  public static void inject(ButterKnife.Finder finder, final de.ralmerel.smokerstop.ui.view_holder.HealthStatusViewHolder target, Object source) {
    target.title = (android.widget.TextView) finder.findRequiredView(source, de.ralmerel.smokerstop.R.id.title, "field 'title'");
    target.progressText = (android.widget.TextView) finder.findRequiredView(source, de.ralmerel.smokerstop.R.id.progress_text, "field 'progressText'");
    target.progressBar = (android.widget.ImageView) finder.findRequiredView(source, de.ralmerel.smokerstop.R.id.progress_bar, "field 'progressBar'");
    target.time = (android.widget.TextView) finder.findRequiredView(source, de.ralmerel.smokerstop.R.id.time, "field 'time'");
    target.detail = (android.widget.TextView) finder.findRequiredView(source, de.ralmerel.smokerstop.R.id.detail, "field 'detail'");
  }

  /**
   * Nulls all five fields, releasing the row's views.
   */
  public static void reset(de.ralmerel.smokerstop.ui.view_holder.HealthStatusViewHolder target) {
    target.title = null;
    target.progressText = null;
    target.progressBar = null;
    target.time = null;
    target.detail = null;
  }
}
