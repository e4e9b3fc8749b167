/*
 * Abstract data binding for the item_settings_title layout, exposing its single TextView tvTitle.
 * The overloads without a component fetch DataBindingUtil's default component and delegate to the
 * deprecated overloads. Those pass the layout id to inflateInternal or to the base bind, which
 * creates the concrete binding such as ItemSettingsTitleBindingImpl, and the cast narrows it to
 * this type.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import widgetheme.icon.wallpaper.widgetsart.R;

public abstract class ItemSettingsTitleBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvTitle;

    /**
     * Called by the concrete subclass once it has mapped the views; _localFieldCount is the number
     * of observed fields, 0 for the Impl.
     */
    public ItemSettingsTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemSettingsTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // A detached inflate: no parent and no attaching.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSettingsTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the new view is added to root, which must then be non-null.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSettingsTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attach false yields an unattached view that has no layout params from
        // a parent.
        return (ItemSettingsTitleBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_settings_title, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ItemSettingsTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemSettingsTitleBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_settings_title, root, attachToRoot, bindingComponent);
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static ItemSettingsTitleBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSettingsTitleBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells the library which binding class to build for the view; the result is
        // cast to this type.
        return (ItemSettingsTitleBinding)bind(bindingComponent, view, R.layout.item_settings_title);
    }
}
