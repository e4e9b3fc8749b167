/*
 * Handles child clicks on preview pager items and reacts only when the clicked view is a
 * RelativeLayout. Each such click logs a get_theme analytics event with the theme name. A cached
 * item emits its theme, opens ThemeDetailActivity and finishes the preview. An uncached item locks
 * pager scrolling and asks the view model to preload icons, but only while the button text is the
 * get_theme label or empty.
 */
package com.lorvotec.shortcut.app.themes.activity

import analytics.AnalyticsLogger
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.lorvotec.shortcut.app.detail.ThemeDetailActivity
import com.lorvotec.shortcut.app.themes.model.PreviewBean
import kotlinx.coroutines.launch
import widgetheme.icon.wallpaper.widgetsart.R

class PreviewItemClickListener(val activity: PreviewActivityOne): OnItemChildClickListener {
    override fun onItemChildClick(
        baseQuickAdapter: BaseQuickAdapter<*, *>,
        view: View,
        i: Int
    ) {
        // The cast runs before the view type is checked, so any item that is not a PreviewBean
        // throws on every click.
        val item = activity.adapter.getItem(i) as PreviewBean
        when (view) {
            is RelativeLayout -> {
                activity.also {
                    it.tvGetTheme = view.findViewById<TextView>(R.id.tvGetTheme)
                    val d = Bundle().also { bundle ->
                        bundle.putString("name",item.theme.name)
                    }
                    AnalyticsLogger.logEvent("get_theme", "click",d)
                    if(item.cache) {
                        // The emit runs in a coroutine launched on lifecycleScope, so the start
                        // and finish calls below do not wait for it.
                        it.lifecycleScope.launch {
                            emitThemeDownload(
                                item
                            )
                        }
                        ThemeDetailActivity.start(
                            it
                        )
                        it.finish()
                    } else {
                        // Only start loading while the button still shows its idle label
                        val getTheme = it.tvGetTheme?.text
                        // Any other button text skips the preload, so repeated taps do not start
                        // it again.
                        if (it.getString(R.string.get_theme) == getTheme || "" == getTheme) {
                            it.canScroll(false)
                            it.viewModel.preloadIcons(
                                it,
                                item
                            )
                        }
                    }
                }
            }
        }
    }
}
