/*
 * Wraps the dialog_custom_icon_edit_name layout in typed view references. inflate builds the tree,
 * and bind resolves six descendants by ID plus the root itself before the private constructor
 * stores them. The root appears twice, as rootView behind getRoot and as the public container
 * field, so both name one RelativeLayout. A missing descendant makes bind throw, naming the first
 * ID it did not find.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class DialogCustomIconEditNameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShadowLayout cancel;

  /**
   * Same object as rootView; bind takes it from the root rather than by lookup.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ShadowLayout ok;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final ShadowLayout slEdit;

  @NonNull
  public final TextView title;

  private DialogCustomIconEditNameBinding(@NonNull RelativeLayout rootView,
      @NonNull ShadowLayout cancel, @NonNull RelativeLayout container, @NonNull EditText etName,
      @NonNull ShadowLayout ok, @NonNull RelativeLayout rlContainer, @NonNull ShadowLayout slEdit,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.container = container;
    this.etName = etName;
    this.ok = ok;
    this.rlContainer = rlContainer;
    this.slEdit = slEdit;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomIconEditNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomIconEditNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root, not the parent, reaches bind; the parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_custom_icon_edit_name, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomIconEditNameBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be named in the error.
    int id;
    // Any failed lookup breaks out with id holding the missing ID, which the code after the block
    // reports.
    missingId: {
      id = R.id.cancel;
      ShadowLayout cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // The root is used directly, so container can never be the missing view; this cast runs only
      // after cancel was found, and a root that is not a RelativeLayout throws ClassCastException
      // here.
      RelativeLayout container = (RelativeLayout) rootView;

      // If etName were absent, the break leaves id at R.id.etName; cancel has already passed, and
      // ok, rlContainer, slEdit and title are never checked.
      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.ok;
      ShadowLayout ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.rlContainer;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.slEdit;
      ShadowLayout slEdit = ViewBindings.findChildViewById(rootView, id);
      if (slEdit == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogCustomIconEditNameBinding((RelativeLayout) rootView, cancel, container,
          etName, ok, rlContainer, slEdit, title);
    }
    // Reached only after a break; the numeric ID becomes its full resource name, and an ID unknown
    // to these resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
