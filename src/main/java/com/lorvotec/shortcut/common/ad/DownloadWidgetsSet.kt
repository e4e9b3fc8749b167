/*
 * Function object that rereads the key_download_widgets string set on each call and returns an
 * insertion-ordered copy without nulls, or an empty set when nothing is stored.
 */
package com.lorvotec.shortcut.common.ad

import com.lorvotec.shortcut.common.utils.MmkvStore

object DownloadWidgetsSet : () -> Set<String> by {
    val value = MmkvStore.getStringSet("key_download_widgets")
    LinkedHashSet<String>().apply {
        value?.let { addAll(it.filterNotNull()) }
    }
}
