/*
 * Implements the item_scroll_themes binding with no bound expressions. mapBindings fills five
 * slots: slot 0 is the root ConstraintLayout, kept privately as mboundView0, and slots 1 to 4 come
 * from sViewsWithIds and go to the superclass. The mDirtyFlags long, accessed under
 * synchronized(this), is set by invalidateAll, tested by hasPendingBindings and cleared by
 * executeBindings.
 */
package com.lorvotec.shortcut.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import widgetheme.icon.wallpaper.widgetsart.R;

public class ItemScrollThemesBindingImpl extends ItemScrollThemesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers start at 1 because slot 0 holds the root: ivPreview 1, rlGetTheme 2,
        // tvGetTheme 3, progressBar 4.
        sViewsWithIds.put(R.id.ivPreview, 1);
        sViewsWithIds.put(R.id.rlGetTheme, 2);
        sViewsWithIds.put(R.id.tvGetTheme, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
    }
    /**
     * The root ConstraintLayout, kept only inside this class.
     */
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Initialised to -1 (every bit set) so the binding is pending from construction.
     */
    private long mDirtyFlags = -1L;

    public ItemScrollThemesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the slot count: the root plus four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemScrollThemesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to 1, 4, 2, 3 to line up with the superclass parameters ivPreview,
        // progressBar, rlGetTheme, tvGetTheme.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (LottieAnimationView) bindings[4]
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag after it is captured, then the root tag is set and a rebind is
        // requested.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // The layout declares no variables. Every id is accepted and nothing is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there is no observed field, so the answer is always false.
        return false;
    }

    @Override
    public void executeBindings() {
        // No bound expressions; only the dirty flags are cleared.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
