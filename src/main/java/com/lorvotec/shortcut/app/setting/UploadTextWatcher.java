/*
 * Keeps the upload button's selected state in step with the upload form as text changes. Only
 * onTextChanged acts. Both of its branches run the same test, reading etAutor, etTitle and
 * tvUploadFormat each time, so the result does not depend on which field fired.
 */
package com.lorvotec.shortcut.app.setting;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.lorvotec.shortcut.databinding.DialogUploadContentBinding;

public final class UploadTextWatcher implements TextWatcher {
    public final int type;
    public final DialogUploadContentBinding binding;

    public UploadTextWatcher(DialogUploadContentBinding dialogUploadContentBinding, int i10) {
        this.type = i10;
        this.binding = dialogUploadContentBinding;
    }

    private final void handleAfterTextChanged(Editable editable) {
    }

    private final void handleBeforeTextChanged(CharSequence charSequence, int i10, int i11, int i12) {
    }

    private final void handleTextChanged(CharSequence charSequence, int i10, int i11, int i12) {
    }

    private final void handleTextChangedCount(CharSequence charSequence, int i10, int i11, int i12) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i10, int i11, int i12) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i10, int i11, int i12) {
        switch (this.type) {
            case 0:
                DialogUploadContentBinding dialogUploadContentBinding = this.binding;
                // Selected only when etAutor and etTitle are both non-empty and tvUploadFormat is
                // GONE (8). For example, author "a" with title "" gives false, and filled fields
                // with tvUploadFormat VISIBLE also give false. A change in tvUploadFormat's
                // visibility alone does not rerun this.
                dialogUploadContentBinding.btnUpload.setSelected((TextUtils.isEmpty(dialogUploadContentBinding.etAutor.getText().toString()) || TextUtils.isEmpty(this.binding.etTitle.getText().toString()) || this.binding.tvUploadFormat.getVisibility() != 8) ? false : true);
                return;
            default:
                this.binding.btnUpload.setSelected((TextUtils.isEmpty(this.binding.etAutor.getText().toString()) || TextUtils.isEmpty(this.binding.etTitle.getText().toString()) || this.binding.tvUploadFormat.getVisibility() != 8) ? false : true);
                return;
        }
    }
}
