/*
 * Binds the widgets layout to typed fields: an edit entry image, an animation view, a top row,
 * three shadow-framed entries, and a tab strip with its pager. inflate builds the tree and passes
 * its root to bind. bind resolves eight children in a fixed order, uses the root itself as
 * rootLayout, and throws a NullPointerException naming the first id it cannot find. All fields are
 * final and set once in the constructor.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.lorvotec.shortcut.common.widget.RatioLinearLayout;
import com.lihang.ShadowLayout;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class FragmentWidgetsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView editEntry;

  @NonNull
  public final LottieAnimationView lavGuide;

  @NonNull
  public final RatioLinearLayout llTop;

  /**
   * Same object as the private rootView; both come from the one cast in bind.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ShadowLayout slAppLauncher;

  @NonNull
  public final ShadowLayout slIsland;

  @NonNull
  public final ShadowLayout slMusic;

  @NonNull
  public final TabLayout widgetsTabLayout;

  @NonNull
  public final ViewPager widgetsViewPager;

  /**
   * Private, so instances exist only after bind has confirmed that every view is present.
   */
  private FragmentWidgetsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView editEntry,
      @NonNull LottieAnimationView lavGuide, @NonNull RatioLinearLayout llTop,
      @NonNull ConstraintLayout rootLayout, @NonNull ShadowLayout slAppLauncher,
      @NonNull ShadowLayout slIsland, @NonNull ShadowLayout slMusic,
      @NonNull TabLayout widgetsTabLayout, @NonNull ViewPager widgetsViewPager) {
    this.rootView = rootView;
    this.editEntry = editEntry;
    this.lavGuide = lavGuide;
    this.llTop = llTop;
    this.rootLayout = rootLayout;
    this.slAppLauncher = slAppLauncher;
    this.slIsland = slIsland;
    this.slMusic = slMusic;
    this.widgetsTabLayout = widgetsTabLayout;
    this.widgetsViewPager = widgetsViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWidgetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWidgetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand below, so bind always gets the layout root and never
    // the parent.
    View root = inflater.inflate(R.layout.fragment_widgets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWidgetsBinding bind(@NonNull View rootView) {
    // Set before every lookup except rootLayout, so after a break it holds the id that failed.
    int id;
    missingId: {
      id = R.id.editEntry;
      ImageView editEntry = ViewBindings.findChildViewById(rootView, id);
      if (editEntry == null) {
        break missingId;
      }

      id = R.id.lavGuide;
      // Lookups run in this order, and only the first miss is reported. Example: with both
      // lavGuide and slMusic absent, the message names lavGuide.
      LottieAnimationView lavGuide = ViewBindings.findChildViewById(rootView, id);
      if (lavGuide == null) {
        break missingId;
      }

      id = R.id.llTop;
      RatioLinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      // A cast with no lookup: the layout root serves as rootLayout. A root of another class
      // throws ClassCastException here, before the three shadow views are checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.slAppLauncher;
      ShadowLayout slAppLauncher = ViewBindings.findChildViewById(rootView, id);
      if (slAppLauncher == null) {
        break missingId;
      }

      id = R.id.slIsland;
      ShadowLayout slIsland = ViewBindings.findChildViewById(rootView, id);
      if (slIsland == null) {
        break missingId;
      }

      id = R.id.slMusic;
      ShadowLayout slMusic = ViewBindings.findChildViewById(rootView, id);
      if (slMusic == null) {
        break missingId;
      }

      id = R.id.widgetsTabLayout;
      TabLayout widgetsTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (widgetsTabLayout == null) {
        break missingId;
      }

      id = R.id.widgetsViewPager;
      // This is the last check; past it every field is non-null.
      ViewPager widgetsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (widgetsViewPager == null) {
        break missingId;
      }

      return new FragmentWidgetsBinding((ConstraintLayout) rootView, editEntry, lavGuide, llTop,
          rootLayout, slAppLauncher, slIsland, slMusic, widgetsTabLayout, widgetsViewPager);
    }
    // getResourceName turns the failed id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
