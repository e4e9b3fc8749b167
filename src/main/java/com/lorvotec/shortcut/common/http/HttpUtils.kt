package com.lorvotec.shortcut.common.http

import com.lorvotec.shortcut.common.utils.FileHeaderUtils
import java.security.MessageDigest

/**
 * MD5 of the UTF-8 text as 32 lowercase hex digits.
 */
internal fun md5(text: String): String =
    FileHeaderUtils.bytesToHex(MessageDigest.getInstance("MD5").digest(text.toByteArray()))

/**
 * True when the text is non-empty and fits in a header as is, printable ASCII only.
 */
internal fun isHeaderSafe(text: String?): Boolean =
    !text.isNullOrEmpty() && text.all { it in ' '..'~' }
