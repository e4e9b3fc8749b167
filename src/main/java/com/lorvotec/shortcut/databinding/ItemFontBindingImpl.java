/*
 * Concrete binding for item_font that declares no variables and only locates its two views and
 * keeps one dirty flag. sViewsWithIds tells mapBindings which array slot receives the view with id
 * tvFont, while the tagged root FrameLayout goes to slot 0. The constructor calls invalidateAll to
 * set the flag and request a rebind, and executeBindings does nothing but clear it.
 */
package com.lorvotec.shortcut.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import widgetheme.icon.wallpaper.widgetsart.R;

public class ItemFontBindingImpl extends ItemFontBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Puts tvFont in slot 1; this index must match the bindings[1] cast in the private
        // constructor, or the wrong view would be cast.
        sViewsWithIds.put(R.id.tvFont, 1);
    }
    private long mDirtyFlags = -1L;

    public ItemFontBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 2 covers slot 0 for the root FrameLayout and slot 1 for tvFont.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemFontBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (com.lorvotec.shortcut.common.widget.GradientTextView) bindings[1]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty, so hasPendingBindings returns true until the scheduled
        // executeBindings runs and resets the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
