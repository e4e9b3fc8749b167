package com.lorvotec.shortcut.app.setting;

import android.view.View;

import com.lorvotec.shortcut.common.widget.CustomDialog;
import com.lorvotec.shortcut.databinding.DialogUploadContentBinding;

/**
 * The upload form's Upload button (type 12). The app has no upload API, so nothing is sent: a
 * complete form (btnUpload selected) with the policy box ticked closes the dialog.
 */
public final class UploadSubmitListener implements View.OnClickListener {
    public final int type;
    public final DialogUploadContentBinding binding;

    public UploadSubmitListener(DialogUploadContentBinding dialogUploadContentBinding, int i10) {
        this.type = i10;
        this.binding = dialogUploadContentBinding;
    }

    @Override
    public final void onClick(View view) {
        CustomDialog dialog = ImagePicker.widget;
        if (this.type == 12 && this.binding.btnUpload.isSelected() && this.binding.cb.isChecked() && dialog != null) {
            dialog.dismiss();
        }
    }
}
