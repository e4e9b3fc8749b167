/*
 * Concrete binding for item_custom_icon. A static table assigns each of fourteen ID-bearing views
 * a slot in the array that mapBindings fills from the inflated tree, and the private constructor
 * hands those slots, cast to their declared types, to ItemCustomIconBinding. The layout declares
 * no variables or expressions, so the other methods only track one dirty flag under the instance
 * lock. invalidateAll sets the flag and asks for a rebind, executeBindings clears it, and
 * hasPendingBindings tests it.
 */
package com.lorvotec.shortcut.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import widgetheme.icon.wallpaper.widgetsart.R;

public class ItemCustomIconBindingImpl extends ItemCustomIconBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 belongs to the root ConstraintLayout and the children take slots 1 to 14. Each
        // index read in the constructor below must agree with this table; for example, ivDel is
        // read from slot 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cvAppIcon, 1);
        sViewsWithIds.put(R.id.ivAppIcon, 2);
        sViewsWithIds.put(R.id.tvAppName, 3);
        sViewsWithIds.put(R.id.ivConvert, 4);
        sViewsWithIds.put(R.id.cvCustomIcon, 5);
        sViewsWithIds.put(R.id.ivCustomIcon, 6);
        sViewsWithIds.put(R.id.flAddPhoto, 7);
        sViewsWithIds.put(R.id.tvConvertName, 8);
        sViewsWithIds.put(R.id.ivEditName, 9);
        sViewsWithIds.put(R.id.btnInstall, 10);
        sViewsWithIds.put(R.id.btnUnlock, 11);
        sViewsWithIds.put(R.id.tvUnlock, 12);
        sViewsWithIds.put(R.id.lvLoading, 13);
        sViewsWithIds.put(R.id.ivDel, 14);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;

    public ItemCustomIconBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the array size: the root plus fourteen mapped children, so 14 is the last valid
        // index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ItemCustomIconBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.lorvotec.shortcut.common.widget.GradientTextView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            );
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's own tag is cleared first, and setRootTag then stores this binding on the root
        // view.
        this.constraintLayout.setTag(null);
        setRootTag(root);
        // Must stay last so the rebind it requests runs against a fully assigned binding.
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
        // No local fields are observed, so no change ever sets the dirty flag from here.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole binding step because no expressions are bound;
            // hasPendingBindings then returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // all bits set: everything needs binding
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
