/*
 * Transforms the pages of a ViewPager2 for two screens. Type 0 passes every call to
 * WidgetChoiceActivity.onPageTransform, and other types run the logic below for a
 * WidgetDetailDialog. The first page and its offset live in refs passed in, so they persist across
 * calls and are shared with whoever created them. A value of -1 in firstTranslationX means nothing
 * has been recorded yet.
 */
package com.lorvotec.widget.activity

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.lorvotec.shortcut.common.utils.SystemUtils
import com.lorvotec.widget.dialog.WidgetDetailDialog
import kotlin.jvm.internal.Ref

class WidgetPageTransformer(
    private val firstTranslationX: Ref.IntRef,
    private val owner: Any,
    private val firstTranslationPage: Ref.ObjectRef<View?>,
    private val pair: Pair<*, *>,
    private val type: Int
) : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        when (type) {
            0 -> {
                WidgetChoiceActivity.onPageTransform(
                    firstTranslationX,
                    owner as WidgetChoiceActivity,
                    firstTranslationPage,
                    pair,
                    page,
                    position
                )
            }
            else -> {
                // Remember the first page and the offset that keeps it aligned while scrolling
                if ((position == -1f || position == 0f) && firstTranslationX.element == -1) {
                    // When the current item is not 2, the page at position 0 or -1 is recorded.
                    if ((owner as WidgetDetailDialog).viewPager?.currentItem != 2) {
                        firstTranslationPage.element = page
                        // For example, a 1000 px page and a pair.first of 600 give 200, minus 5 dp
                        // in pixels.
                        firstTranslationX.element =
                            (page.measuredWidth - (pair.first as Number).toInt()) / 2 - SystemUtils.dipToPx(
                                5
                            )
                    }
                } else if ((owner as WidgetDetailDialog).viewPager?.currentItem == 2 && firstTranslationX.element == -1) {
                    // When the current item is 2, the page at position -2 is recorded instead.
                    if (position == -2f) {
                        firstTranslationPage.element = page
                        firstTranslationX.element =
                            (page.measuredWidth - (pair.first as Number).toInt()) / 2 - SystemUtils.dipToPx(5)
                    }
                }
                if (page == firstTranslationPage.element && position <= 0f) {
                    // position is at most 0 here, so the page moves right. With an offset of 200,
                    // position -0.5 gives 100, and position 0 gives 0.
                    page.translationX = -firstTranslationX.element * position
                } else {
                    // Every other page gets a fixed 0.1f.
                    page.translationX = .1f
                }
            }
        }
    }
}
