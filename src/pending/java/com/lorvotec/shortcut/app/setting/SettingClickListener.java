package com.lorvotec.shortcut.app.setting;

import android.view.View;

import com.lorvotec.shortcut.app.themes.activity.PreviewActivityOne;
import com.lorvotec.shortcut.app.wallpaper.activity.WallpaperLibraryActivity;
import com.lorvotec.shortcut.common.widget.CustomDialog;
import com.lorvotec.widget.dialog.WidgetPreviewDialogFragment;
import com.lorvotec.widget.dialog.WidgetThemePreviewDialogFragment;

/**
 * Stateless. Type 0 dismisses the current upload dialog, and 1 to 4 delegate to handlers on other
 * screens.
 */
public final class SettingClickListener implements View.OnClickListener {
    public final int type;

    public SettingClickListener(int i10) {
        this.type = i10;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                CustomDialog dialog = ImagePicker.widget;
                // DialogDismissListener type 1 sets ImagePicker.widget to null on dismiss, so it
                // can already be null here.
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            }
            case 1:
                PreviewActivityOne.onNoOpClick(view);
                return;
            case 2:
                WallpaperLibraryActivity.ignoreClick(view);
                return;
            case 3:
                WidgetPreviewDialogFragment.onViewClicked(view);
                return;
            default:
                WidgetThemePreviewDialogFragment.onViewClicked(view);
                return;
        }
    }
}
