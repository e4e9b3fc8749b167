/*
 * Captures the slider value and its two callbacks so that SliderHorizontal can be invoked later as
 * a composable function object with no arguments.
 */
package com.lorvotec.dynamic_island.ui.setting

import androidx.compose.runtime.Composable

@Suppress("DEPRECATION")
internal class SliderHorizontalRecomposeBlock(
    private val sliderValue: Float,
    private val onValueChange: (Float) -> Unit,
    private val onLayoutChangeFinish: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SliderHorizontal(sliderValue, onValueChange, onLayoutChangeFinish)
    }
}
