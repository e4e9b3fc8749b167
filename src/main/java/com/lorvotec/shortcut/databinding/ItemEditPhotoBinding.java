/*
 * Abstract data binding for the photo item layout that holds its four exposed views, which the
 * concrete subclass fills from its mapped view array. The overloads without a component argument
 * pass DataBindingUtil's default component on, and every inflate path ends in inflateInternal with
 * R.layout.item_edit_photo. The bind overloads attach a binding to a view already inflated from
 * that layout.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;

import widgetheme.icon.wallpaper.widgetsart.R;

public abstract class ItemEditPhotoBinding extends ViewDataBinding {

    @NonNull
    public final CardView cvPhoto;

    @NonNull
    public final ImageView ivPhoto;

    /**
     * The layout's root view; the concrete subclass fills it from slot 0 of the mapped array.
     */
    @NonNull
    public final ShadowLayout slPhoto;

    @NonNull
    public final TextView tvPhoto;

    /**
     * _localFieldCount is the number of observed fields, and the subclass passes 0.
     */
    public ItemEditPhotoBinding(Object _bindingComponent, View _root,
        int _localFieldCount, CardView cvPhoto, ImageView ivPhoto, ShadowLayout slPhoto,
        TextView tvPhoto) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cvPhoto = cvPhoto;
        this.ivPhoto = ivPhoto;
        this.slPhoto = slPhoto;
        this.tvPhoto = tvPhoto;
    }

    @NonNull
    public static ItemEditPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent layout parameters and is not
        // attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemEditPhotoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemEditPhotoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return ViewDataBinding.<ItemEditPhotoBinding>inflateInternal(inflater, R.layout.item_edit_photo, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemEditPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form with a null root and attachToRoot false.
        return ViewDataBinding.<ItemEditPhotoBinding>inflateInternal(inflater, R.layout.item_edit_photo, null, false, component);
    }

    public static ItemEditPhotoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemEditPhotoBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks the binding up by the item_edit_photo layout id and casts the result, so view must
        // have been inflated from that layout.
        return (ItemEditPhotoBinding)bind(component, view, R.layout.item_edit_photo);
    }
}
