package app.ads.timeout

import adcallback.AdLoadCallback
import com.synovik.mediation.model.Slot

/**
 * 控制广告加载超时
 */
class AdLoadTimeout(slot: Slot, timeoutMillis: Long, private var listener: AdLoadCallback?, private val existCallback: SlotChecker, private val unitIds: Array<String>) : Runnable {

    /**
     * Built in init with this instance as its Runnable.
     */
    private var timer: LoadTimeoutTimer? = null

    //每一个广告是否加载完毕
    private val unitLoaded = Array(unitIds.size) { false }

    //是否开启了超时检测
    var enabled: Boolean = false


    init {
        timer = LoadTimeoutTimer(timeoutMillis, this, slot)
    }


    //广告被加载返回标记
    fun markLoaded(adUnitId: String) {
        // Unknown ids are ignored; with duplicate ids only the first is marked.
        val index = unitIds.indexOf(adUnitId)
        if (index != -1) {
            unitLoaded[index] = true
        }
    }

    fun start() {
        // No effect after release, because the timer is null.
        timer?.start()
    }

    override fun run() {
    }

    companion object {
        /**
         * Only acts when enabled; otherwise the timer and listener are kept.
         */
        fun release(timeout: AdLoadTimeout) {
            if (timeout.enabled) {
                timeout.timer?.cancel()
                timeout.timer = null
                timeout.listener = null
            }
        }
    }


}
