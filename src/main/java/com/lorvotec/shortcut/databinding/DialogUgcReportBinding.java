/*
 * Gives typed access to the views of the dialog_ugc_report layout: a close icon, text views, a
 * RadioGroup and a set of RadioButtons. The single-argument inflate delegates to the
 * three-argument one. That overload inflates the layout, may attach it to a parent, and then calls
 * bind. bind treats the root as a RelativeLayout and stores it as both rootView and container. It
 * then checks each named child in a fixed order and throws NullPointerException for the first one
 * it cannot find, so a returned binding never holds a null view.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class DialogUgcReportBinding implements ViewBinding {
  /**
   * The layout root that getRoot returns; bind stores the same reference as container.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Never looked up separately: bind casts the root, so container and getRoot always refer to one
   * object.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RadioButton rbAai;

  @NonNull
  public final RadioButton rbCi;

  @NonNull
  public final RadioButton rbCs;

  @NonNull
  public final RadioButton rbHs;

  @NonNull
  public final RadioButton rbNudity;

  @NonNull
  public final RadioButton rbSe;

  @NonNull
  public final RadioButton rbSos;

  @NonNull
  public final RadioButton rbSpam;

  @NonNull
  public final RadioButton rbTerrorism;

  @NonNull
  public final RadioButton rbViolence;

  @NonNull
  public final RadioButton rbVulgar;

  @NonNull
  public final TextView report;

  /**
   * Found by its own id on the root, like each RadioButton. bind does not reach the buttons
   * through rg.
   */
  @NonNull
  public final RadioGroup rg;

  /**
   * Private; bind is the only caller, and it calls this only after every lookup returned non-null.
   */
  private DialogUgcReportBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
      @NonNull TextView content, @NonNull ImageView ivClose, @NonNull RadioButton rbAai,
      @NonNull RadioButton rbCi, @NonNull RadioButton rbCs, @NonNull RadioButton rbHs,
      @NonNull RadioButton rbNudity, @NonNull RadioButton rbSe, @NonNull RadioButton rbSos,
      @NonNull RadioButton rbSpam, @NonNull RadioButton rbTerrorism,
      @NonNull RadioButton rbViolence, @NonNull RadioButton rbVulgar, @NonNull TextView report,
      @NonNull RadioGroup rg) {
    this.rootView = rootView;
    this.container = container;
    this.content = content;
    this.ivClose = ivClose;
    this.rbAai = rbAai;
    this.rbCi = rbCi;
    this.rbCs = rbCs;
    this.rbHs = rbHs;
    this.rbNudity = rbNudity;
    this.rbSe = rbSe;
    this.rbSos = rbSos;
    this.rbSpam = rbSpam;
    this.rbTerrorism = rbTerrorism;
    this.rbViolence = rbViolence;
    this.rbVulgar = rbVulgar;
    this.report = report;
    this.rg = rg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUgcReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so layout params declared on the XML root are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUgcReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the layout's own root. The parent, if
    // given, is used only to build that root's layout params.
    View root = inflater.inflate(R.layout.dialog_ugc_report, parent, false);
    if (attachToParent) {
      // Attaching by hand needs a non-null parent. Passing true with null throws
      // NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUgcReportBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    // The first failed check jumps past the return and leaves id set to the failed view's id. For
    // example, if content, ivClose, rbAai, rbCi, rbCs, rbHs and rbNudity are found but rbSe is
    // not, id is R.id.rbSe and the remaining buttons, report and rg are not checked.
    missingId: {
      // The cast runs before any lookup. A root that is not a RelativeLayout throws
      // ClassCastException before any missing-view check can report a name.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rbAai;
      RadioButton rbAai = ViewBindings.findChildViewById(rootView, id);
      if (rbAai == null) {
        break missingId;
      }

      id = R.id.rbCi;
      RadioButton rbCi = ViewBindings.findChildViewById(rootView, id);
      if (rbCi == null) {
        break missingId;
      }

      id = R.id.rbCs;
      RadioButton rbCs = ViewBindings.findChildViewById(rootView, id);
      if (rbCs == null) {
        break missingId;
      }

      id = R.id.rbHs;
      RadioButton rbHs = ViewBindings.findChildViewById(rootView, id);
      if (rbHs == null) {
        break missingId;
      }

      id = R.id.rbNudity;
      RadioButton rbNudity = ViewBindings.findChildViewById(rootView, id);
      if (rbNudity == null) {
        break missingId;
      }

      id = R.id.rbSe;
      RadioButton rbSe = ViewBindings.findChildViewById(rootView, id);
      if (rbSe == null) {
        break missingId;
      }

      id = R.id.rbSos;
      RadioButton rbSos = ViewBindings.findChildViewById(rootView, id);
      if (rbSos == null) {
        break missingId;
      }

      id = R.id.rbSpam;
      RadioButton rbSpam = ViewBindings.findChildViewById(rootView, id);
      if (rbSpam == null) {
        break missingId;
      }

      id = R.id.rbTerrorism;
      RadioButton rbTerrorism = ViewBindings.findChildViewById(rootView, id);
      if (rbTerrorism == null) {
        break missingId;
      }

      id = R.id.rbViolence;
      RadioButton rbViolence = ViewBindings.findChildViewById(rootView, id);
      if (rbViolence == null) {
        break missingId;
      }

      id = R.id.rbVulgar;
      RadioButton rbVulgar = ViewBindings.findChildViewById(rootView, id);
      if (rbVulgar == null) {
        break missingId;
      }

      id = R.id.report;
      TextView report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.rg;
      RadioGroup rg = ViewBindings.findChildViewById(rootView, id);
      if (rg == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again here, so rootView and
      // container hold the same reference.
      return new DialogUgcReportBinding((RelativeLayout) rootView, container, content, ivClose,
          rbAai, rbCi, rbCs, rbHs, rbNudity, rbSe, rbSos, rbSpam, rbTerrorism, rbViolence, rbVulgar,
          report, rg);
    }
    // Turns the integer id into its full resource name, package:id/entry, for example ending in
    // id/rbSe, so the exception text shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
