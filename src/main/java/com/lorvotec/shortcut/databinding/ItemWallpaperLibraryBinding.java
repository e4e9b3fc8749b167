/*
 * Abstract data binding for item_wallpaper_library, exposing the RatioImageView ivWallpaper. The
 * overloads without a component supply DataBindingUtil's default component and delegate to the
 * deprecated overloads. Those pass this layout id to inflateInternal or the base bind, and the
 * library returns the concrete binding, such as ItemWallpaperLibraryBindingImpl, which the cast
 * narrows to this type.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorvotec.shortcut.common.widget.RatioImageView;

import widgetheme.icon.wallpaper.widgetsart.R;

public abstract class ItemWallpaperLibraryBinding extends ViewDataBinding {
    @NonNull
    public final RatioImageView ivWallpaper;

    /**
     * The subclass passes ivWallpaper from slot 3 of its mapped array, after the root, the card
     * and the included view.
     */
    public ItemWallpaperLibraryBinding(Object _bindingComponent, View _root, int _localFieldCount, RatioImageView ivWallpaper) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivWallpaper = ivWallpaper;
    }

    @NonNull
    public static ItemWallpaperLibraryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemWallpaperLibraryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the view is added to root, which must then be non-null.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemWallpaperLibraryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent the root receives no layout params from one.
        return (ItemWallpaperLibraryBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_wallpaper_library, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ItemWallpaperLibraryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemWallpaperLibraryBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_wallpaper_library, root, attachToRoot, bindingComponent);
    }

    /**
     * Wraps an existing view of this layout instead of inflating a new one.
     */
    public static ItemWallpaperLibraryBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemWallpaperLibraryBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id selects the binding class to build; the result is cast to this type.
        return (ItemWallpaperLibraryBinding)bind(bindingComponent, view, R.layout.item_wallpaper_library);
    }
}
