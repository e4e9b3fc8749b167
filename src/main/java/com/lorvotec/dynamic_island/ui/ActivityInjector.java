/*
 * Defers Hilt member injection until the activity has a context. An instance is registered as an
 * OnContextAvailableListener. When it is called back, it casts the stored activity to the
 * generated base named by kind and calls that base's inject method.
 */
package com.lorvotec.dynamic_island.ui;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

import com.lorvotec.shortcut.app.detail.Hilt_ThemeDetailActivity;
import com.lorvotec.shortcut.app.vip.Hilt_VipActivity;
import com.lorvotec.widget.activity.Hilt_EditShortcutWidgetActivity;
import com.lorvotec.widget.activity.Hilt_EditWidgetActivity;
import com.lorvotec.widget.activity.Hilt_WidgetChoiceActivity;

// Runs Hilt injection for the activity type selected by kind once a context is available.
public final class ActivityInjector implements OnContextAvailableListener {
    /**
     * Hilt_DynamicIslandActivity passes 0, and 1 to 4 select the other listed bases. Any other
     * value falls to the widget-choice base, so a kind that does not match the activity ends in
     * ClassCastException.
     */
    public final int kind;
    public final ComponentActivity activity;

    public ActivityInjector(ComponentActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        switch (this.kind) {
            case 0:
                ((Hilt_DynamicIslandActivity) this.activity).inject();
                return;
            case 1:
                ((Hilt_ThemeDetailActivity) this.activity).inject();
                return;
            case 2:
                ((Hilt_VipActivity) this.activity).inject();
                return;
            case 3:
                ((Hilt_EditShortcutWidgetActivity) this.activity).inject();
                return;
            case 4:
                ((Hilt_EditWidgetActivity) this.activity).inject();
                return;
            default:
                ((Hilt_WidgetChoiceActivity) this.activity).inject();
                return;
        }
    }
}
