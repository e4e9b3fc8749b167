/*
 * Ties this widget provider to WidgetSize.MEDIUM by overriding getWidgetSize from
 * BaseWidgetProvider.
 */
package com.lorvotec.widget.providers

import com.lorvotec.widget.model.WidgetSize
import app.widget.BaseWidgetProvider

/**
 * 4x2 小组件
 */
class Widget4x2Provider : BaseWidgetProvider() {
    override fun getWidgetSize(): WidgetSize {
        return WidgetSize.MEDIUM
    }
}
