/*
 * Holds typed references to the views of the activity_edit_widget layout, so callers do not repeat
 * id lookups. A caller either calls inflate, which hands the new root to bind, or passes an
 * already inflated root straight to bind. bind resolves each required id under that root in a
 * fixed order and wraps the two included sections in their own binding objects. It builds the
 * instance only when every view is found; otherwise it throws, naming the first missing id. The
 * references are final, so one instance stays tied to a single view tree.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotec.shortcut.common.widget.FixFocusErrorNestedScrollView;
import com.lorvotec.shortcut.common.widget.GradientTextView;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class ActivityEditWidgetBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it is private and reached only through getRoot, which returns it
   * typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final View bottom;

  /**
   * A nested binding for the included title section rather than a raw view, so its children are
   * reached through that binding's own fields.
   */
  @NonNull
  public final LayoutGemsCommonTitleBinding includeTitle;

  /**
   * Like includeTitle, this is a nested binding over an included section, built by that class's
   * bind while this layout is being resolved.
   */
  @NonNull
  public final LayoutGemsUnlockBottomAdBinding layoutUnlock;

  @NonNull
  public final LinearLayout llGallery;

  @NonNull
  public final LinearLayout llInterval;

  @NonNull
  public final LinearLayout llOrder;

  @NonNull
  public final RecyclerView rvFont;

  @NonNull
  public final RecyclerView rvGallery;

  @NonNull
  public final RecyclerView rvPhotoFrame;

  @NonNull
  public final RecyclerView rvPhotos;

  @NonNull
  public final RecyclerView rvTextColor;

  @NonNull
  public final RecyclerView rvWidget;

  @NonNull
  public final SeekBar sbTextSize;

  /**
   * Typed as the project's own scroll view subclass, so the view with this id must be that class
   * or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FixFocusErrorNestedScrollView scrollView;

  @NonNull
  public final TextView tvEnterText;

  @NonNull
  public final TextView tvFont;

  @NonNull
  public final TextView tvGalleryMore;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvPhotoFrame;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTextColor;

  /**
   * Declared as GradientTextView rather than TextView; a plain TextView under this id would make
   * bind throw ClassCastException.
   */
  @NonNull
  public final GradientTextView tvTextLocation;

  @NonNull
  public final TextView tvTextSize;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument was
   * found before any is stored here.
   */
  private ActivityEditWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull View bottom,
      @NonNull LayoutGemsCommonTitleBinding includeTitle,
      @NonNull LayoutGemsUnlockBottomAdBinding layoutUnlock, @NonNull LinearLayout llGallery,
      @NonNull LinearLayout llInterval, @NonNull LinearLayout llOrder,
      @NonNull RecyclerView rvFont, @NonNull RecyclerView rvGallery,
      @NonNull RecyclerView rvPhotoFrame, @NonNull RecyclerView rvPhotos,
      @NonNull RecyclerView rvTextColor, @NonNull RecyclerView rvWidget,
      @NonNull SeekBar sbTextSize, @NonNull FixFocusErrorNestedScrollView scrollView,
      @NonNull TextView tvEnterText, @NonNull TextView tvFont, @NonNull TextView tvGalleryMore,
      @NonNull TextView tvOrder, @NonNull TextView tvPhotoFrame, @NonNull TextView tvSave,
      @NonNull TextView tvText, @NonNull TextView tvTextColor,
      @NonNull GradientTextView tvTextLocation, @NonNull TextView tvTextSize,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.bottom = bottom;
    this.includeTitle = includeTitle;
    this.layoutUnlock = layoutUnlock;
    this.llGallery = llGallery;
    this.llInterval = llInterval;
    this.llOrder = llOrder;
    this.rvFont = rvFont;
    this.rvGallery = rvGallery;
    this.rvPhotoFrame = rvPhotoFrame;
    this.rvPhotos = rvPhotos;
    this.rvTextColor = rvTextColor;
    this.rvWidget = rvWidget;
    this.sbTextSize = sbTextSize;
    this.scrollView = scrollView;
    this.tvEnterText = tvEnterText;
    this.tvFont = tvFont;
    this.tvGalleryMore = tvGalleryMore;
    this.tvOrder = tvOrder;
    this.tvPhotoFrame = tvPhotoFrame;
    this.tvSave = tvSave;
    this.tvText = tvText;
    this.tvTextColor = tvTextColor;
    this.tvTextLocation = tvTextLocation;
    this.tvTextSize = tvTextSize;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the root's XML layout parameters are not
   * resolved against any container.
   */
  @NonNull
  public static ActivityEditWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static ActivityEditWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout's own root rather than
    // parent, while parent still supplies layout parameters. Attaching is done by hand below, so
    // bind always receives the layout root.
    View root = inflater.inflate(R.layout.activity_edit_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException when a required id is absent, and ClassCastException when a found
   * view, or rootView itself, is not of the declared type.
   */
  @NonNull
  public static ActivityEditWidgetBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named below.
    int id;
    // Each lookup assigns id before searching, so breaking out leaves id set to the view that
    // failed. Because lookups run in declaration order, when both rvFont and tvSave are absent the
    // message names rvFont.
    missingId: {
      id = R.id.adContainer;
      // A null result means no view with this id exists under rootView, and the remaining lookups
      // are skipped.
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.bottom;
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.includeTitle;
      // Fetched as a plain View because it is then handed to LayoutGemsCommonTitleBinding.bind,
      // which can itself throw for missing children inside the included layout.
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      LayoutGemsCommonTitleBinding binding_includeTitle = LayoutGemsCommonTitleBinding.bind(includeTitle);

      id = R.id.layoutUnlock;
      View layoutUnlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnlock == null) {
        break missingId;
      }
      // Built before the remaining lookups, so a failure inside the included unlock layout
      // surfaces ahead of any later missing id in this layout.
      LayoutGemsUnlockBottomAdBinding binding_layoutUnlock = LayoutGemsUnlockBottomAdBinding.bind(layoutUnlock);

      id = R.id.llGallery;
      LinearLayout llGallery = ViewBindings.findChildViewById(rootView, id);
      if (llGallery == null) {
        break missingId;
      }

      id = R.id.llInterval;
      LinearLayout llInterval = ViewBindings.findChildViewById(rootView, id);
      if (llInterval == null) {
        break missingId;
      }

      id = R.id.llOrder;
      LinearLayout llOrder = ViewBindings.findChildViewById(rootView, id);
      if (llOrder == null) {
        break missingId;
      }

      id = R.id.rvFont;
      RecyclerView rvFont = ViewBindings.findChildViewById(rootView, id);
      if (rvFont == null) {
        break missingId;
      }

      id = R.id.rvGallery;
      RecyclerView rvGallery = ViewBindings.findChildViewById(rootView, id);
      if (rvGallery == null) {
        break missingId;
      }

      id = R.id.rvPhotoFrame;
      RecyclerView rvPhotoFrame = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotoFrame == null) {
        break missingId;
      }

      id = R.id.rvPhotos;
      RecyclerView rvPhotos = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotos == null) {
        break missingId;
      }

      id = R.id.rvTextColor;
      RecyclerView rvTextColor = ViewBindings.findChildViewById(rootView, id);
      if (rvTextColor == null) {
        break missingId;
      }

      id = R.id.rvWidget;
      RecyclerView rvWidget = ViewBindings.findChildViewById(rootView, id);
      if (rvWidget == null) {
        break missingId;
      }

      id = R.id.sbTextSize;
      SeekBar sbTextSize = ViewBindings.findChildViewById(rootView, id);
      if (sbTextSize == null) {
        break missingId;
      }

      id = R.id.scrollView;
      FixFocusErrorNestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvEnterText;
      TextView tvEnterText = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterText == null) {
        break missingId;
      }

      id = R.id.tvFont;
      TextView tvFont = ViewBindings.findChildViewById(rootView, id);
      if (tvFont == null) {
        break missingId;
      }

      id = R.id.tvGalleryMore;
      TextView tvGalleryMore = ViewBindings.findChildViewById(rootView, id);
      if (tvGalleryMore == null) {
        break missingId;
      }

      id = R.id.tvOrder;
      TextView tvOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tvPhotoFrame;
      TextView tvPhotoFrame = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoFrame == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tvTextColor;
      TextView tvTextColor = ViewBindings.findChildViewById(rootView, id);
      if (tvTextColor == null) {
        break missingId;
      }

      id = R.id.tvTextLocation;
      GradientTextView tvTextLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvTextLocation == null) {
        break missingId;
      }

      id = R.id.tvTextSize;
      TextView tvTextSize = ViewBindings.findChildViewById(rootView, id);
      if (tvTextSize == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only after all lookups succeed, so a missing id is
      // reported in preference to a wrong root type.
      return new ActivityEditWidgetBinding((ConstraintLayout) rootView, adContainer, bottom,
          binding_includeTitle, binding_layoutUnlock, llGallery, llInterval, llOrder, rvFont,
          rvGallery, rvPhotoFrame, rvPhotos, rvTextColor, rvWidget, sbTextSize, scrollView,
          tvEnterText, tvFont, tvGalleryMore, tvOrder, tvPhotoFrame, tvSave, tvText, tvTextColor,
          tvTextLocation, tvTextSize, tvTime);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
