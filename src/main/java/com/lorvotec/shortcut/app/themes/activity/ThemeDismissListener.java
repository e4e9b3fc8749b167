/*
 * Routes a dialog's dismissal to a handler chosen by kind, casting target and extra to the types
 * that handler expects. Kinds 0 and 1 pass a Job to a preview activity, 2 passes a FrameLayout to
 * WallpaperLibraryActivity, and 3 passes a KeyboardWatcher to EditWidgetActivity. Wrong types for
 * a kind raise ClassCastException at dismiss time.
 */
package com.lorvotec.shortcut.app.themes.activity;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.lorvotec.shortcut.app.wallpaper.activity.WallpaperLibraryActivity;
import com.lorvotec.shortcut.common.widget.KeyboardWatcher;
import com.lorvotec.widget.activity.EditWidgetActivity;

import kotlinx.coroutines.Job;

public final class ThemeDismissListener implements DialogInterface.OnDismissListener {

    public final int kind;
    /**
     * The receiver of the dismiss call, typed as Object so one class covers every kind.
     */
    public final Object target;
    /**
     * The handler's extra argument, typed as Object for the same reason.
     */
    public final Object extra;

    public ThemeDismissListener(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Negative kinds also fall to the default branch.
        switch (kind) {
            case 0:
                ((PreviewActivityOne) target).onDownloadDialogDismiss((Job) extra, dialog);
                return;
            case 1:
                ((SuperPreActivityOne) target).onDownloadDialogDismiss((Job) extra, dialog);
                return;
            case 2:
                ((WallpaperLibraryActivity) target).onBottomSheetDismiss(dialog, (FrameLayout) extra);
                return;
            case 3:
                ((EditWidgetActivity) target).onTextDialogDismiss((KeyboardWatcher) extra, dialog);
                return;
            // Any kind above 3 needs target and extra to be dismiss listeners; target always runs
            // first.
            default:
                // Forwards the dismissal to both wrapped listeners
                ((DialogInterface.OnDismissListener) target).onDismiss(dialog);
                ((DialogInterface.OnDismissListener) extra).onDismiss(dialog);
                return;
        }
    }
}
