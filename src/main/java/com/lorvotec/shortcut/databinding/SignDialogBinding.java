/*
 * Holds typed references to the views of the sign_dialog layout, whose root is a ConstraintLayout,
 * so callers read fields instead of searching the tree. Both inflate overloads build the layout
 * and pass its root to bind. bind looks up every child id in a fixed order, wraps the
 * includeGemsEntry view in its own binding, and hands everything to the private constructor, which
 * only stores it. All fields are final and set once, so an instance stays tied to the single view
 * tree it was bound to; inflating again yields a new tree and a new binding.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import widgetheme.icon.wallpaper.widgetsart.R;

/**
 * Instances exist only through bind, so any instance holds a non-null reference for every field.
 */
public final class SignDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; its ConstraintLayout type is why bind casts the root
   * it receives.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields declared as plain View, like this one, offer only View methods; a caller needing a
   * subtype must cast.
   */
  @NonNull
  public final View bgDialog;

  @NonNull
  public final View bgGoldOne;

  @NonNull
  public final View bgGoldTwo;

  /**
   * This is a nested binding rather than a view, built from the view found under the
   * includeGemsEntry id; its getRoot gives that view.
   */
  @NonNull
  public final IncludeGemsEntryBinding includeGemsEntry;

  @NonNull
  public final AppCompatImageView ivAwardOne;

  @NonNull
  public final AppCompatImageView ivAwardOneDay;

  @NonNull
  public final AppCompatImageView ivAwardTwo;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final View ivFirst;

  @NonNull
  public final ImageView ivGoldOne;

  @NonNull
  public final ImageView ivGoldTwo;

  @NonNull
  public final AppCompatImageView ivOneAd;

  @NonNull
  public final TextView ivOneDayExperience;

  @NonNull
  public final ImageView ivPremium;

  @NonNull
  public final AppCompatImageView ivPremiumAd;

  @NonNull
  public final ImageView ivPremiumDetail;

  @NonNull
  public final View ivReceive;

  @NonNull
  public final View ivSecond;

  @NonNull
  public final AppCompatImageView ivSignFirst;

  @NonNull
  public final AppCompatImageView ivSignSecond;

  @NonNull
  public final AppCompatImageView ivTwoAd;

  @NonNull
  public final LottieAnimationView lavGuide;

  @NonNull
  public final ProgressBar lvFirstLoading;

  @NonNull
  public final ProgressBar lvPreceiveLoading;

  @NonNull
  public final ProgressBar lvSecondLoading;

  @NonNull
  public final View signDialogView;

  @NonNull
  public final Space tcReceiveOne;

  @NonNull
  public final AppCompatTextView tvComplete;

  @NonNull
  public final TextView tvGoldOne;

  @NonNull
  public final TextView tvGoldTwo;

  @NonNull
  public final TextView tvPremium;

  @NonNull
  public final AppCompatTextView tvReceiveDay;

  @NonNull
  public final AppCompatTextView tvReceiveOne;

  @NonNull
  public final AppCompatTextView tvReceiveTwo;

  @NonNull
  public final AppCompatTextView tvSignTips;

  @NonNull
  public final AppCompatTextView tvSignTitle;

  @NonNull
  public final View viewBottom;

  /**
   * Parameters are in the same order as the fields, and bind passes them positionally, so adding
   * or reordering a view means changing the parameter list, the assignments and the call in bind
   * together.
   */
  private SignDialogBinding(@NonNull ConstraintLayout rootView, @NonNull View bgDialog,
      @NonNull View bgGoldOne, @NonNull View bgGoldTwo,
      @NonNull IncludeGemsEntryBinding includeGemsEntry, @NonNull AppCompatImageView ivAwardOne,
      @NonNull AppCompatImageView ivAwardOneDay, @NonNull AppCompatImageView ivAwardTwo,
      @NonNull AppCompatImageView ivClose, @NonNull View ivFirst, @NonNull ImageView ivGoldOne,
      @NonNull ImageView ivGoldTwo, @NonNull AppCompatImageView ivOneAd,
      @NonNull TextView ivOneDayExperience, @NonNull ImageView ivPremium,
      @NonNull AppCompatImageView ivPremiumAd, @NonNull ImageView ivPremiumDetail,
      @NonNull View ivReceive, @NonNull View ivSecond, @NonNull AppCompatImageView ivSignFirst,
      @NonNull AppCompatImageView ivSignSecond, @NonNull AppCompatImageView ivTwoAd,
      @NonNull LottieAnimationView lavGuide, @NonNull ProgressBar lvFirstLoading,
      @NonNull ProgressBar lvPreceiveLoading, @NonNull ProgressBar lvSecondLoading,
      @NonNull View signDialogView, @NonNull Space tcReceiveOne,
      @NonNull AppCompatTextView tvComplete, @NonNull TextView tvGoldOne,
      @NonNull TextView tvGoldTwo, @NonNull TextView tvPremium,
      @NonNull AppCompatTextView tvReceiveDay, @NonNull AppCompatTextView tvReceiveOne,
      @NonNull AppCompatTextView tvReceiveTwo, @NonNull AppCompatTextView tvSignTips,
      @NonNull AppCompatTextView tvSignTitle, @NonNull View viewBottom) {
    this.rootView = rootView;
    this.bgDialog = bgDialog;
    this.bgGoldOne = bgGoldOne;
    this.bgGoldTwo = bgGoldTwo;
    this.includeGemsEntry = includeGemsEntry;
    this.ivAwardOne = ivAwardOne;
    this.ivAwardOneDay = ivAwardOneDay;
    this.ivAwardTwo = ivAwardTwo;
    this.ivClose = ivClose;
    this.ivFirst = ivFirst;
    this.ivGoldOne = ivGoldOne;
    this.ivGoldTwo = ivGoldTwo;
    this.ivOneAd = ivOneAd;
    this.ivOneDayExperience = ivOneDayExperience;
    this.ivPremium = ivPremium;
    this.ivPremiumAd = ivPremiumAd;
    this.ivPremiumDetail = ivPremiumDetail;
    this.ivReceive = ivReceive;
    this.ivSecond = ivSecond;
    this.ivSignFirst = ivSignFirst;
    this.ivSignSecond = ivSignSecond;
    this.ivTwoAd = ivTwoAd;
    this.lavGuide = lavGuide;
    this.lvFirstLoading = lvFirstLoading;
    this.lvPreceiveLoading = lvPreceiveLoading;
    this.lvSecondLoading = lvSecondLoading;
    this.signDialogView = signDialogView;
    this.tcReceiveOne = tcReceiveOne;
    this.tvComplete = tvComplete;
    this.tvGoldOne = tvGoldOne;
    this.tvGoldTwo = tvGoldTwo;
    this.tvPremium = tvPremium;
    this.tvReceiveDay = tvReceiveDay;
    this.tvReceiveOne = tvReceiveOne;
    this.tvReceiveTwo = tvReceiveTwo;
    this.tvSignTips = tvSignTips;
    this.tvSignTitle = tvSignTitle;
    this.viewBottom = viewBottom;
  }

  /**
   * Returns the same root view that was given to bind, typed as ConstraintLayout so callers can
   * use it without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no ViewGroup from which to build layout params for the root,
   * so layout_ attributes on the root element do not take effect until the view is added
   * somewhere.
   */
  @NonNull
  public static SignDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because attaching there would make inflate return
    // the parent instead of the new root, and bind must receive the root.
    View root = inflater.inflate(R.layout.sign_dialog, parent, false);
    // A true flag needs a non-null parent, since the new root is added to it here by hand after
    // inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs the root of a sign_dialog tree: the root must be a ConstraintLayout or the cast at the
   * end throws ClassCastException, and each id must be present under it or a NullPointerException
   * is thrown. Lookups run top to bottom and stop at the first missing id.
   */
  @NonNull
  public static SignDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // Any break jumps past the return to the throw at the end of the method, with id still holding
    // the id that failed. For example, if bg_dialog is found but bgGoldOne is not, id equals
    // R.id.bgGoldOne at the break and the message names that entry, even if later views are
    // missing too.
    missingId: {
      id = R.id.bg_dialog;
      // The lookup's result type is inferred from the variable, so if the layout holds a view of
      // another class under this id, the assignment throws ClassCastException instead of yielding
      // null.
      View bgDialog = ViewBindings.findChildViewById(rootView, id);
      if (bgDialog == null) {
        break missingId;
      }

      id = R.id.bgGoldOne;
      View bgGoldOne = ViewBindings.findChildViewById(rootView, id);
      if (bgGoldOne == null) {
        break missingId;
      }

      id = R.id.bgGoldTwo;
      View bgGoldTwo = ViewBindings.findChildViewById(rootView, id);
      if (bgGoldTwo == null) {
        break missingId;
      }

      id = R.id.includeGemsEntry;
      View includeGemsEntry = ViewBindings.findChildViewById(rootView, id);
      if (includeGemsEntry == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found, before the remaining lookups, so
      // whatever IncludeGemsEntryBinding.bind throws propagates directly and is not turned into
      // this method's missing-id message.
      IncludeGemsEntryBinding binding_includeGemsEntry = IncludeGemsEntryBinding.bind(includeGemsEntry);

      id = R.id.ivAwardOne;
      AppCompatImageView ivAwardOne = ViewBindings.findChildViewById(rootView, id);
      if (ivAwardOne == null) {
        break missingId;
      }

      id = R.id.ivAwardOneDay;
      AppCompatImageView ivAwardOneDay = ViewBindings.findChildViewById(rootView, id);
      if (ivAwardOneDay == null) {
        break missingId;
      }

      id = R.id.ivAwardTwo;
      AppCompatImageView ivAwardTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivAwardTwo == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivFirst;
      View ivFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivFirst == null) {
        break missingId;
      }

      id = R.id.ivGoldOne;
      ImageView ivGoldOne = ViewBindings.findChildViewById(rootView, id);
      if (ivGoldOne == null) {
        break missingId;
      }

      id = R.id.ivGoldTwo;
      ImageView ivGoldTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivGoldTwo == null) {
        break missingId;
      }

      id = R.id.ivOneAd;
      AppCompatImageView ivOneAd = ViewBindings.findChildViewById(rootView, id);
      if (ivOneAd == null) {
        break missingId;
      }

      id = R.id.iv_one_day_experience;
      TextView ivOneDayExperience = ViewBindings.findChildViewById(rootView, id);
      if (ivOneDayExperience == null) {
        break missingId;
      }

      id = R.id.iv_premium;
      ImageView ivPremium = ViewBindings.findChildViewById(rootView, id);
      if (ivPremium == null) {
        break missingId;
      }

      id = R.id.ivPremiumAd;
      AppCompatImageView ivPremiumAd = ViewBindings.findChildViewById(rootView, id);
      if (ivPremiumAd == null) {
        break missingId;
      }

      id = R.id.iv_premium_detail;
      ImageView ivPremiumDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivPremiumDetail == null) {
        break missingId;
      }

      id = R.id.ivReceive;
      View ivReceive = ViewBindings.findChildViewById(rootView, id);
      if (ivReceive == null) {
        break missingId;
      }

      id = R.id.ivSecond;
      View ivSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivSecond == null) {
        break missingId;
      }

      id = R.id.ivSignFirst;
      AppCompatImageView ivSignFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivSignFirst == null) {
        break missingId;
      }

      id = R.id.ivSignSecond;
      AppCompatImageView ivSignSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivSignSecond == null) {
        break missingId;
      }

      id = R.id.ivTwoAd;
      AppCompatImageView ivTwoAd = ViewBindings.findChildViewById(rootView, id);
      if (ivTwoAd == null) {
        break missingId;
      }

      id = R.id.lavGuide;
      LottieAnimationView lavGuide = ViewBindings.findChildViewById(rootView, id);
      if (lavGuide == null) {
        break missingId;
      }

      id = R.id.lvFirstLoading;
      ProgressBar lvFirstLoading = ViewBindings.findChildViewById(rootView, id);
      if (lvFirstLoading == null) {
        break missingId;
      }

      id = R.id.lvPreceiveLoading;
      ProgressBar lvPreceiveLoading = ViewBindings.findChildViewById(rootView, id);
      if (lvPreceiveLoading == null) {
        break missingId;
      }

      id = R.id.lvSecondLoading;
      ProgressBar lvSecondLoading = ViewBindings.findChildViewById(rootView, id);
      if (lvSecondLoading == null) {
        break missingId;
      }

      id = R.id.sign_dialog_view;
      View signDialogView = ViewBindings.findChildViewById(rootView, id);
      if (signDialogView == null) {
        break missingId;
      }

      id = R.id.tcReceiveOne;
      Space tcReceiveOne = ViewBindings.findChildViewById(rootView, id);
      if (tcReceiveOne == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      AppCompatTextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tvGoldOne;
      TextView tvGoldOne = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldOne == null) {
        break missingId;
      }

      id = R.id.tvGoldTwo;
      TextView tvGoldTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldTwo == null) {
        break missingId;
      }

      id = R.id.tv_premium;
      TextView tvPremium = ViewBindings.findChildViewById(rootView, id);
      if (tvPremium == null) {
        break missingId;
      }

      id = R.id.tvReceiveDay;
      AppCompatTextView tvReceiveDay = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveDay == null) {
        break missingId;
      }

      id = R.id.tvReceiveOne;
      AppCompatTextView tvReceiveOne = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveOne == null) {
        break missingId;
      }

      id = R.id.tvReceiveTwo;
      AppCompatTextView tvReceiveTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveTwo == null) {
        break missingId;
      }

      id = R.id.tv_sign_tips;
      AppCompatTextView tvSignTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSignTips == null) {
        break missingId;
      }

      id = R.id.tv_sign_title;
      AppCompatTextView tvSignTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSignTitle == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // Reached only after every lookup above returned non-null.
      return new SignDialogBinding((ConstraintLayout) rootView, bgDialog, bgGoldOne, bgGoldTwo,
          binding_includeGemsEntry, ivAwardOne, ivAwardOneDay, ivAwardTwo, ivClose, ivFirst,
          ivGoldOne, ivGoldTwo, ivOneAd, ivOneDayExperience, ivPremium, ivPremiumAd,
          ivPremiumDetail, ivReceive, ivSecond, ivSignFirst, ivSignSecond, ivTwoAd, lavGuide,
          lvFirstLoading, lvPreceiveLoading, lvSecondLoading, signDialogView, tcReceiveOne,
          tvComplete, tvGoldOne, tvGoldTwo, tvPremium, tvReceiveDay, tvReceiveOne, tvReceiveTwo,
          tvSignTips, tvSignTitle, viewBottom);
    }
    // getResourceName returns the full package:type/entry form of the id, which lets the message
    // identify the view even across packages.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked exception, so callers are not forced to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
