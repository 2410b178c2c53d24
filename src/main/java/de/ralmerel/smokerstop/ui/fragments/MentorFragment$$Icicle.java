/*
 * Writes MentorFragment's showMoney and showSeconds flags into a Bundle and reads them back
 * through Icepick, using keys prefixed by the helper's class-name string. restore returns at once
 * on a null Bundle and leaves the fields unchanged.
 */
package de.ralmerel.smokerstop.ui.fragments;

import android.os.Bundle;

import icepick.Injector;

public class MentorFragment$$Icicle<T extends MentorFragment> extends Injector.Object<T> {
  private static final Injector.Helper H = new Injector.Helper("de.ralmerel.smokerstop.ui.fragments.MentorFragment$$Icicle.");

  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.showMoney = H.getBoolean(state, "showMoney");
    target.showSeconds = H.getBoolean(state, "showSeconds");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putBoolean(state, "showMoney", target.showMoney);
    H.putBoolean(state, "showSeconds", target.showSeconds);
  }
}
