/*
 * Binds the theme detail layout, whose RelativeLayout root holds a tab strip, a ViewPager, an ad
 * container with a loading label, a bottom background view and an included title bar. inflate
 * builds the tree and passes it to bind. bind finds six children in order, wraps the included
 * title in its own binding and returns an instance only when all are present. The first missing
 * child stops the lookup and is reported by resource name.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorvotec.shortcut.common.widget.AdViewLayout;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class ActivityThemeDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdViewLayout adContainer;

  /**
   * Kept as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View bottomBg;

  /**
   * A nested binding over the included title layout, found by the include's own ID.
   */
  @NonNull
  public final LayoutGemsCommonTitleBinding includeTitle;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvAdLoading;

  @NonNull
  public final ViewPager viewPager;

  private ActivityThemeDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull AdViewLayout adContainer, @NonNull View bottomBg,
      @NonNull LayoutGemsCommonTitleBinding includeTitle, @NonNull TabLayout tabLayout,
      @NonNull TextView tvAdLoading, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.bottomBg = bottomBg;
    this.includeTitle = includeTitle;
    this.tabLayout = tabLayout;
    this.tvAdLoading = tvAdLoading;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThemeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThemeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params during inflation, and attaching is done
    // separately. Passing attachToParent as true requires a non-null parent because addView is
    // called on it.
    View root = inflater.inflate(R.layout.activity_theme_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThemeDetailBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first one missing is reported by its ID.
    int id;
    // Lookups run in field order, and a break leaves id on the first child not found. For example,
    // a missing tabLayout leaves id as R.id.tabLayout even though the title binding was already
    // built.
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

      id = R.id.includeTitle;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The include is found as a View and bound as its own layout before the remaining children
      // are checked.
      LayoutGemsCommonTitleBinding binding_includeTitle = LayoutGemsCommonTitleBinding.bind(includeTitle);

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvAdLoading;
      TextView tvAdLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvAdLoading == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout, which matches getRoot's return
      // type.
      return new ActivityThemeDetailBinding((RelativeLayout) rootView, adContainer, bottomBg,
          binding_includeTitle, tabLayout, tvAdLoading, viewPager);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
