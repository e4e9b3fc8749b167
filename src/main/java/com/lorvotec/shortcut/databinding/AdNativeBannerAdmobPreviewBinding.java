/*
 * Binds the ad_native_banner_admob_preview layout, whose root is a NativeAdView, to typed fields
 * for its button, two text views, two image views and a RelativeLayout named content. Both inflate
 * overloads build the tree and pass it to bind. bind looks up the six required children by id in a
 * fixed order and calls the private constructor only if every lookup succeeds. A failed lookup
 * raises a NullPointerException with the missing id's resource name, so a returned binding always
 * has every field set.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.NativeAdView;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class AdNativeBannerAdmobPreviewBinding implements ViewBinding {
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

  /**
   * Must be a RelativeLayout in the layout; a view of another class with this id would fail the
   * typed assignment in bind with ClassCastException.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final AppCompatImageView icon;

  private AdNativeBannerAdmobPreviewBinding(@NonNull NativeAdView rootView,
      @NonNull AppCompatButton adButton, @NonNull AppCompatTextView adDesc,
      @NonNull AppCompatImageView adIcon, @NonNull AppCompatTextView adTitle,
      @NonNull NativeAdView container, @NonNull RelativeLayout content,
      @NonNull AppCompatImageView icon) {
    this.rootView = rootView;
    this.adButton = adButton;
    this.adDesc = adDesc;
    this.adIcon = adIcon;
    this.adTitle = adTitle;
    this.container = container;
    this.content = content;
    this.icon = icon;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdNativeBannerAdmobPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the root is added to parent, which must then be non-null; with
   * false, the tree is returned detached.
   */
  @NonNull
  public static AdNativeBannerAdmobPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ad_native_banner_admob_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdNativeBannerAdmobPreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is ad_button, ad_desc, ad_icon, ad_title, content, icon; id is set before each,
    // so the error names the first absent one.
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

      // The root serves as container without a lookup; a root that is not a NativeAdView makes
      // this cast throw ClassCastException.
      NativeAdView container = (NativeAdView) rootView;

      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new AdNativeBannerAdmobPreviewBinding((NativeAdView) rootView, adButton, adDesc, adIcon,
          adTitle, container, content, icon);
    }
    // If only content is missing, id holds R.id.content here and the text ends with
    // package:id/content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
