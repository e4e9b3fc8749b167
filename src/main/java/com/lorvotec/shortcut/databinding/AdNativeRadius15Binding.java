/*
 * Holds typed references to the views of the ad_native_radius_15 layout, a Google Mobile Ads
 * NativeAdView containing a button, a FrameLayout, two text views, two image views and a
 * MediaView. The inflate overloads build the view tree and route its root into bind. bind looks up
 * seven required children in a fixed order before the private constructor runs. The first ID it
 * cannot find produces a NullPointerException naming that ID, so no partly filled binding is ever
 * returned.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class AdNativeRadius15Binding implements ViewBinding {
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

  /**
   * Same instance as the private root; bind obtains both from one cast of the supplied view.
   */
  @NonNull
  public final NativeAdView container;

  @NonNull
  public final FrameLayout flAdButton;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MediaView mediaView;

  private AdNativeRadius15Binding(@NonNull NativeAdView rootView,
      @NonNull AppCompatButton adButton, @NonNull AppCompatTextView adDesc,
      @NonNull AppCompatImageView adIcon, @NonNull AppCompatTextView adTitle,
      @NonNull NativeAdView container, @NonNull FrameLayout flAdButton,
      @NonNull AppCompatImageView icon, @NonNull MediaView mediaView) {
    this.rootView = rootView;
    this.adButton = adButton;
    this.adDesc = adDesc;
    this.adIcon = adIcon;
    this.adTitle = adTitle;
    this.container = container;
    this.flAdButton = flAdButton;
    this.icon = icon;
    this.mediaView = mediaView;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdNativeRadius15Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes produce no layout parameters and the
    // view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdNativeRadius15Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent contributes only layout parameters. Attaching
    // happens by hand next, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ad_native_radius_15, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdNativeRadius15Binding bind(@NonNull View rootView) {
    int id;
    // id is set before every search, so a break out of this block leaves it holding the ID of the
    // view that was not found, ready for the error message.
    missingId: {
      id = R.id.ad_button;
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

      // The root itself serves as the container, with no search; if it is not a NativeAdView, the
      // cast throws ClassCastException.
      NativeAdView container = (NativeAdView) rootView;

      // The FrameLayout is looked up fifth, after the four ad_* views and before icon and
      // media_view.
      id = R.id.flAdButton;
      FrameLayout flAdButton = ViewBindings.findChildViewById(rootView, id);
      if (flAdButton == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.media_view;
      MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      return new AdNativeRadius15Binding((NativeAdView) rootView, adButton, adDesc, adIcon, adTitle,
          container, flAdButton, icon, mediaView);
    }
    // Example: if ad_icon is absent, the third lookup returns null, id stays R.id.ad_icon, and
    // getResourceName supplies the full resource name shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
