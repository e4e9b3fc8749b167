/*
 * Binds the ad_native_feed layout, rooted at a Google Mobile Ads NativeAdView, to typed fields for
 * its button, two text views and two image views. Inflating goes through the three-argument
 * inflate, which creates the view tree and passes its root to bind. bind searches the tree for
 * every required child and builds the instance only when all of them are found. A layout lacking
 * one of them makes bind throw a NullPointerException that names the first missing ID.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.NativeAdView;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class AdNativeFeedBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final AppCompatButton adButton;

  @NonNull
  public final AppCompatTextView adDesc;

  @NonNull
  public final AppCompatImageView adIcon;

  @NonNull
  public final AppCompatTextView adTitle;

  @NonNull
  public final NativeAdView container;

  @NonNull
  public final AppCompatImageView icon;

  private AdNativeFeedBinding(@NonNull NativeAdView rootView, @NonNull AppCompatButton adButton,
      @NonNull AppCompatTextView adDesc, @NonNull AppCompatImageView adIcon,
      @NonNull AppCompatTextView adTitle, @NonNull NativeAdView container,
      @NonNull AppCompatImageView icon) {
    this.rootView = rootView;
    this.adButton = adButton;
    this.adDesc = adDesc;
    this.adIcon = adIcon;
    this.adTitle = adTitle;
    this.container = container;
    this.icon = icon;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdNativeFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root layout attributes are not turned into layout parameters,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdNativeFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, with the parent used only for layout parameters, and is added
    // by hand when requested; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.ad_native_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdNativeFeedBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every lookup one shared exit to the exception code, and id is set
    // before each lookup so it names whichever view was not found.
    missingId: {
      id = R.id.ad_button;
      // Lookup order decides which ID is reported when several views are missing: a layout lacking
      // both ad_button and icon reports ad_button.
      AppCompatButton adButton = ViewBindings.findChildViewById(rootView, id);
      if (adButton == null) {
        break missingId;
      }

      id = R.id.ad_desc;
      AppCompatTextView adDesc = ViewBindings.findChildViewById(rootView, id);
      if (adDesc == null) {
        break missingId;
      }

      id = R.id.ad_icon;
      AppCompatImageView adIcon = ViewBindings.findChildViewById(rootView, id);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.ad_title;
      AppCompatTextView adTitle = ViewBindings.findChildViewById(rootView, id);
      if (adTitle == null) {
        break missingId;
      }

      // The container is the root itself, so it needs no search. If the view passed in is not a
      // NativeAdView, this cast throws ClassCastException rather than the missing-view error.
      NativeAdView container = (NativeAdView) rootView;

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new AdNativeFeedBinding((NativeAdView) rootView, adButton, adDesc, adIcon, adTitle,
          container, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
