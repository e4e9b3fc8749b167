/*
 * Produces a rounded-corner background image at a requested size by loading one fixed solid colour
 * through Glide. The image is clipped with a 15dp corner radius and rendered at the given width
 * and height. The function waits for the result and returns it. Any exception yields Unit instead.
 */
package com.lorvotec.widget.widgethelper

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.bumptech.glide.Glide
import com.lorvotec.shortcut.common.utils.SystemUtils
import com.lorvotec.shortcut.common.widget.RoundedCornersTransform

/**
 * 设备面板背景加载函数
 * @param context Android上下文环境，用于访问Glide和Color资源
 * @param pair 目标宽度和高度
 * @return 加载成功返回图片，失败返回Unit
 */
internal suspend fun loadBgBitmap(
    context: Context,
    pair: Pair<Int, Int>
): Any {
    // 通过Glide加载纯色背景
    // 使用try-catch包裹，防止加载过程中出现异常导致应用崩溃
    return try {
        // No dispatcher switch is made here, so the blocking get() runs on whatever thread the
        // caller uses.
        Glide.with(context)             // 获取Glide请求管理器，关联到上下文环境
            .load(                 // 加载ColorDrawable资源
                ColorDrawable(Color.parseColor("#FFF1F7FF"))
            )
            .transform(          // 应用圆角图片裁剪操作
                RoundedCornersTransform(              // 创建图片裁剪变换实例
                    SystemUtils.dipToPxFloat(15)  // 设置圆角
                )
            )
            .submit(         // 提交加载请求，返回Future对象
                pair.first,     // 指定目标宽度
                pair.second   // 指定目标高度
            )
            .get()   // 同步等待加载完成，在协程中执行以避免阻塞主线程
    } catch (e: Exception) {      // 捕获加载过程中可能出现的任何异常
        // The return type is Any, so callers tell success from failure by the result's type, not
        // by null.
        Unit                          // 加载失败时返回Unit，防止应用崩溃
    }
}
