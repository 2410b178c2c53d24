/*
 * Binds MentorFragment's labels, scroll view, loading and background views and four mentor radio
 * buttons from the inflated layout. It also attaches click listeners that call onCigarettesClick,
 * onTimeClick and onChooserIconClick on the fragment. Each findRequiredView fails if its id is
 * absent, and names the field and method in the message. inject must run before the fragment
 * touches any of these fields; reset nulls them again.
 */
package de.ralmerel.smokerstop.ui.fragments;

import android.view.View;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.ralmerel.smokerstop.R;

public class MentorFragment$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final MentorFragment target, Object source) {
    View view;
    // The string only describes the binding for the failure message.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.detail, "field 'detail'");
    target.detail = (TextView) view;
    view = finder.findRequiredView(source, R.id.detail_scroll, "field 'detailScroll'");
    target.detailScroll = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.loading, "field 'loadingIndicator'");
    // loadingIndicator and background are kept as plain View, so no cast is made.
    target.loadingIndicator = view;
    view = finder.findRequiredView(source, R.id.background, "field 'background'");
    target.background = view;
    view = finder.findRequiredView(source, R.id.cigarettes, "field 'cigarettes' and method 'onCigarettesClick'");
    target.cigarettes = (TextView) view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a rapid double tap does not call onCigarettesClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onCigarettesClick();
        }
      });
    view = finder.findRequiredView(source, R.id.time, "field 'time' and method 'onTimeClick'");
    target.time = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onTimeClick();
        }
      });
    // All four mentor buttons share onChooserIconClick and pass the clicked view, so the fragment
    // tells them apart by id.
    view = finder.findRequiredView(source, R.id.mentor_1, "field 'mentor1' and method 'onChooserIconClick'");
    target.mentor1 = (RadioButton) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onChooserIconClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.mentor_2, "field 'mentor2' and method 'onChooserIconClick'");
    target.mentor2 = (RadioButton) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onChooserIconClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.mentor_3, "field 'mentor3' and method 'onChooserIconClick'");
    target.mentor3 = (RadioButton) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onChooserIconClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.mentor_4, "field 'mentor4' and method 'onChooserIconClick'");
    target.mentor4 = (RadioButton) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onChooserIconClick(clickedView);
        }
      });
  }

  /**
   * Only the fields are cleared. The click listeners stay set on the views and still reference the
   * target.
   */
  public static void reset(MentorFragment target) {
    target.title = null;
    target.detail = null;
    target.detailScroll = null;
    target.loadingIndicator = null;
    target.background = null;
    target.cigarettes = null;
    target.time = null;
    target.mentor1 = null;
    target.mentor2 = null;
    target.mentor3 = null;
    target.mentor4 = null;
  }
}
