/*
 * Ties this widget provider to WidgetSize.LARGE through BaseWidgetProvider's getWidgetSize hook.
 */
package com.lorvotec.widget.providers

import com.lorvotec.widget.model.WidgetSize
import app.widget.BaseWidgetProvider

/**
 * 注册 4x4 大组件的入口类
 */
class Widget4x4Provider : BaseWidgetProvider() {

    override fun getWidgetSize() = WidgetSize.LARGE
}
