/*
 * Configures Glide for the whole app. GlideUrl loads go through RequestManager's Glide OkHttp
 * client. Below Android O, decoding prefers RGB_565. A 500 MiB internal disk cache is set only
 * when the device is not low-RAM and the data partition has at least 10 GiB free. The low-RAM flag
 * is cached in ActivityUtils and computed here only when it is still null.
 */
package com.lorvotec.shortcut.common.glide

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.StatFs
import util.ActivityUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import com.lorvotec.shortcut.common.http.RequestManager
import java.io.InputStream

@GlideModule
@Suppress("unused")
class CustomGlideModule : AppGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry.replace(
            GlideUrl::class.java,
            InputStream::class.java,
            OkHttpUrlLoader.Factory(RequestManager.glideOkHttpClient)
        )
    }

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            try {
                // RGB_565 uses 2 bytes per pixel instead of 4 but has no alpha channel. Any
                // failure leaves the default options in place.
                val requestOptions = RequestOptions().format(DecodeFormat.PREFER_RGB_565)
                builder.setDefaultRequestOptions(requestOptions)
            } catch (e: Throwable) {
            }
        }
        if (ActivityUtils.lowRamDevice == null) {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memoryInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memoryInfo)
            // Devices with less than about 3 GB of memory count as low RAM
            ActivityUtils.lowRamDevice = memoryInfo.totalMem / 1000 / 1000 < 3000L
        }
        // A null flag counts as not low-RAM.
        if (ActivityUtils.lowRamDevice ?: false) {
            return
        }
        val stat = StatFs(Environment.getDataDirectory().path)
        // For example, 2,621,440 free blocks of 4096 bytes is exactly 10 GiB, so the check gives
        // 10 and the cache is set. Integer division truncates, so 9.99 GiB counts as 9 and returns
        // early.
        if ((stat.availableBlocksLong * stat.blockSizeLong) / (1024 * 1024 * 1024) < MIN_AVAILABLE_SIZE) {
            return
        }
        // 500 × 1024 × 1024 gives 524,288,000 bytes. On either early return, Glide keeps its
        // default disk cache.
        builder.setDiskCache(InternalCacheDiskCacheFactory(context, DISK_CACHE_SIZE))
    }
}

private const val MIN_AVAILABLE_SIZE = 10L
private const val DISK_CACHE_SIZE = 500 * 1024 * 1024L
