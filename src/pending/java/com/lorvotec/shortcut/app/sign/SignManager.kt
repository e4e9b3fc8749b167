package com.lorvotec.shortcut.app.sign

internal class SignManager {
    private val observers: ArrayList<CountdownListener> = ArrayList()
    private var state: CountdownTimerHelper? = null
    private var lastUpdate: Long = 0

    companion object {
        private var instance: SignManager? = null
        /**
         * Created on the first call. Later calls return that same instance.
         */
        fun getInstance() =
            instance ?: SignManager().also { instance = it }
    }

    fun removeObserver(observer: CountdownListener) {
        observers.remove(observer)
    }
}
