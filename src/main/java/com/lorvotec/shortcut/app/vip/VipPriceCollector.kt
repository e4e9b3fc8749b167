/*
 * Collects emitted price strings and writes them into VipActivity's price views. The index picks
 * the plan: 0 is month, which also gets a per-week figure from ProductSkus.SUBS[1]; 1 is week; any
 * other index is year, with a per-week figure from SUBS[2]. Every value is cast to String, so a
 * non-String emission throws ClassCastException.
 */
package com.lorvotec.shortcut.app.vip

import products.ProductSkus
import kotlinx.coroutines.flow.FlowCollector
import widgetheme.icon.wallpaper.widgetsart.R

class VipPriceCollector(private val activity: VipActivity, private val index: Int) :
    FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        when (index) {
            0 -> {
                (value as String).let {
                    with(activity.binding) {
                        // For example, "4.99" becomes "4.99/" plus the month string. ProductSkus.SUBS
                        // uses 1 for month and 2 for year, not the collector index.
                        activity.refreshPrice(tvVipMonth, "$it/${activity.getString(R.string.month)}")
                        activity.refreshPerWeek(tvVipMonthPerWeek, ProductSkus.SUBS[1] as String)
                    }
                }
            }
            1 -> {
                (value as String).let {
                    with(activity.binding) {
                        // The weekly plan gets only a price line and no per-week line.
                        activity.refreshPrice(tvVipWeek, "$it/${activity.getString(R.string.week)}")
                    }
                }
            }
            else -> {
                (value as String).let {
                    with(activity.binding) {
                        // For example, "29.99" becomes "29.99/" followed by the year string.
                        activity.refreshPrice(tvVipYear, "$it/${activity.getString(R.string.year)}")
                        activity.refreshPerWeek(tvVipYearPerWeek, ProductSkus.SUBS[2] as String)
                    }
                }
            }
        }
    }
}
