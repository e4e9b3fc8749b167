/*
 * Reads one product description as JSON from remote config and decides whether it should be
 * promoted. The lazy data is built on first access and then cached, giving null for VIP users, an
 * empty config value or unparsable JSON. isProductMissing builds on it and returns true only when
 * that product exists, no stored flag is set under its name, the user is not VIP, and the package
 * is absent or disabled.
 */
package com.lorvotec.shortcut.app.themes.product

import android.content.pm.PackageManager
import android.text.TextUtils
import com.lorvotec.shortcut.common.config.RemoteConfigRepository
import com.lorvotec.shortcut.common.subscribe.SubscribeManager
import com.lorvotec.shortcut.common.utils.MmkvStore
import org.json.JSONObject

object ProductItemHelper {
    val data: Lazy<ProductItem?> = lazy {
        if (SubscribeManager.isVip()) return@lazy null
        try {
            val response = RemoteConfigRepository.getString2("from_themepack_show", "")
            if (TextUtils.isEmpty(response)) return@lazy null
            val jsonObject = JSONObject(response)
            // Absent keys become empty strings instead of failing the whole parse.
            val name = if (jsonObject.has("name")) jsonObject.getString("name") else ""
            val url = if (jsonObject.has("url")) jsonObject.getString("url") else ""
            val packageName =
                if (jsonObject.has("packageName")) jsonObject.getString("packageName") else ""
            val referrer =
                if (jsonObject.has("referrer")) jsonObject.getString("referrer") else ""
            return@lazy ProductItem(
                name = name,
                url = url,
                referrer = referrer,
                packageName = packageName
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return@lazy null
    }

    fun isProductMissing(packageManager: PackageManager?): Boolean {
        // The store key is the name with spaces turned into underscores, so "Foo Bar" is checked
        // as "Foo_Bar".
        val key = try {
            data.value?.name?.replace(" ", "_")
        } catch (e: Exception) {
            data.value?.name
        }
        if (data.value == null || packageManager == null || MmkvStore.getBoolean(
                key,
                false
            ) || SubscribeManager.isVip()
        ) return false
        var isInstalled: Boolean
        try {
            // An unknown package throws NameNotFoundException, which the catch counts as not
            // installed.
            val info = packageManager.getApplicationInfo(data.value?.packageName!!, 0)
            isInstalled = info.enabled
        } catch (e: Exception) {
            isInstalled = false
        }
        return !isInstalled
    }
}
