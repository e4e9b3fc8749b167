/*
 * Abstract data binding for item_text_location, exposing the ImageView ivSelect and the
 * FrameLayout view. The overloads without a component pass DataBindingUtil's default component to
 * the deprecated overloads. Those call inflateInternal or the base bind with this layout id, and
 * the library builds the concrete binding, such as ItemTextLocationBindingImpl, which the cast
 * narrows to this type.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import widgetheme.icon.wallpaper.widgetsart.R;

public abstract class ItemTextLocationBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivSelect;
    @NonNull
    public final FrameLayout view;

    /**
     * The subclass passes views from its mapped bindings array: index 1 for ivSelect and index 0,
     * the root, for view.
     */
    public ItemTextLocationBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivSelect, FrameLayout view) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSelect = ivSelect;
        this.view = view;
    }

    @NonNull
    public static ItemTextLocationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached from any parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTextLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // A true attachToRoot adds the new view to root, which must then be non-null.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemTextLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with no attaching returns a standalone view.
        return (ItemTextLocationBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_text_location, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ItemTextLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemTextLocationBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_text_location, root, attachToRoot, bindingComponent);
    }

    /**
     * Wraps an already inflated view of this layout with the default component.
     */
    public static ItemTextLocationBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTextLocationBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id picks the binding class the library creates; the result is cast to this
        // type.
        return (ItemTextLocationBinding)bind(bindingComponent, view, R.layout.item_text_location);
    }
}
