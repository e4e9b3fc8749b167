/*
 * Concrete binding for layout_gems_unlock_bottom_ad, with the same id-to-slot scheme as the other
 * unlock bindings. The public constructor collects the views once through mapBindings and hands
 * them to the parent, and the llUnlock field doubles as the layout root. There are no variables or
 * observed fields, so mDirtyFlags only records a pending rebind: invalidateAll sets it and
 * executeBindings clears it, both under the instance lock.
 */
package com.lorvotec.shortcut.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import widgetheme.icon.wallpaper.widgetsart.R;

public class LayoutGemsUnlockBottomAdBindingImpl extends LayoutGemsUnlockBottomAdBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because this layout includes no other layouts.
        sIncludes = null;
        // Slots 1 to 5 hold the five ids and slot 0 holds the root, six slots in total.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewBottom, 1);
        sViewsWithIds.put(R.id.vipUnlock, 2);
        sViewsWithIds.put(R.id.gemsUnlock, 3);
        sViewsWithIds.put(R.id.tvGemsUnlock, 4);
        sViewsWithIds.put(R.id.ivGems, 5);
    }

    public LayoutGemsUnlockBottomAdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // For example, gemsUnlock lands in bindings[3] and is the first view argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutGemsUnlockBottomAdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            );
        // Slot 0, the root, is llUnlock. Its tag is cleared after matching, and setRootTag then
        // stores this binding on it.
        this.llUnlock.setTag(null);
        setRootTag(root);
        // Starts the first pass, so a rebind is pending until executeBindings runs.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
