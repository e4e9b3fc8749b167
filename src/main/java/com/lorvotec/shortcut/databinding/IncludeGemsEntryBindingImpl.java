/*
 * Supplies the concrete binding for include_gems_entry: it locates the layout's views and tracks
 * whether a rebind is pending. The static table maps each view id to a slot in the array filled by
 * mapBindings, and the private constructor casts those slots into the superclass fields. The
 * layout declares no variables or observables, so executeBindings only clears the dirty flags;
 * invalidateAll marks them dirty and schedules a rebind. All access to mDirtyFlags is under the
 * instance lock.
 */
package com.lorvotec.shortcut.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import widgetheme.icon.wallpaper.widgetsart.R;

public class IncludeGemsEntryBindingImpl extends IncludeGemsEntryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is a slot in the bindings array; slot 0 is left for the root, which the
        // constructor casts to the RelativeLayout rlGemsEntry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bgGems, 1);
        sViewsWithIds.put(R.id.llGemsEntry, 2);
        sViewsWithIds.put(R.id.ivGems, 3);
        sViewsWithIds.put(R.id.tvGems, 4);
        sViewsWithIds.put(R.id.gemsRedDot, 5);
    }

    public IncludeGemsEntryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the array size, one slot for the root plus the five ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private IncludeGemsEntryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tag on the root layout so the view is not mistaken for an unbound layout, and
        // setRootTag then links the root to this binding.
        this.rlGemsEntry.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting a single bit makes hasPendingBindings true until executeBindings clears
                // it.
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
        // No variables exist, so any id is accepted and nothing is stored.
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

    /**
     * Starts with every bit set so the binding counts as pending before the constructor's
     * invalidateAll runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
