package ads2

import android.content.Context

/**
 * One network's rewarded ads, loaded per unit and shown from an activity.
 */
interface RewardedAdService {

    fun load(context: Context, slotUnitId: String, adListener: TimeoutAdListener)

    fun isAdLoaded(slotUnitId: String): Boolean

    fun show(context: Context, slotUnitId: String)
}
