/*
 * Records sourceGems with VipFloatHelper before showing the given ad unit, so the source is set
 * first.
 */
package viewmodel

import android.app.Activity
import com.lorvotec.shortcut.app.vip.VipFloatHelper
import com.lorvotec.shortcut.common.ad.AdManager

fun showUnitAfterAdLoaded(activity: Activity, unitId: String) {
    VipFloatHelper.recordSource(VipFloatHelper.sourceGems)
    AdManager.showUnitAd(activity, unitId)
}
