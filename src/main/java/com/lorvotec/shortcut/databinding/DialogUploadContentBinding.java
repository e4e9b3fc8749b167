/*
 * Binds the views of the dialog_upload_content layout to typed final fields: text views, two
 * EditTexts, two images, a CardView, a checkbox and three LinearLayouts. A caller calls inflate,
 * which inflates the layout and hands the root to bind, or calls bind directly on a view already
 * inflated from this layout. bind checks each required child in a fixed order and stops at the
 * first missing one with a NullPointerException that names it. The root RelativeLayout is kept
 * twice, as rootView for getRoot and as container.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class DialogUploadContentBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind passes the same cast root as container, so the two fields never
   * differ.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnUpload;

  @NonNull
  public final AppCompatCheckBox cb;

  /**
   * Taken from the root by a cast, not from an id lookup, so it is identical to rootView.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView content;

  @NonNull
  public final CardView cvPreview;

  @NonNull
  public final EditText etAutor;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final LinearLayout llAuthor;

  @NonNull
  public final LinearLayout llProvacy;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvAgreedPrivacy;

  @NonNull
  public final TextView tvUploadFormat;

  @NonNull
  public final TextView tvUploadTips;

  /**
   * Private and only called from bind, after every view has been found. All fields are final and
   * fixed for the binding's lifetime.
   */
  private DialogUploadContentBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnUpload,
      @NonNull AppCompatCheckBox cb, @NonNull RelativeLayout container, @NonNull TextView content,
      @NonNull CardView cvPreview, @NonNull EditText etAutor, @NonNull EditText etTitle,
      @NonNull ImageView ivClose, @NonNull ImageView ivPreview, @NonNull LinearLayout llAuthor,
      @NonNull LinearLayout llProvacy, @NonNull LinearLayout llTitle,
      @NonNull TextView tvAgreedPrivacy, @NonNull TextView tvUploadFormat,
      @NonNull TextView tvUploadTips) {
    this.rootView = rootView;
    this.btnUpload = btnUpload;
    this.cb = cb;
    this.container = container;
    this.content = content;
    this.cvPreview = cvPreview;
    this.etAutor = etAutor;
    this.etTitle = etTitle;
    this.ivClose = ivClose;
    this.ivPreview = ivPreview;
    this.llAuthor = llAuthor;
    this.llProvacy = llProvacy;
    this.llTitle = llTitle;
    this.tvAgreedPrivacy = tvAgreedPrivacy;
    this.tvUploadFormat = tvUploadFormat;
    this.tvUploadTips = tvUploadTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUploadContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and no attaching. Layout params on the XML root are then
    // not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUploadContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout root itself,
    // never the parent. The parent, if non-null, only provides that root's layout params.
    View root = inflater.inflate(R.layout.dialog_upload_content, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here, so
      // callers must pass a parent whenever they ask to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUploadContentBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    // Each check that returns null breaks out with id still holding the id it tried. For example,
    // if btnUpload and cb exist but content does not, id is R.id.content and no later view is
    // checked.
    missingId: {
      id = R.id.btnUpload;
      TextView btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.cb;
      AppCompatCheckBox cb = ViewBindings.findChildViewById(rootView, id);
      if (cb == null) {
        break missingId;
      }

      // The cast comes after the btnUpload and cb lookups. A root that is not a RelativeLayout
      // therefore throws ClassCastException only when both of those were found.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.cvPreview;
      CardView cvPreview = ViewBindings.findChildViewById(rootView, id);
      if (cvPreview == null) {
        break missingId;
      }

      id = R.id.etAutor;
      EditText etAutor = ViewBindings.findChildViewById(rootView, id);
      if (etAutor == null) {
        break missingId;
      }

      id = R.id.etTitle;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivPreview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.llAuthor;
      LinearLayout llAuthor = ViewBindings.findChildViewById(rootView, id);
      if (llAuthor == null) {
        break missingId;
      }

      id = R.id.llProvacy;
      LinearLayout llProvacy = ViewBindings.findChildViewById(rootView, id);
      if (llProvacy == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tvAgreedPrivacy;
      TextView tvAgreedPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreedPrivacy == null) {
        break missingId;
      }

      id = R.id.tvUploadFormat;
      TextView tvUploadFormat = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadFormat == null) {
        break missingId;
      }

      id = R.id.tvUploadTips;
      TextView tvUploadTips = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadTips == null) {
        break missingId;
      }

      // Runs only when all lookups succeeded, which is why every field can be non-null.
      return new DialogUploadContentBinding((RelativeLayout) rootView, btnUpload, cb, container,
          content, cvPreview, etAutor, etTitle, ivClose, ivPreview, llAuthor, llProvacy, llTitle,
          tvAgreedPrivacy, tvUploadFormat, tvUploadTips);
    }
    // Resolves the failing id to its package:id/entry name, ending in id/content in the example
    // above, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
