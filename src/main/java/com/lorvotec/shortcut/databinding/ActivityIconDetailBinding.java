/*
 * Binds the activity_icon_detail layout, rooted in a RelativeLayout, to typed fields including an
 * AdViewLayout container, a fragment host and the shared title section. inflate creates the tree
 * and passes its root to bind. bind checks the five ids in order and wraps the included title in
 * its own LayoutGemsCommonTitleBinding. It constructs the instance only if all five are present;
 * otherwise it throws a NullPointerException carrying the first missing id's resource name.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotec.shortcut.common.widget.AdViewLayout;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class ActivityIconDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as AdViewLayout, so the view with this id must be that class or the typed assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final AdViewLayout adContainer;

  @NonNull
  public final View bottomBg;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * The same nested binding type that ActivityEditWidgetBinding uses for its title, so its
   * children are reached through that binding's fields.
   */
  @NonNull
  public final LayoutGemsCommonTitleBinding includeTitle;

  @NonNull
  public final TextView tvAdLoading;

  private ActivityIconDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull AdViewLayout adContainer, @NonNull View bottomBg,
      @NonNull FrameLayout fragmentContainer, @NonNull LayoutGemsCommonTitleBinding includeTitle,
      @NonNull TextView tvAdLoading) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.bottomBg = bottomBg;
    this.fragmentContainer = fragmentContainer;
    this.includeTitle = includeTitle;
    this.tvAdLoading = tvAdLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIconDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIconDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the returned view is the layout root passed to
    // bind; if attachToParent is true with a null parent, the addView call fails.
    View root = inflater.inflate(R.layout.activity_icon_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIconDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named below.
    int id;
    missingId: {
      id = R.id.adContainer;
      AdViewLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.bottomBg;
      View bottomBg = ViewBindings.findChildViewById(rootView, id);
      if (bottomBg == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.includeTitle;
      // Looked up as a plain View because it is then passed to LayoutGemsCommonTitleBinding.bind,
      // which may throw for the included layout's own missing views before tvAdLoading is checked.
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      LayoutGemsCommonTitleBinding binding_includeTitle = LayoutGemsCommonTitleBinding.bind(includeTitle);

      id = R.id.tvAdLoading;
      TextView tvAdLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvAdLoading == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the RelativeLayout cast throws
      // ClassCastException if the root is another type.
      return new ActivityIconDetailBinding((RelativeLayout) rootView, adContainer, bottomBg,
          fragmentContainer, binding_includeTitle, tvAdLoading);
    }
    // id still holds the failed lookup, for example R.id.bottomBg when only that view is absent,
    // and it is turned into a full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
