package com.lorvotec.widget.widgethelper

import android.content.Context
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 将Eq8的背景图加载为Bitmap
 * 
 * @param context Android上下文，用于访问Glide和应用资源
 * @param bgSec 背景图地址
 * @param width 需要获取的图片宽度
 * @param height 需要获取的图片高度
 * @return 返回获取到的Bitmap，如果加载失败则返回Unit
 */
internal suspend fun loadEq8Bitmap(
    context: Context,
    bgSec: String?,
    width: Int,
    height: Int
): Any = withContext(Dispatchers.IO) {
    // 通过Glide加载背景图资源
    // 使用try-catch包裹，防止加载过程中出现异常导致应用崩溃
    try {
        // Unlike loadBgBitmap, this yields a Bitmap, and skipping the memory cache means every
        // call decodes the image again.
        Glide.with(context)             // 获取Glide请求管理器，关联到上下文环境
            .asBitmap()                  // 指定将图片加载为Bitmap
            .load(bgSec)                 // 加载背景图地址
            .skipMemoryCache(true)      // 跳过内存缓存
            .submit(                         // 提交加载请求，返回Future对象
                width,     // 指定目标宽度
                height   // 指定目标高度
            )
            .get()   // 同步等待加载完成，在协程中执行以避免阻塞主线程
    } catch (e: Exception) {      // 捕获加载过程中可能出现的任何异常
        // Failure returns Unit, so callers must type-check the result.
        Unit                          // 加载失败时返回Unit，防止应用崩溃
    }
}
