package com.lorvotec.widget.activity

import com.google.gson.reflect.TypeToken
import com.lorvotec.shortcut.common.utils.MmkvStore
import com.lorvotec.widget.model.PhotoFrame

// Parses the photo frame list; malformed JSON yields null.
internal suspend fun loadPhotoFrameList(json: String): List<PhotoFrame>? = try {
    // TypeToken keeps the PhotoFrame element type that erasure would otherwise lose.
    val type = object : TypeToken<MutableList<PhotoFrame>>() {}.type
    MmkvStore.gson.fromJson<List<PhotoFrame>>(json, type)
} catch (e: Exception) {
    // Any exception, not only malformed JSON, becomes null.
    null
}
