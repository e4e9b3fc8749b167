/*
 * Ties this widget provider to WidgetSize.SMALL through BaseWidgetProvider's getWidgetSize hook.
 */
package com.lorvotec.widget.providers

import com.lorvotec.widget.model.WidgetSize
import app.widget.BaseWidgetProvider

/**
 * 注册 2x2 小组件的入口类
 */
class Widget2x2Provider : BaseWidgetProvider() {
    override fun getWidgetSize() = WidgetSize.SMALL
}
