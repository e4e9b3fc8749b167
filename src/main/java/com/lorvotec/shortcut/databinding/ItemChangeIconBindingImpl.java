/*
 * Concrete binding for item_change_icon. A static table gives each ID-bearing view a slot in the
 * array that mapBindings fills, and the private constructor passes those slots, cast to their
 * declared types, to ItemChangeIconBinding. The layout has no variables or expressions, so the
 * other overrides only manage a dirty flag. invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is set, with every access
 * synchronized on the instance.
 */
package com.lorvotec.shortcut.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import widgetheme.icon.wallpaper.widgetsart.R;

public class ItemChangeIconBindingImpl extends ItemChangeIconBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is reserved for the root ConstraintLayout, so the twelve child IDs take slots 1
        // to 12, and each index read in the constructor must match this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cb, 1);
        sViewsWithIds.put(R.id.cvChangeIcon, 2);
        sViewsWithIds.put(R.id.ivChangeIcon, 3);
        sViewsWithIds.put(R.id.ivConvert, 4);
        sViewsWithIds.put(R.id.bgView, 5);
        sViewsWithIds.put(R.id.cvAppIcon, 6);
        sViewsWithIds.put(R.id.ivAppIcon, 7);
        sViewsWithIds.put(R.id.ivIconEdit, 8);
        sViewsWithIds.put(R.id.btnInstall, 9);
        sViewsWithIds.put(R.id.btnUnlock, 10);
        sViewsWithIds.put(R.id.tvUnlock, 11);
        sViewsWithIds.put(R.id.lvLoading, 12);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;

    public ItemChangeIconBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array length: the root in slot 0 plus the twelve mapped children.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemChangeIconBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (com.lorvotec.shortcut.common.widget.GradientTextView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.ProgressBar) bindings[12]
            , (android.widget.TextView) bindings[11]
            );
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's own tag before setRootTag stores this binding on the root view.
        this.constraintLayout.setTag(null);
        setRootTag(root);
        // Runs last, after every field is assigned, so the rebind it requests never sees a
        // half-built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a rebind is pending; one bit is enough because there are
                // no variables to track separately.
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
        // With zero local fields nothing is observed, so no field change ever marks this binding
        // dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole binding step because no expressions are bound;
            // hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // all bits set: everything needs binding
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
