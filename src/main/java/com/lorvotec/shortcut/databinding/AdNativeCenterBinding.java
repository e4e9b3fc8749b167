/*
 * Gives typed access to the views of the ad_native_center layout, whose root is a NativeAdView
 * from the Google Mobile Ads library. Both inflate overloads create the layout and pass its root
 * to bind, which looks up each required child by ID and hands them to the private constructor.
 * bind also works on a view inflated elsewhere. If any required child is absent, bind throws a
 * NullPointerException naming that ID instead of returning a partial binding.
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

public final class AdNativeCenterBinding implements ViewBinding {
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

  private AdNativeCenterBinding(@NonNull NativeAdView rootView, @NonNull AppCompatButton adButton,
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
  public static AdNativeCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdNativeCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the parent from adopting the view while still letting it supply layout
    // parameters. Attachment is done by hand below, so attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.ad_native_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdNativeCenterBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the ID just searched, and
    // the code after the block turns that ID into the error message.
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

      // The root needs no lookup because it is the container itself; this cast throws
      // ClassCastException if the view passed to bind is not a NativeAdView.
      NativeAdView container = (NativeAdView) rootView;

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new AdNativeCenterBinding((NativeAdView) rootView, adButton, adDesc, adIcon, adTitle,
          container, icon);
    }
    // Example: if ad_desc is missing, the second lookup returns null and id still holds
    // R.id.ad_desc, so getResourceName gives its full package-qualified name for the message;
    // adButton, already found, is discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
