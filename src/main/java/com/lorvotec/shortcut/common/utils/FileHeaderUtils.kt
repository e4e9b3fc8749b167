/*
 * Maps leading-byte hex signatures to image file extensions and turns byte arrays into hex text
 * for lookup.
 */
package com.lorvotec.shortcut.common.utils

object FileHeaderUtils {
    // 常见图片类型对应的文件头信息
    val headerToExtension = mapOf(
        "FFD8FF" to "jpg",  // JPEG
        "89504E" to "png",  // PNG
        "474946" to "gif",  // GIF
        "524946" to "webp", // WebP
        "000001" to "ico",  // ICO
        "424D36" to "bmp",   // BMP
        "00000A" to "tga",  // TGA
        "49492A" to "tif"   // TIFF
    )

    /**
     * Each byte becomes two lowercase hex digits, negative bytes included, so three bytes give six
     * characters; empty input gives "".
     */
    inline fun bytesToHex(bytes: ByteArray): String {
        if (bytes.isEmpty()) return ""
        return buildString {
            bytes.forEach { byte ->
                append("%02x".format(byte))
            }
        }
    }
}
