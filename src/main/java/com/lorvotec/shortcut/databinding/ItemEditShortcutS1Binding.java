/*
 * Holds direct references to the views of the item_edit_shortcut_s_1 layout, with three numbered
 * groups of shortcut views plus the background and the four text views. inflate creates the layout
 * and passes its root to bind, and callers can also call bind on a root that already exists. bind
 * searches for every required ID in field order and throws on the first one it cannot find, so a
 * returned binding never holds a null field. The root must be a RelativeLayout and is exposed both
 * through getRoot and as widgetContainer.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import widgetheme.icon.wallpaper.widgetsart.R;

/**
 * Every field is final and set once by the private constructor, which bind calls only after all
 * eighteen lookups have succeeded.
 */
public final class ItemEditShortcutS1Binding implements ViewBinding {
  /**
   * Layout root returned by getRoot; it is the same object as widgetContainer.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * cvShortcut1 to cvShortcut3 each need their own ID in the layout, or bind throws.
   */
  @NonNull
  public final CardView cvShortcut1;

  @NonNull
  public final CardView cvShortcut2;

  @NonNull
  public final CardView cvShortcut3;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivShortcut1;

  @NonNull
  public final ImageView ivShortcut2;

  @NonNull
  public final ImageView ivShortcut3;

  /**
   * select1 to select3 are typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View select1;

  @NonNull
  public final View select2;

  @NonNull
  public final View select3;

  @NonNull
  public final ImageView shortcut1;

  @NonNull
  public final ImageView shortcut2;

  @NonNull
  public final ImageView shortcut3;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvWeek;

  /**
   * Assigned from the root itself rather than found by ID, so this field and getRoot return the
   * same object.
   */
  @NonNull
  public final RelativeLayout widgetContainer;

  /**
   * Private so that instances exist only after bind has confirmed that every view is present.
   */
  private ItemEditShortcutS1Binding(@NonNull RelativeLayout rootView,
      @NonNull CardView cvShortcut1, @NonNull CardView cvShortcut2, @NonNull CardView cvShortcut3,
      @NonNull ImageView ivBg, @NonNull ImageView ivShortcut1, @NonNull ImageView ivShortcut2,
      @NonNull ImageView ivShortcut3, @NonNull View select1, @NonNull View select2,
      @NonNull View select3, @NonNull ImageView shortcut1, @NonNull ImageView shortcut2,
      @NonNull ImageView shortcut3, @NonNull TextView tvDate, @NonNull TextView tvHour,
      @NonNull TextView tvMinute, @NonNull TextView tvWeek,
      @NonNull RelativeLayout widgetContainer) {
    this.rootView = rootView;
    this.cvShortcut1 = cvShortcut1;
    this.cvShortcut2 = cvShortcut2;
    this.cvShortcut3 = cvShortcut3;
    this.ivBg = ivBg;
    this.ivShortcut1 = ivShortcut1;
    this.ivShortcut2 = ivShortcut2;
    this.ivShortcut3 = ivShortcut3;
    this.select1 = select1;
    this.select2 = select2;
    this.select3 = select3;
    this.shortcut1 = shortcut1;
    this.shortcut2 = shortcut2;
    this.shortcut3 = shortcut3;
    this.tvDate = tvDate;
    this.tvHour = tvHour;
    this.tvMinute = tvMinute;
    this.tvWeek = tvWeek;
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditShortcutS1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to resolve against, and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditShortcutS1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root instead of the parent; the parent only
    // supplies layout parameters, and attaching is done below.
    View root = inflater.inflate(R.layout.item_edit_shortcut_s_1, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditShortcutS1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search, so after a break it holds the ID that failed. For example,
    // with all three CardViews present but ivBg missing, the break happens with id equal to
    // R.id.ivBg, and the message names that ID.
    missingId: {
      id = R.id.cvShortcut1;
      // findChildViewById returns null if no descendant of the root has this ID; the root itself
      // is not matched.
      CardView cvShortcut1 = ViewBindings.findChildViewById(rootView, id);
      if (cvShortcut1 == null) {
        break missingId;
      }

      id = R.id.cvShortcut2;
      CardView cvShortcut2 = ViewBindings.findChildViewById(rootView, id);
      if (cvShortcut2 == null) {
        break missingId;
      }

      id = R.id.cvShortcut3;
      CardView cvShortcut3 = ViewBindings.findChildViewById(rootView, id);
      if (cvShortcut3 == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivShortcut1;
      ImageView ivShortcut1 = ViewBindings.findChildViewById(rootView, id);
      if (ivShortcut1 == null) {
        break missingId;
      }

      id = R.id.ivShortcut2;
      ImageView ivShortcut2 = ViewBindings.findChildViewById(rootView, id);
      if (ivShortcut2 == null) {
        break missingId;
      }

      id = R.id.ivShortcut3;
      ImageView ivShortcut3 = ViewBindings.findChildViewById(rootView, id);
      if (ivShortcut3 == null) {
        break missingId;
      }

      id = R.id.select1;
      View select1 = ViewBindings.findChildViewById(rootView, id);
      if (select1 == null) {
        break missingId;
      }

      id = R.id.select2;
      View select2 = ViewBindings.findChildViewById(rootView, id);
      if (select2 == null) {
        break missingId;
      }

      id = R.id.select3;
      View select3 = ViewBindings.findChildViewById(rootView, id);
      if (select3 == null) {
        break missingId;
      }

      id = R.id.shortcut1;
      ImageView shortcut1 = ViewBindings.findChildViewById(rootView, id);
      if (shortcut1 == null) {
        break missingId;
      }

      id = R.id.shortcut2;
      ImageView shortcut2 = ViewBindings.findChildViewById(rootView, id);
      if (shortcut2 == null) {
        break missingId;
      }

      id = R.id.shortcut3;
      ImageView shortcut3 = ViewBindings.findChildViewById(rootView, id);
      if (shortcut3 == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvHour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tvMinute;
      TextView tvMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tvWeek;
      TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      // Cast instead of looked up, since the searches above skip the root; the cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout widgetContainer = (RelativeLayout) rootView;

      return new ItemEditShortcutS1Binding((RelativeLayout) rootView, cvShortcut1, cvShortcut2,
          cvShortcut3, ivBg, ivShortcut1, ivShortcut2, ivShortcut3, select1, select2, select3,
          shortcut1, shortcut2, shortcut3, tvDate, tvHour, tvMinute, tvWeek, widgetContainer);
    }
    // Runs only after a break and converts the failing numeric ID into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
