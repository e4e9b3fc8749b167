/*
 * Gives typed references to the views of the activity_theme_success layout, so a screen reaches
 * them as fields instead of looking each one up by id. A caller either inflates the layout through
 * one of the inflate overloads or passes an already inflated root to bind, and both paths end in
 * bind. bind resolves each view by id and hands them all to the private constructor. Every field
 * is final and set once, so a binding always reflects the root it was built from. If any required
 * view is absent, bind throws instead of returning a binding.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvotec.shortcut.common.widget.AdViewLayout;
import com.lorvotec.shortcut.common.widget.RatioCardView;

import widgetheme.icon.wallpaper.widgetsart.R;

/**
 * Implements ViewBinding so generic code can get the root through getRoot. Instances come only
 * from the static factories because the constructor is private.
 */
public final class ActivityThemeSuccessBinding implements ViewBinding {
  /**
   * The inflated root. bind casts it to ConstraintLayout, so a layout whose top element is another
   * type fails with ClassCastException before any binding is built.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * AdViewLayout and RatioCardView are project widgets. bind requires them by id and by type, the
   * same way it requires the platform views.
   */
  @NonNull
  public final AdViewLayout adContainer;

  @NonNull
  public final CardView adLayout;

  @NonNull
  public final View bgIcon;

  @NonNull
  public final View bgIconTitle;

  @NonNull
  public final View bgWidget;

  @NonNull
  public final View bgWidgetTitle;

  @NonNull
  public final Barrier contentBarrier;

  @NonNull
  public final RatioCardView cvIcon;

  @NonNull
  public final RatioCardView cvWallpaper;

  /**
   * Group fields are ConstraintLayout helpers that change the visibility of their referenced views
   * together. They are looked up and required like any other view.
   */
  @NonNull
  public final Group iconGroup;

  @NonNull
  public final Group iconMoreGroup;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIconSuccess;

  @NonNull
  public final ImageView ivWallpaper;

  @NonNull
  public final ImageView ivWallpaperSuccess;

  @NonNull
  public final ImageView ivWidgetOne;

  @NonNull
  public final ImageView ivWidgetSuccess;

  @NonNull
  public final ImageView ivWidgetTwo;

  @NonNull
  public final LottieAnimationView lottieSuccess;

  /**
   * This is the same object as rootView. bind takes it by casting the root rather than by an id
   * lookup, so it can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView rvIcons;

  @NonNull
  public final RecyclerView rvWidget;

  @NonNull
  public final View spaceIcon;

  @NonNull
  public final View spaceWidget;

  @NonNull
  public final TextView tvAdLoading;

  @NonNull
  public final AppCompatTextView tvMoreIcon;

  @NonNull
  public final AppCompatTextView tvMoreWidget;

  @NonNull
  public final TextView tvSuccess;

  @NonNull
  public final TextView tvYouLike;

  @NonNull
  public final Group wallpaperGroup;

  @NonNull
  public final Group widgetGroup;

  @NonNull
  public final Group widgetMoreGroup;

  /**
   * Only bind reaches this constructor, and bind has already checked every argument for null. The
   * constructor itself only stores the arguments and does no checking.
   */
  private ActivityThemeSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdViewLayout adContainer, @NonNull CardView adLayout, @NonNull View bgIcon,
      @NonNull View bgIconTitle, @NonNull View bgWidget, @NonNull View bgWidgetTitle,
      @NonNull Barrier contentBarrier, @NonNull RatioCardView cvIcon,
      @NonNull RatioCardView cvWallpaper, @NonNull Group iconGroup, @NonNull Group iconMoreGroup,
      @NonNull ImageView ivBack, @NonNull ImageView ivIcon, @NonNull ImageView ivIconSuccess,
      @NonNull ImageView ivWallpaper, @NonNull ImageView ivWallpaperSuccess,
      @NonNull ImageView ivWidgetOne, @NonNull ImageView ivWidgetSuccess,
      @NonNull ImageView ivWidgetTwo, @NonNull LottieAnimationView lottieSuccess,
      @NonNull ConstraintLayout rootLayout, @NonNull RecyclerView rvIcons,
      @NonNull RecyclerView rvWidget, @NonNull View spaceIcon, @NonNull View spaceWidget,
      @NonNull TextView tvAdLoading, @NonNull AppCompatTextView tvMoreIcon,
      @NonNull AppCompatTextView tvMoreWidget, @NonNull TextView tvSuccess,
      @NonNull TextView tvYouLike, @NonNull Group wallpaperGroup, @NonNull Group widgetGroup,
      @NonNull Group widgetMoreGroup) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adLayout = adLayout;
    this.bgIcon = bgIcon;
    this.bgIconTitle = bgIconTitle;
    this.bgWidget = bgWidget;
    this.bgWidgetTitle = bgWidgetTitle;
    this.contentBarrier = contentBarrier;
    this.cvIcon = cvIcon;
    this.cvWallpaper = cvWallpaper;
    this.iconGroup = iconGroup;
    this.iconMoreGroup = iconMoreGroup;
    this.ivBack = ivBack;
    this.ivIcon = ivIcon;
    this.ivIconSuccess = ivIconSuccess;
    this.ivWallpaper = ivWallpaper;
    this.ivWallpaperSuccess = ivWallpaperSuccess;
    this.ivWidgetOne = ivWidgetOne;
    this.ivWidgetSuccess = ivWidgetSuccess;
    this.ivWidgetTwo = ivWidgetTwo;
    this.lottieSuccess = lottieSuccess;
    this.rootLayout = rootLayout;
    this.rvIcons = rvIcons;
    this.rvWidget = rvWidget;
    this.spaceIcon = spaceIcon;
    this.spaceWidget = spaceWidget;
    this.tvAdLoading = tvAdLoading;
    this.tvMoreIcon = tvMoreIcon;
    this.tvMoreWidget = tvMoreWidget;
    this.tvSuccess = tvSuccess;
    this.tvYouLike = tvYouLike;
    this.wallpaperGroup = wallpaperGroup;
    this.widgetGroup = widgetGroup;
    this.widgetMoreGroup = widgetMoreGroup;
  }

  /**
   * Returns the root that was passed to bind, which is the view a caller displays or adds to a
   * container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no layout parameters from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityThemeSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThemeSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent. A given parent still supplies layout parameters for that root. Attaching is done
    // by hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_theme_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach step, so if a view is missing the exception is thrown with the
    // root already added to the parent.
    return bind(root);
  }

  /**
   * Accepts any view already inflated from this layout and returns a binding over it. All lookups
   * happen once here, so later field access costs nothing.
   */
  @NonNull
  public static ActivityThemeSuccessBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the search.
    int id;
    // id always holds the id of the lookup in progress, so when a break leaves this labeled block
    // it names the view that failed. For example, if adContainer is found but adLayout is not, the
    // break at the adLayout check leaves id equal to R.id.adLayout, and the message names that
    // entry.
    missingId: {
      id = R.id.adContainer;
      // findChildViewById infers its result type from the variable it is assigned to. A view with
      // the right id but an incompatible class therefore fails with ClassCastException at the
      // assignment, not at the null check.
      AdViewLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.adLayout;
      CardView adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.bgIcon;
      View bgIcon = ViewBindings.findChildViewById(rootView, id);
      if (bgIcon == null) {
        break missingId;
      }

      id = R.id.bgIconTitle;
      View bgIconTitle = ViewBindings.findChildViewById(rootView, id);
      if (bgIconTitle == null) {
        break missingId;
      }

      id = R.id.bgWidget;
      View bgWidget = ViewBindings.findChildViewById(rootView, id);
      if (bgWidget == null) {
        break missingId;
      }

      id = R.id.bgWidgetTitle;
      View bgWidgetTitle = ViewBindings.findChildViewById(rootView, id);
      if (bgWidgetTitle == null) {
        break missingId;
      }

      id = R.id.contentBarrier;
      Barrier contentBarrier = ViewBindings.findChildViewById(rootView, id);
      if (contentBarrier == null) {
        break missingId;
      }

      id = R.id.cvIcon;
      RatioCardView cvIcon = ViewBindings.findChildViewById(rootView, id);
      if (cvIcon == null) {
        break missingId;
      }

      id = R.id.cvWallpaper;
      RatioCardView cvWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (cvWallpaper == null) {
        break missingId;
      }

      id = R.id.iconGroup;
      Group iconGroup = ViewBindings.findChildViewById(rootView, id);
      if (iconGroup == null) {
        break missingId;
      }

      id = R.id.iconMoreGroup;
      Group iconMoreGroup = ViewBindings.findChildViewById(rootView, id);
      if (iconMoreGroup == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivIconSuccess;
      ImageView ivIconSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivIconSuccess == null) {
        break missingId;
      }

      id = R.id.ivWallpaper;
      ImageView ivWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (ivWallpaper == null) {
        break missingId;
      }

      id = R.id.ivWallpaperSuccess;
      ImageView ivWallpaperSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivWallpaperSuccess == null) {
        break missingId;
      }

      id = R.id.ivWidgetOne;
      ImageView ivWidgetOne = ViewBindings.findChildViewById(rootView, id);
      if (ivWidgetOne == null) {
        break missingId;
      }

      id = R.id.ivWidgetSuccess;
      ImageView ivWidgetSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivWidgetSuccess == null) {
        break missingId;
      }

      id = R.id.ivWidgetTwo;
      ImageView ivWidgetTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivWidgetTwo == null) {
        break missingId;
      }

      id = R.id.lottieSuccess;
      LottieAnimationView lottieSuccess = ViewBindings.findChildViewById(rootView, id);
      if (lottieSuccess == null) {
        break missingId;
      }

      // No lookup is needed because the root is this layout's top ConstraintLayout, so it is cast
      // directly. The cast runs before the later checks, so a root of another type throws
      // ClassCastException even when rvIcons or later views are also missing.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.rvIcons;
      RecyclerView rvIcons = ViewBindings.findChildViewById(rootView, id);
      if (rvIcons == null) {
        break missingId;
      }

      id = R.id.rvWidget;
      RecyclerView rvWidget = ViewBindings.findChildViewById(rootView, id);
      if (rvWidget == null) {
        break missingId;
      }

      id = R.id.spaceIcon;
      View spaceIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaceIcon == null) {
        break missingId;
      }

      id = R.id.spaceWidget;
      View spaceWidget = ViewBindings.findChildViewById(rootView, id);
      if (spaceWidget == null) {
        break missingId;
      }

      id = R.id.tvAdLoading;
      TextView tvAdLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvAdLoading == null) {
        break missingId;
      }

      id = R.id.tvMoreIcon;
      AppCompatTextView tvMoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreIcon == null) {
        break missingId;
      }

      id = R.id.tvMoreWidget;
      AppCompatTextView tvMoreWidget = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreWidget == null) {
        break missingId;
      }

      id = R.id.tvSuccess;
      TextView tvSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccess == null) {
        break missingId;
      }

      id = R.id.tvYouLike;
      TextView tvYouLike = ViewBindings.findChildViewById(rootView, id);
      if (tvYouLike == null) {
        break missingId;
      }

      id = R.id.wallpaperGroup;
      Group wallpaperGroup = ViewBindings.findChildViewById(rootView, id);
      if (wallpaperGroup == null) {
        break missingId;
      }

      id = R.id.widgetGroup;
      Group widgetGroup = ViewBindings.findChildViewById(rootView, id);
      if (widgetGroup == null) {
        break missingId;
      }

      id = R.id.widgetMoreGroup;
      Group widgetMoreGroup = ViewBindings.findChildViewById(rootView, id);
      if (widgetMoreGroup == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The root is passed twice: once as rootView
      // and once as the public rootLayout field.
      return new ActivityThemeSuccessBinding((ConstraintLayout) rootView, adContainer, adLayout,
          bgIcon, bgIconTitle, bgWidget, bgWidgetTitle, contentBarrier, cvIcon, cvWallpaper,
          iconGroup, iconMoreGroup, ivBack, ivIcon, ivIconSuccess, ivWallpaper, ivWallpaperSuccess,
          ivWidgetOne, ivWidgetSuccess, ivWidgetTwo, lottieSuccess, rootLayout, rvIcons, rvWidget,
          spaceIcon, spaceWidget, tvAdLoading, tvMoreIcon, tvMoreWidget, tvSuccess, tvYouLike,
          wallpaperGroup, widgetGroup, widgetMoreGroup);
    }
    // Turns the numeric id into its full resource name, made of package, type and entry, so the
    // message is readable. getResourceName throws Resources.NotFoundException if the id has no
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported, even when several views are absent.
    // Restoring that view may then expose the next missing one on the following run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
