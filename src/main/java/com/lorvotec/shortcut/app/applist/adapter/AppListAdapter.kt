/*
 * Binds each AppInfo row of the app list with the app name and an icon. The icon is looked up in
 * AppIconCache by package name. On a miss, the launcher icon is drawn to a bitmap and stored in
 * the cache.
 */
package com.lorvotec.shortcut.app.applist.adapter

import androidx.databinding.DataBindingUtil
import app.info.AppInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvotec.shortcut.app.applist.manager.AppIconCache
import com.lorvotec.shortcut.databinding.ItemAppListBinding
import widgetheme.icon.wallpaper.widgetsart.R

class AppListAdapter : BaseQuickAdapter<AppInfo, BaseViewHolder>(R.layout.item_app_list) {

    override fun convert(holder: BaseViewHolder, appInfo: AppInfo) {
        DataBindingUtil.bind<ItemAppListBinding>(holder.itemView)?.let { binding ->
            runCatching {
                val pkgName = appInfo.activityInfo.packageName
                // Cached icon first, otherwise convert the app icon and cache the result
                val bitmap = AppIconCache.instance.getIcon(pkgName)
                    ?: AppIconCache.instance.drawToBitmap(
                        appInfo.activityInfo.loadIcon(context.applicationContext.packageManager)
                    )?.also { AppIconCache.instance.putIcon(pkgName, it) }

                // A null bitmap leaves ivIcon unchanged.
                if (bitmap != null) binding.ivIcon.setImageBitmap(bitmap)
            }

            binding.tvName.text = appInfo.appName
        }
    }
}
