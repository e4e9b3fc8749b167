/*
 * Binds the ad_list_native layout, rooted at a NativeAdView, to typed fields for its button, title
 * and description text, two image views, a ShadowLayout and a MediaView. Either inflate overload
 * inflates the tree and hands it to bind. bind resolves each required child by id in turn and
 * builds the binding through the private constructor only when all seven are found. Any absent
 * child ends the lookup with a NullPointerException carrying that id's resource name, so no partly
 * filled binding is returned.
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

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.lihang.ShadowLayout;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class AdListNativeBinding implements ViewBinding {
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
   * Refers to the root view again, not to a child; bind passes the cast rootView for both this
   * field and rootView.
   */
  @NonNull
  public final NativeAdView container;

  @NonNull
  public final ShadowLayout flBtn;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MediaView mediaView;

  private AdListNativeBinding(@NonNull NativeAdView rootView, @NonNull AppCompatButton adButton,
      @NonNull AppCompatTextView adDesc, @NonNull AppCompatImageView adIcon,
      @NonNull AppCompatTextView adTitle, @NonNull NativeAdView container,
      @NonNull ShadowLayout flBtn, @NonNull AppCompatImageView icon, @NonNull MediaView mediaView) {
    this.rootView = rootView;
    this.adButton = adButton;
    this.adDesc = adDesc;
    this.adIcon = adIcon;
    this.adTitle = adTitle;
    this.container = container;
    this.flBtn = flBtn;
    this.icon = icon;
    this.mediaView = mediaView;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the tree is returned unattached.
   */
  @NonNull
  public static AdListNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdListNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ad_list_native, parent, false);
    // Attaching here instead of through inflate keeps root pointing at the layout's own top view;
    // a null parent with attachToParent true fails at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdListNativeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, so when a break leaves this block, id is the first
    // missing view in the order ad_button, ad_desc, ad_icon, ad_title, flBtn, icon, media_view.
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

      NativeAdView container = (NativeAdView) rootView;

      id = R.id.flBtn;
      ShadowLayout flBtn = ViewBindings.findChildViewById(rootView, id);
      if (flBtn == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // media_view is checked last, so a layout lacking both icon and media_view reports icon.
      id = R.id.media_view;
      MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      return new AdListNativeBinding((NativeAdView) rootView, adButton, adDesc, adIcon, adTitle,
          container, flBtn, icon, mediaView);
    }
    // getResourceName turns the numeric id into a readable name such as package:id/flBtn for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
