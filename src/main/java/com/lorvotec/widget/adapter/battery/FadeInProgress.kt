/*
 * Makes the progress image fully opaque after a 300 ms delay.
 */
package com.lorvotec.widget.adapter.battery

import android.widget.ImageView
import kotlinx.coroutines.delay

internal suspend fun fadeInProgress(ivProgress: ImageView) {
    delay(300)
    ivProgress.alpha = 1f
}
