/*
 * Tracks which of a slot's ad units have returned and owns a timer for the load. The timer is
 * built in init with this object as its Runnable, but run does nothing. The notified flag gates
 * event forwarding through enabled.
 */
package app.ads.timeout

import adcallback.AdLoadCallback
import com.synovik.mediation.model.Slot

/**
 * 控制广告加载超时
 */
class AdLoadTimeout(slot: Slot, timeoutMillis: Long, @JvmField var callback: AdLoadCallback?, @JvmField val checker: SlotChecker, @JvmField vararg val unitIds: String) : Runnable {

    private var timer: LoadTimeoutTimer? = null

    //每一个广告是否加载完毕
    @JvmField
    val loadStates = Array(unitIds.size) { false }

    //是否已通知回调（之后的展示、点击、关闭事件才转发）
    @JvmField
    var notified: Boolean = false

    val enabled: Boolean
        get() = notified


    init {
        timer = LoadTimeoutTimer(timeoutMillis, this, slot)
    }


    //广告被加载返回标记
    fun markLoaded(adUnitId: String) {
        // Unknown ids are ignored and repeated ids leave the flag true. With units ("a", "b"),
        // markLoaded("b") sets loadStates[1].
        val index = unitIds.indexOf(adUnitId)
        if (index != -1) {
            loadStates[index] = true
        }
    }

    fun start() {
        // No effect after finish, because the timer is null.
        timer?.start()
    }

    override fun run() {
    }

    companion object {
        @JvmStatic
        fun finish(timeout: AdLoadTimeout) {
            // Cleanup happens only once notified is true. Before that, the timer and callback are
            // left in place.
            if (timeout.enabled) {
                timeout.timer?.cancel()
                timeout.timer = null
                timeout.callback = null
            }
        }
    }


}
