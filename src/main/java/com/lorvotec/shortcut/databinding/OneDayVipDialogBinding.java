/*
 * Binds one_day_vip_dialog, a ConstraintLayout root with nineteen required descendants, to typed
 * final fields. The descendants are image views, ShadowLayout containers, spacers, text views and
 * one plain View. inflate creates the view tree, optionally adds it to a parent, and calls bind.
 * bind is the single place where the views are located. It checks the ids one by one in
 * alphabetical order and calls the private constructor only when every one is found. A missing id
 * throws a NullPointerException carrying its resource name. Renaming or deleting any of these ids
 * in the layout therefore breaks binding at run time, not at compile time.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;

import widgetheme.icon.wallpaper.widgetsart.R;

/**
 * Instances are immutable once bind returns: every field is final and set once from the
 * constructor, so a re-inflated dialog needs a new binding rather than an update of this one.
 */
public final class OneDayVipDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivOneDayVipClose;

  @NonNull
  public final ImageView ivOneDayVipNoAds;

  @NonNull
  public final ImageView ivOneDayVipTitle;

  /**
   * The five ShadowLayout fields come from the com.lihang library, so their ids in the layout must
   * be on views of that class for the typed lookups in bind to succeed.
   */
  @NonNull
  public final ShadowLayout slOneDayVipAppIcons;

  @NonNull
  public final ShadowLayout slOneDayVipExquisiteThemes;

  @NonNull
  public final ShadowLayout slOneDayVipMassive;

  @NonNull
  public final ShadowLayout slOneDayVipNoAds;

  @NonNull
  public final ShadowLayout slOneDayVipPersonalise;

  /**
   * The two Space fields are required like any other view; removing either spacer from the layout
   * makes bind throw even though the code never needs its contents.
   */
  @NonNull
  public final Space spaceOneDayVipSubtitle;

  @NonNull
  public final Space spaceOneDayVipTitleBottom;

  @NonNull
  public final TextView tvOneDayVipAppIcons;

  @NonNull
  public final TextView tvOneDayVipExquisiteThemes;

  @NonNull
  public final TextView tvOneDayVipMassive;

  @NonNull
  public final TextView tvOneDayVipNoAds;

  @NonNull
  public final TextView tvOneDayVipPersonalise;

  @NonNull
  public final TextView tvOneDayVipPrice;

  @NonNull
  public final TextView tvOneDayVipSubtitle;

  /**
   * tvOneDayVipTips is the last TextView looked up, so it is reported only when every earlier id
   * in the order is present.
   */
  @NonNull
  public final TextView tvOneDayVipTips;

  /**
   * Typed as plain View, so any widget class carrying view_one_day_vip_bg satisfies the lookup;
   * only its absence can make binding fail.
   */
  @NonNull
  public final View viewOneDayVipBg;

  /**
   * The parameter order must match the argument list in bind exactly. Several parameters share a
   * type, such as five ShadowLayouts and eight TextViews, so a swapped pair would still compile
   * and silently bind fields to the wrong views.
   */
  private OneDayVipDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivOneDayVipClose, @NonNull ImageView ivOneDayVipNoAds,
      @NonNull ImageView ivOneDayVipTitle, @NonNull ShadowLayout slOneDayVipAppIcons,
      @NonNull ShadowLayout slOneDayVipExquisiteThemes, @NonNull ShadowLayout slOneDayVipMassive,
      @NonNull ShadowLayout slOneDayVipNoAds, @NonNull ShadowLayout slOneDayVipPersonalise,
      @NonNull Space spaceOneDayVipSubtitle, @NonNull Space spaceOneDayVipTitleBottom,
      @NonNull TextView tvOneDayVipAppIcons, @NonNull TextView tvOneDayVipExquisiteThemes,
      @NonNull TextView tvOneDayVipMassive, @NonNull TextView tvOneDayVipNoAds,
      @NonNull TextView tvOneDayVipPersonalise, @NonNull TextView tvOneDayVipPrice,
      @NonNull TextView tvOneDayVipSubtitle, @NonNull TextView tvOneDayVipTips,
      @NonNull View viewOneDayVipBg) {
    this.rootView = rootView;
    this.ivOneDayVipClose = ivOneDayVipClose;
    this.ivOneDayVipNoAds = ivOneDayVipNoAds;
    this.ivOneDayVipTitle = ivOneDayVipTitle;
    this.slOneDayVipAppIcons = slOneDayVipAppIcons;
    this.slOneDayVipExquisiteThemes = slOneDayVipExquisiteThemes;
    this.slOneDayVipMassive = slOneDayVipMassive;
    this.slOneDayVipNoAds = slOneDayVipNoAds;
    this.slOneDayVipPersonalise = slOneDayVipPersonalise;
    this.spaceOneDayVipSubtitle = spaceOneDayVipSubtitle;
    this.spaceOneDayVipTitleBottom = spaceOneDayVipTitleBottom;
    this.tvOneDayVipAppIcons = tvOneDayVipAppIcons;
    this.tvOneDayVipExquisiteThemes = tvOneDayVipExquisiteThemes;
    this.tvOneDayVipMassive = tvOneDayVipMassive;
    this.tvOneDayVipNoAds = tvOneDayVipNoAds;
    this.tvOneDayVipPersonalise = tvOneDayVipPersonalise;
    this.tvOneDayVipPrice = tvOneDayVipPrice;
    this.tvOneDayVipSubtitle = tvOneDayVipSubtitle;
    this.tvOneDayVipTips = tvOneDayVipTips;
    this.viewOneDayVipBg = viewOneDayVipBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the inflated ConstraintLayout, which is the view to hand to a dialog or container;
    // the fields below it are all descendants of this root.
    return rootView;
  }

  @NonNull
  public static OneDayVipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's own layout parameters from the XML are not applied during
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OneDayVipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets parent produce LayoutParams for the
    // root, and only an explicit addView attaches it. attachToParent true therefore requires a
    // non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.one_day_vip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OneDayVipDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The lookups run in alphabetical id order, from iv_one_day_vip_close to view_one_day_vip_bg.
    // If a layout lacks both tv_one_day_vip_price and iv_one_day_vip_close, the message names
    // iv_one_day_vip_close because it is checked first. Every break jumps past the return to the
    // shared error path.
    missingId: {
      id = R.id.iv_one_day_vip_close;
      ImageView ivOneDayVipClose = ViewBindings.findChildViewById(rootView, id);
      if (ivOneDayVipClose == null) {
        break missingId;
      }

      id = R.id.iv_one_day_vip_no_ads;
      ImageView ivOneDayVipNoAds = ViewBindings.findChildViewById(rootView, id);
      if (ivOneDayVipNoAds == null) {
        break missingId;
      }

      id = R.id.iv_one_day_vip_title;
      ImageView ivOneDayVipTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivOneDayVipTitle == null) {
        break missingId;
      }

      id = R.id.sl_one_day_vip_app_icons;
      // The variable's declared type drives the generic lookup, so a view with this id that is not
      // a ShadowLayout throws ClassCastException here rather than reaching the missing-id path.
      ShadowLayout slOneDayVipAppIcons = ViewBindings.findChildViewById(rootView, id);
      if (slOneDayVipAppIcons == null) {
        break missingId;
      }

      id = R.id.sl_one_day_vip_exquisite_themes;
      ShadowLayout slOneDayVipExquisiteThemes = ViewBindings.findChildViewById(rootView, id);
      if (slOneDayVipExquisiteThemes == null) {
        break missingId;
      }

      id = R.id.sl_one_day_vip_massive;
      ShadowLayout slOneDayVipMassive = ViewBindings.findChildViewById(rootView, id);
      if (slOneDayVipMassive == null) {
        break missingId;
      }

      id = R.id.sl_one_day_vip_no_ads;
      ShadowLayout slOneDayVipNoAds = ViewBindings.findChildViewById(rootView, id);
      if (slOneDayVipNoAds == null) {
        break missingId;
      }

      id = R.id.sl_one_day_vip_personalise;
      ShadowLayout slOneDayVipPersonalise = ViewBindings.findChildViewById(rootView, id);
      if (slOneDayVipPersonalise == null) {
        break missingId;
      }

      id = R.id.space_one_day_vip_subtitle;
      Space spaceOneDayVipSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (spaceOneDayVipSubtitle == null) {
        break missingId;
      }

      id = R.id.space_one_day_vip_title_bottom;
      Space spaceOneDayVipTitleBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceOneDayVipTitleBottom == null) {
        break missingId;
      }

      id = R.id.tv_one_day_vip_app_icons;
      TextView tvOneDayVipAppIcons = ViewBindings.findChildViewById(rootView, id);
      if (tvOneDayVipAppIcons == null) {
        break missingId;
      }

      id = R.id.tv_one_day_vip_exquisite_themes;
      TextView tvOneDayVipExquisiteThemes = ViewBindings.findChildViewById(rootView, id);
      if (tvOneDayVipExquisiteThemes == null) {
        break missingId;
      }

      id = R.id.tv_one_day_vip_massive;
      TextView tvOneDayVipMassive = ViewBindings.findChildViewById(rootView, id);
      if (tvOneDayVipMassive == null) {
        break missingId;
      }

      id = R.id.tv_one_day_vip_no_ads;
      TextView tvOneDayVipNoAds = ViewBindings.findChildViewById(rootView, id);
      if (tvOneDayVipNoAds == null) {
        break missingId;
      }

      id = R.id.tv_one_day_vip_personalise;
      TextView tvOneDayVipPersonalise = ViewBindings.findChildViewById(rootView, id);
      if (tvOneDayVipPersonalise == null) {
        break missingId;
      }

      id = R.id.tv_one_day_vip_price;
      TextView tvOneDayVipPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOneDayVipPrice == null) {
        break missingId;
      }

      id = R.id.tv_one_day_vip_subtitle;
      TextView tvOneDayVipSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOneDayVipSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_one_day_vip_tips;
      TextView tvOneDayVipTips = ViewBindings.findChildViewById(rootView, id);
      if (tvOneDayVipTips == null) {
        break missingId;
      }

      id = R.id.view_one_day_vip_bg;
      // The final check, so reaching the return below means all nineteen lookups returned non-null
      // views.
      View viewOneDayVipBg = ViewBindings.findChildViewById(rootView, id);
      if (viewOneDayVipBg == null) {
        break missingId;
      }

      // The root is cast here without an earlier check, so a layout whose root is not a
      // ConstraintLayout passes all lookups and then fails with ClassCastException.
      return new OneDayVipDialogBinding((ConstraintLayout) rootView, ivOneDayVipClose,
          ivOneDayVipNoAds, ivOneDayVipTitle, slOneDayVipAppIcons, slOneDayVipExquisiteThemes,
          slOneDayVipMassive, slOneDayVipNoAds, slOneDayVipPersonalise, spaceOneDayVipSubtitle,
          spaceOneDayVipTitleBottom, tvOneDayVipAppIcons, tvOneDayVipExquisiteThemes,
          tvOneDayVipMassive, tvOneDayVipNoAds, tvOneDayVipPersonalise, tvOneDayVipPrice,
          tvOneDayVipSubtitle, tvOneDayVipTips, viewOneDayVipBg);
    }
    // id was set just before the lookup that broke out, so getResourceName resolves exactly that
    // view's id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
