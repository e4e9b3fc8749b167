package com.lorvotec.shortcut.app.sign

/**
 * Told by SignManager's timer the time left in the three-day sign-in window.
 */
interface CountdownListener {
    fun onCountdownTick(timerElapsed: Long)

    fun onCountdownFinish()
}
