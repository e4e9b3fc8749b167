/*
 * Fills a lazy list with one item per guide entry, and each entry's type decides what that item
 * draws.
 */
package com.lorvotec.shortcut.compose.ui.page.help

import androidx.compose.foundation.lazy.LazyListScope
import com.lorvotec.shortcut.compose.ui.model.GuideWidget

class MethodPageBuilder(
    private val guideWidgets: List<GuideWidget>,
    private val gotoDesktop: (() -> Unit)?
) :
    (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) {
        // Item indexes map straight onto guideWidgets. An entry whose type matches no branch below
        // gives an empty item.
        p1.items(guideWidgets.size) { index ->
            when (guideWidgets[index].type) {
                GuideWidget.TYPE_IMG -> {
                    img(guideWidgets[index].resId)
                }

                GuideWidget.TYPE_TITLE -> {
                    // A title entry without format arguments is skipped.
                    guideWidgets[index].formatArgs?.let { args ->
                        title(guideWidgets[index].resId, args)
                    }
                }

                GuideWidget.TYPE_BTN -> {
                    // The button calls gotoDesktop, and does nothing when it is null.
                    desktopBtn { gotoDesktop?.invoke() }
                }

                GuideWidget.TYPE_DES -> {
                    description(
                        guideWidgets[index].resId,
                        guideWidgets[index].position,
                        guideWidgets[index].formatArgs
                    )
                }

            }
        }

    }
}
