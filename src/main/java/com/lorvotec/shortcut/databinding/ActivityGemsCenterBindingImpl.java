/*
 * Concrete binding for activity_gems_center: it wires the views and tracks a dirty flag, but has
 * no variables or expressions to evaluate. The public constructor collects the views into an
 * eight-slot array via mapBindings, using sViewsWithIds to give each id a fixed slot. The private
 * constructor then passes those slots to the parent's fields. invalidateAll marks the binding
 * dirty and requests a rebind, and executeBindings only clears the flag.
 */
package com.lorvotec.shortcut.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvotec.shortcut.common.widget.FixFocusErrorNestedScrollView;
import com.lihang.ShadowLayout;

import widgetheme.icon.wallpaper.widgetsart.R;

public class ActivityGemsCenterBindingImpl extends ActivityGemsCenterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These slot numbers must match the indices read in the private constructor; slot 0 is
        // left for the root view, which becomes nsView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rootLayout, 1);
        sViewsWithIds.put(R.id.ivClose, 2);
        sViewsWithIds.put(R.id.slTop, 3);
        sViewsWithIds.put(R.id.tvGems, 4);
        sViewsWithIds.put(R.id.slTask, 5);
        sViewsWithIds.put(R.id.rvTask, 6);
        sViewsWithIds.put(R.id.flAd, 7);
    }

    public ActivityGemsCenterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 8 covers slot 0 for the root plus the seven ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityGemsCenterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[7]
            , (ImageView) bindings[2]
            , (FixFocusErrorNestedScrollView) bindings[0]
            , (RelativeLayout) bindings[1]
            , (RecyclerView) bindings[6]
            , (ShadowLayout) bindings[5]
            , (ShadowLayout) bindings[3]
            , (TextView) bindings[4]
            );
        // Clears the tag the root carried during mapping before setRootTag records this binding on
        // it.
        this.nsView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Dirty flags are read and written only under this lock, so a rebind request and
        // executeBindings on different threads do not lose updates.
        synchronized(this) {
                // Besides the initial -1L and 0, 0x1 is the only value this class assigns.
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

    /**
     * Stores nothing and returns true for every variableId.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered; the constructor passes a
        // local field count of 0.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, running the bindings amounts to marking the binding
            // clean, so hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set. The field initializer runs after the super call, and
     * invalidateAll in the constructor then replaces the value with 0x1.
     */
    private  long mDirtyFlags = -1L;
}
