/*
 * Concrete binding for layout_gems_or_ad_unlock. The public constructor walks the inflated tree
 * once through mapBindings, using a table from view id to array slot, then hands the found views
 * to the parent constructor in that constructor's parameter order. The layout has no variables or
 * observed fields, so mDirtyFlags only records whether a rebind was requested. invalidateAll sets
 * the flag and executeBindings clears it, and both touch it only while holding the instance lock.
 */
package com.lorvotec.shortcut.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import widgetheme.icon.wallpaper.widgetsart.R;

public class LayoutGemsOrAdUnlockBindingImpl extends LayoutGemsOrAdUnlockBinding {

    /**
     * Null because the layout pulls in no included layouts for mapBindings to expand.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the layout root. Ten ids in slots 1 to 10, plus the root, give the
        // array size of 11 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewBottom, 1);
        sViewsWithIds.put(R.id.tvSave, 2);
        sViewsWithIds.put(R.id.loading, 3);
        sViewsWithIds.put(R.id.llUnlock, 4);
        sViewsWithIds.put(R.id.adUnlock, 5);
        sViewsWithIds.put(R.id.tvFreeAd, 6);
        sViewsWithIds.put(R.id.adLoading, 7);
        sViewsWithIds.put(R.id.gemsUnlock, 8);
        sViewsWithIds.put(R.id.tvGemsUnlock, 9);
        sViewsWithIds.put(R.id.ivGems, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public LayoutGemsOrAdUnlockBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Each view whose id is in the table is placed in its slot. For example, the adLoading
        // view lands in bindings[7], which the private constructor passes as the first view
        // argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LayoutGemsOrAdUnlockBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[1]
            );
        // Slot 0 holds the root RelativeLayout. Clearing its tag after it has been matched, and
        // then storing this binding on the root with setRootTag, lets the library find the binding
        // from the view later.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests a first pass, so hasPendingBindings reports true until executeBindings has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is ever set, because there are no variables; any nonzero value
                // means a rebind is pending.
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
