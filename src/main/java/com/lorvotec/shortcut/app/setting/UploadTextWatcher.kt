package com.lorvotec.shortcut.app.setting

import android.text.Editable
import android.text.TextWatcher
import com.lorvotec.shortcut.databinding.DialogUploadContentBinding

/**
 * Watches the author (field 0) or title (field 1) of the upload form: the upload button is
 * enabled only while both are filled in.
 */
internal class UploadTextWatcher(
    private val binding: DialogUploadContentBinding,
    private val field: Int
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        binding.btnUpload.isEnabled = !binding.etAutor.text.isNullOrBlank() && !binding.etTitle.text.isNullOrBlank()
    }
}
