/*
 * Declares the abstract binding for R.layout.item_font, with its FrameLayout and GradientTextView
 * held in public final fields that the constructor sets once. Every static inflate and bind
 * overload ends in the library's inflateInternal or bind with that layout id, and the library
 * creates the concrete binding. Overloads without a component argument fill it in from
 * DataBindingUtil.getDefaultComponent().
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import widgetheme.icon.wallpaper.widgetsart.R;

public abstract class ItemFontBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.FrameLayout rootLayout;
    @NonNull
    public final com.lorvotec.shortcut.common.widget.GradientTextView tvFont;

    /**
     * _localFieldCount goes straight to the superclass, which sizes its observed-field tracking by
     * it; the concrete class passes 0 because nothing here is observed.
     */
    public ItemFontBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout rootLayout
        , com.lorvotec.shortcut.common.widget.GradientTextView tvFont
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.tvFont = tvFont;
    }

    @NonNull
    public static ItemFontBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemFontBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters; with true, the inflated
        // view is also added to root.
        return androidx.databinding.ViewDataBinding.<ItemFontBinding>inflateInternal(inflater, R.layout.item_font, root, attachToRoot, component);
    }
    @NonNull
    public static ItemFontBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemFontBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the returned root is detached and gets no layout
        // parameters from a container.
        return androidx.databinding.ViewDataBinding.<ItemFontBinding>inflateInternal(inflater, R.layout.item_font, null, false, component);
    }
    public static ItemFontBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemFontBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the library returning the binding registered for R.layout.item_font,
        // so view must come from that layout.
        return (ItemFontBinding)bind(component, view, R.layout.item_font);
    }
}
