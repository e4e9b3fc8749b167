/*
 * Concrete binding for item_wallpaper_library. Its bindings array has four slots: a LinearLayout
 * root at 0, a CardView at 1, the view of an included layout at 2, and ivWallpaper, found by id,
 * at 3. The constructor stores these, binds the include through IncludeWidgetDelBinding, tags the
 * root with this binding and marks it dirty. Having no variables, rebinding only resets the flag.
 */
package com.lorvotec.shortcut.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import widgetheme.icon.wallpaper.widgetsart.R;

public class ItemWallpaperLibraryBindingImpl extends ItemWallpaperLibraryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // ivWallpaper gets slot 3 because slots 0 to 2 hold the root, the card and the included
        // view.
        sViewsWithIds.put(R.id.ivWallpaper, 3);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView1;
    /**
     * Stays null when mapBindings puts no view in slot 2.
     */
    @Nullable
    private final IncludeWidgetDelBinding mboundView2;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemWallpaperLibraryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root, CardView, included view and ivWallpaper.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemWallpaperLibraryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.lorvotec.shortcut.common.widget.RatioImageView) bindings[3]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.cardview.widget.CardView) bindings[1];
        // The card's tag is cleared too, so the views keep no tags from the layout after mapping.
        this.mboundView1.setTag(null);
        // The included view gets its own view binding; when slot 2 is empty the field becomes null
        // instead of bind throwing.
        this.mboundView2 = bindings[2] != null ? IncludeWidgetDelBinding.bind((android.view.View) bindings[2]) : null;
        // Stores this binding on the root after its tag was cleared above.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist; the id and value are ignored and true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only clears the flag; the included binding and the other views are left as they are.
            mDirtyFlags = 0;
        }
    }
}
