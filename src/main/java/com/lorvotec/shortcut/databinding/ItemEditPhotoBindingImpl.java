/*
 * Concrete data binding for the photo item layout: the static table gives tvPhoto, cvPhoto and
 * ivPhoto slots 1 to 3, and mapBindings fills a four-slot array whose slot 0 is the root
 * ShadowLayout. The layout has no variables or observed fields, so the dirty flag only tracks
 * whether a rebind is pending, and executeBindings clears it without touching views.
 */
package com.lorvotec.shortcut.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import widgetheme.icon.wallpaper.widgetsart.R;

public class ItemEditPhotoBindingImpl extends ItemEditPhotoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvPhoto, 1);
        sViewsWithIds.put(R.id.cvPhoto, 2);
        // These slots must line up with the casts in the private constructor, which reorder them
        // for the superclass.
        sViewsWithIds.put(R.id.ivPhoto, 3);
    }

    public ItemEditPhotoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus three id-mapped views; sIncludes is null since no included
        // layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemEditPhotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in the order cvPhoto, ivPhoto, slPhoto, tvPhoto, so the
        // indexes read 2, 3, 0, 1. For example, cvPhoto was given slot 2 above and so comes from
        // bindings[2].
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.lihang.ShadowLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.slPhoto.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; any nonzero value means a rebind is pending.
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
            // Accepts any variableId and stores nothing.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
