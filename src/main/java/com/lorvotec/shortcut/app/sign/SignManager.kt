/*
 * Keeps one lazily created, shared SignManager that holds countdown observers, a
 * CountdownTimerHelper and a timestamp.
 */
package com.lorvotec.shortcut.app.sign

internal class SignManager {
    @JvmField internal val observers: ArrayList<CountdownListener> = ArrayList()
    @JvmField internal var state: CountdownTimerHelper? = null
    @JvmField internal var lastUpdate: Long = 0

    companion object {
        private var instance: SignManager? = null
        fun getInstance() =
            instance ?: SignManager().also { instance = it }
    }

    /**
     * The ArrayList accepts duplicates. An observer added twice stays registered after one
     * removeObserver, because remove drops only the first match.
     */
    fun addObserver(observer: CountdownListener) {
        observers.add(observer)
    }

    fun removeObserver(observer: CountdownListener) {
        observers.remove(observer)
    }
}
