/*
 * Concrete binding for layout_gems_unlock. The public constructor gathers the views once through
 * mapBindings and a table from id to slot, then passes them to the parent constructor. Here the
 * llUnlock field is itself the layout root, so no separate root field is kept. With no variables
 * or observed fields, mDirtyFlags only marks a pending rebind, set by invalidateAll and cleared by
 * executeBindings under the instance lock.
 */
package com.lorvotec.shortcut.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import widgetheme.icon.wallpaper.widgetsart.R;

public class LayoutGemsUnlockBindingImpl extends LayoutGemsUnlockBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because no layouts are included.
        sIncludes = null;
        // Five ids in slots 1 to 5, plus the root in slot 0, give the array size of 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewBottom, 1);
        sViewsWithIds.put(R.id.vipUnlock, 2);
        sViewsWithIds.put(R.id.gemsUnlock, 3);
        sViewsWithIds.put(R.id.tvGemsUnlock, 4);
        sViewsWithIds.put(R.id.ivGems, 5);
    }

    public LayoutGemsUnlockBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // For example, vipUnlock is stored in slot 2 and passed as the last view argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutGemsUnlockBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            );
        // llUnlock came from bindings[0], the root. Its tag is cleared after matching, and
        // setRootTag then stores this binding on the root view.
        this.llUnlock.setTag(null);
        setRootTag(root);
        // Schedules a first pass; hasPendingBindings stays true until executeBindings runs.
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
