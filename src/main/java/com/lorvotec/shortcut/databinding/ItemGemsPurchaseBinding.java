/*
 * Binds item_gems_purchase: bind looks up five child views by id under a RelativeLayout root and
 * stores them with the root in final fields. inflate creates the tree, adds it to a parent if
 * asked, then calls bind, so both paths share the same lookups and the same failure. A missing
 * view stops binding with a NullPointerException that names the resource of the first id not
 * found.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class ItemGemsPurchaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShadowLayout btnPurchase;

  @NonNull
  public final ImageView ivHot;

  @NonNull
  public final ImageView ivPurchaseGemsIcon;

  @NonNull
  public final AppCompatTextView tvPurchaseGemsContent;

  @NonNull
  public final TextView tvPurchaseGemsPrice;

  private ItemGemsPurchaseBinding(@NonNull RelativeLayout rootView,
      @NonNull ShadowLayout btnPurchase, @NonNull ImageView ivHot,
      @NonNull ImageView ivPurchaseGemsIcon, @NonNull AppCompatTextView tvPurchaseGemsContent,
      @NonNull TextView tvPurchaseGemsPrice) {
    this.rootView = rootView;
    this.btnPurchase = btnPurchase;
    this.ivHot = ivHot;
    this.ivPurchaseGemsIcon = ivPurchaseGemsIcon;
    this.tvPurchaseGemsContent = tvPurchaseGemsContent;
    this.tvPurchaseGemsPrice = tvPurchaseGemsPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGemsPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGemsPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view afterwards, so bind sees the new root itself
    // and not the parent returned by an attaching inflate.
    View root = inflater.inflate(R.layout.item_gems_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGemsPurchaseBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the view that was
    // absent, which the code after the block reports.
    missingId: {
      id = R.id.btnPurchase;
      // The generic result is cast to the declared type on assignment, so a view with this id but
      // a different class fails with ClassCastException and not through missingId.
      ShadowLayout btnPurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchase == null) {
        break missingId;
      }

      id = R.id.ivHot;
      ImageView ivHot = ViewBindings.findChildViewById(rootView, id);
      if (ivHot == null) {
        break missingId;
      }

      id = R.id.iv_purchase_gems_icon;
      ImageView ivPurchaseGemsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPurchaseGemsIcon == null) {
        break missingId;
      }

      id = R.id.tv_purchase_gems_content;
      AppCompatTextView tvPurchaseGemsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseGemsContent == null) {
        break missingId;
      }

      id = R.id.tv_purchase_gems_price;
      TextView tvPurchaseGemsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseGemsPrice == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root cast requires the layout's top
      // element to be a RelativeLayout.
      return new ItemGemsPurchaseBinding((RelativeLayout) rootView, btnPurchase, ivHot,
          ivPurchaseGemsIcon, tvPurchaseGemsContent, tvPurchaseGemsPrice);
    }
    // getResourceName turns the numeric id into its full package:type/name form, so the message
    // identifies the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
