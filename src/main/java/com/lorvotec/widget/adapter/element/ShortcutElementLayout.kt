/*
 * Builds the shortcut element of a widget preview for one adapter position. inflateLayout inflates
 * the small, medium or large binding into flShortcut and applies text colors and selection markers
 * through the shared binder. It then sets the card corner radii and launches the size-specific
 * applyLayout step on the main dispatcher. Small layouts pass null for the fourth marker and card
 * because they have only three slots.
 */
package com.lorvotec.widget.adapter.element

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import com.lorvotec.shortcut.app.applist.manager.AppListManager
import com.lorvotec.shortcut.common.utils.AppDispatchers
import com.lorvotec.shortcut.common.utils.SystemUtils
import com.lorvotec.shortcut.databinding.ItemEditShortcutL1Binding
import com.lorvotec.shortcut.databinding.ItemEditShortcutM1Binding
import com.lorvotec.shortcut.databinding.ItemEditShortcutS1Binding
import com.lorvotec.widget.adapter.WidgetChoiceAdapter
import com.lorvotec.widget.model.WidgetInfo
import com.lorvotec.widget.model.WidgetSize
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class ShortcutElementLayout(
    val appListManager: AppListManager,
    val adapter: WidgetChoiceAdapter,
    val position: Int,
    val sizeType: WidgetSize
) {
    /**
     * The sizeType parameter picks the binding, while applyCornerRadius reads the constructor's
     * sizeType. If the two differ, the radius follows the constructor's size.
     */
    fun inflateLayout(
        inflater: LayoutInflater,
        flShortcut: FrameLayout,
        widget: WidgetInfo,
        sizeType: WidgetSize
    ) {
        when (sizeType) {
            WidgetSize.SMALL -> {
                // With attachToParent set to true, the view is added to flShortcut at once, and
                // views already in the frame are not removed here.
                val s1 = ItemEditShortcutS1Binding.inflate(
                    inflater, flShortcut, true
                )
                binder.applyTextColor(
                    widget,
                    s1.tvHour,
                    s1.tvMinute,
                    s1.tvDate,
                    s1.tvWeek
                )
                binder.showSelectedShortcut(
                    widget,
                    s1.select1,
                    s1.select2,
                    s1.select3,
                    null
                )
                applyCornerRadius(s1.cvShortcut1, s1.cvShortcut2, s1.cvShortcut3, null)
                // The layout step is launched rather than called, so inflateLayout returns without
                // waiting for it.
                AppDispatchers.main.launch {
                    applyLayoutS(widget, sizeType, s1)
                }
            }

            WidgetSize.MEDIUM -> {
                val s1 = ItemEditShortcutM1Binding.inflate(
                    inflater, flShortcut, true
                )
                binder.applyTextColor(
                    widget,
                    s1.tvHour,
                    s1.tvMinute,
                    s1.tvDate,
                    s1.tvWeek
                )
                binder.showSelectedShortcut(
                    widget,
                    s1.select1,
                    s1.select2,
                    s1.select3,
                    s1.select4
                )
                applyCornerRadius(s1.cvShortcut1, s1.cvShortcut2, s1.cvShortcut3, s1.cvShortcut4)
                AppDispatchers.main.launch {
                    applyLayoutM(widget, sizeType, s1)
                }
            }

            WidgetSize.LARGE -> {
                val s1 = ItemEditShortcutL1Binding.inflate(
                    inflater, flShortcut, true
                )
                binder.applyTextColor(
                    widget,
                    s1.tvHour,
                    s1.tvMinute,
                    s1.tvDate,
                    s1.tvWeek
                )
                binder.showSelectedShortcut(
                    widget,
                    s1.select1,
                    s1.select2,
                    s1.select3,
                    s1.select4
                )
                applyCornerRadius(s1.cvShortcut1, s1.cvShortcut2, s1.cvShortcut3, s1.cvShortcut4)
                AppDispatchers.main.launch {
                    applyLayoutL(widget, sizeType, s1)
                }
            }
        }
    }

    private fun applyCornerRadius(
        cvShortcut1: CardView,
        cvShortcut2: CardView,
        cvShortcut3: CardView,
        cvShortcut4: CardView?
    ) {
        // The radius in dp depends on size: small 8, medium 20, large 16, passed through
        // SystemUtils.dipToPxFloat. A null fourth card is skipped.
        val radius = when (sizeType) {
            WidgetSize.SMALL -> SystemUtils.dipToPxFloat(8)

            WidgetSize.MEDIUM -> SystemUtils.dipToPxFloat(20)

            WidgetSize.LARGE -> SystemUtils.dipToPxFloat(16)
        }
        cvShortcut1.radius = radius
        cvShortcut2.radius = radius
        cvShortcut3.radius = radius
        cvShortcut4?.radius = radius
    }

    companion object {
        /**
         * One binder is shared by every ShortcutElementLayout and by ShortcutClickListener. It has
         * no fields, and all widget state comes in as arguments.
         */
        val binder = ShortcutElementBinder()
        /**
         * Like binder, this is shared across all instances, and with default settings it keeps no
         * replay.
         */
        val shortcutFlow = MutableSharedFlow<Any?>()
    }

}
