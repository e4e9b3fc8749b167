/*
 * Wraps the cc_t layout, consisting of one AnalogClock, in a ViewBinding object. inflate creates
 * the view and hands it to bind, which throws NullPointerException on null and stores the clock as
 * both getRoot and analogClock.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AnalogClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import widgetheme.icon.wallpaper.widgetsart.R;

/**
 * View Binding object class for the layout file 'cc_t.xml'.
 */
public final class CcTBinding implements ViewBinding {
  @NonNull
  private final AnalogClock rootView;

  @NonNull
  public final AnalogClock analogClock;

  private CcTBinding(@NonNull AnalogClock rootView, @NonNull AnalogClock analogClock) {
    this.rootView = rootView;
    this.analogClock = analogClock;
  }

  @Override
  @NonNull
  public AnalogClock getRoot() {
    return rootView;
  }

  @NonNull
  public static CcTBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CcTBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent with false yields matching layout params without attaching; the
    // addView step that may follow requires a non-null parent.
    View root = inflater.inflate(R.layout.cc_t, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CcTBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens because the clock is the root; a root of another type makes this
    // cast throw ClassCastException.
    AnalogClock analogClock = (AnalogClock) rootView;

    return new CcTBinding((AnalogClock) rootView, analogClock);
  }
}
