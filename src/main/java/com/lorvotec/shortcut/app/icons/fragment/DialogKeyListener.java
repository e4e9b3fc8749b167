/*
 * Sends a dialog's key events to the back-key handler of one of five screens, chosen by type. It
 * returns that handler's result, which tells the dialog whether the key was consumed.
 */
package com.lorvotec.shortcut.app.icons.fragment;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.lorvotec.shortcut.app.themes.fragment.ThemeDownloadThreeFragment;
import com.lorvotec.shortcut.databinding.DialogWidgetDownloadBinding;
import com.lorvotec.shortcut.databinding.DialogWidgetPreviewBinding;
import com.lorvotec.shortcut.databinding.FragmentThemePreviewBinding;
import com.lorvotec.widget.dialog.WidgetDownloadFragment;
import com.lorvotec.widget.dialog.WidgetPreviewDialogFragment;
import com.lorvotec.widget.dialog.WidgetThemePreviewDialogFragment;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final int type;
    /**
     * Must match the branch for the type: a binding for types 0 and 3 and the default, and a
     * fragment for 1 and 2. Otherwise the cast fails on the first key event.
     */
    public final Object target;

    public DialogKeyListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        switch (this.type) {
            case 0:
                return ThemePreviewFragment.onBackKey((FragmentThemePreviewBinding) this.target, dialogInterface, keyCode, keyEvent);
            case 1:
                return ((ThemeDownloadThreeFragment) this.target).onBackKey(dialogInterface, keyCode, keyEvent);
            case 2:
                return ((WidgetDownloadFragment) this.target).onBackKey(dialogInterface, keyCode, keyEvent);
            case 3:
                return WidgetPreviewDialogFragment.onBackKey((DialogWidgetPreviewBinding) this.target, dialogInterface, keyCode, keyEvent);
            // Any type outside 0 to 3 ends here and expects a DialogWidgetDownloadBinding.
            default:
                return WidgetThemePreviewDialogFragment.onBackKey((DialogWidgetDownloadBinding) this.target, dialogInterface, keyCode, keyEvent);
        }
    }
}
