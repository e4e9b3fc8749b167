/*
 * Declares the abstract binding for R.layout.item_gallery, exposing an ImageView and the CardView
 * root in public final fields set once by the constructor. The inflate overloads call the
 * library's inflateInternal with that layout id, and the bind overloads call the superclass bind.
 * Overloads that take no component use DataBindingUtil's default component, so callers usually
 * need neither the deprecated overloads nor their component argument.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import widgetheme.icon.wallpaper.widgetsart.R;

public abstract class ItemGalleryBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivPhoto;
    @NonNull
    public final androidx.cardview.widget.CardView rootLayout;

    /**
     * The parameter order is ivPhoto first and then rootLayout, which is the order the concrete
     * subclass must follow when it passes its mapped views.
     */
    public ItemGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivPhoto
        , androidx.cardview.widget.CardView rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPhoto = ivPhoto;
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static ItemGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the new tree is added to root; either way root, when
        // non-null, supplies the layout parameters.
        return androidx.databinding.ViewDataBinding.<ItemGalleryBinding>inflateInternal(inflater, R.layout.item_gallery, root, attachToRoot, component);
    }
    @NonNull
    public static ItemGalleryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses a null parent and no attachment, so the caller is responsible for adding the
        // returned root to a container.
        return androidx.databinding.ViewDataBinding.<ItemGalleryBinding>inflateInternal(inflater, R.layout.item_gallery, null, false, component);
    }
    public static ItemGalleryBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemGalleryBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the library maps R.layout.item_gallery to this binding type; a
        // view from another layout does not give an ItemGalleryBinding.
        return (ItemGalleryBinding)bind(component, view, R.layout.item_gallery);
    }
}
