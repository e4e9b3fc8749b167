/*
 * Concrete binding for layout_gems_common_title that embeds the include_gems_entry binding as a
 * child. The static tables tell mapBindings where the include and the id'd views land in the
 * bindings array. The constructor registers the child so that dirty state, lifecycle owner and
 * executeBindings all reach it. Local field 0 is the child binding itself: a change reported for
 * it sets bit 0x1, while invalidateAll sets bit 0x2.
 */
package com.lorvotec.shortcut.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import widgetheme.icon.wallpaper.widgetsart.R;

public class LayoutGemsCommonTitleBindingImpl extends LayoutGemsCommonTitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 4 slots: the root at 0, the include at 1, flBack at 2 and tvTitle at 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include sits in the view at index 0, the root. Its binding goes into slot 1,
        // inflated from include_gems_entry.
        sIncludes.setIncludes(0, 
            new String[] {"include_gems_entry"},
            new int[] {1},
            new int[] {R.layout.include_gems_entry});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flBack, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
    }

    public LayoutGemsCommonTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutGemsCommonTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for observing includeGemsEntry.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            , (com.lorvotec.shortcut.databinding.IncludeGemsEntryBinding) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.lorvotec.shortcut.common.widget.GradientTextView) bindings[3]
            );
        // Makes this binding the child's container, so the child's rebind requests are routed
        // through this one. It has to come after super, which assigns includeGemsEntry.
        setContainedBinding(includeGemsEntry);
        rlTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind. Bit 0x1 is left for changes reported by the child.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so its own bindings are redone and not only this layer's.
        includeGemsEntry.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, so a check on this binding covers the
        // included layout as well.
        if (includeGemsEntry.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the child so its observers follow this binding's lifecycle.
        includeGemsEntry.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Only local field 0, includeGemsEntry, is handled. Any other id returns false and
            // causes no rebind.
            case 0 :
                return onChangeIncludeGemsEntry((com.lorvotec.shortcut.databinding.IncludeGemsEntryBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeGemsEntry(com.lorvotec.shortcut.databinding.IncludeGemsEntryBinding IncludeGemsEntry, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Flags the child as changed. Returning true tells the base class to
                        // schedule a rebind.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Flags are cleared first, then the child runs its own pending bindings. This layout has
        // no expressions of its own.
        executeBindingsOn(includeGemsEntry);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeGemsEntry
    flag mapping end*/
}
