/*
 * Renders the body of a battery-optimization prompt into a caller-supplied ColumnScope: a centered
 * title, an explanatory paragraph and a row of two equal-width buttons. The left outlined button
 * only calls cancel. The right gradient box first sets waitingForOptimization to true, then calls
 * onIgnoreBatteryOptimization. That same state object is handed to
 * IgnoreBatteryOptimizationDialogEffect through a DisposableEffect keyed on Unit. The effect is
 * therefore set up once per entry into composition and holds the state it can later read. The
 * cancel label is drawn by IgnoreBatteryOptimizationDialogRowContent, which receives the
 * signInGoogle and enableStyle states.
 */
package com.lorvotec.dynamic_island.ui.permission

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import widgetheme.icon.wallpaper.widgetsart.R

/**
 * Callers pass their scope explicitly, e.g. content(this) inside a Column, rather than calling
 * invoke as an extension.
 */
class IgnoreBatteryOptimizationCardContent(
    private val cancel: () -> Unit,
    private val onIgnoreBatteryOptimization: () -> Unit
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        with(columnScope) {
            // Starts false and survives recomposition; in this code only the turn-on click writes
            // it, always to true, and nothing here resets it.
            val waitingForOptimization = remember {
                mutableStateOf(false)
            }
            // Because the key is Unit, a fresh effect object is built on each recomposition but
            // only the first one runs; it is disposed when this content leaves composition.
            DisposableEffect(
                Unit,
                IgnoreBatteryOptimizationDialogEffect(waitingForOptimization)
            )
            // Rebuilt on every recomposition, but remember below keeps only the first value, so
            // later edits here do not reach enableStyle.
            val enableTextStyle = TextStyle(fontWeight = FontWeight.Medium, fontSize = 15.sp)
            val enableStyle = remember {
                mutableStateOf(enableTextStyle)
            }

            // Never written in this code; it stays false unless the row content changes it.
            val signInGoogle = remember {
                mutableStateOf(false)
            }

            Column(
                modifier = Modifier.padding(20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(10.dp))
                Text(
                    text = stringResource(R.string.ignoring_battery_optimization_title),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    color = Color.Black,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                )
                Spacer(modifier = Modifier.height(15.dp))
                // ContentOrLtr takes the direction from the text's first strong character and
                // falls back to left-to-right.
                Text(
                    text = stringResource(R.string.ignoring_battery_optimization_content),
                    color = Color(color = 0xb3000000),
                    lineHeight = 19.sp,
                    style = TextStyle(textDirection = TextDirection.ContentOrLtr),
                )


                // Both children use weight 1f, so each gets half the row's width at a fixed 43dp
                // height.
                Row(
                    modifier = Modifier
                        .padding(top = 25.dp)
                        .height(43.dp),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // A corner radius of 21.5dp is half the 43dp height, which gives the button
                    // fully round ends.
                    OutlinedButton(
                        onClick = {
                            cancel()
                        },
                        modifier = Modifier
                            .height(43.dp)
                            .weight(weight = 1f)
                            .padding(end = 5.dp),
                        shape = RoundedCornerShape(size = 21.5.dp),
                        colors = ButtonDefaults.outlinedButtonColors(
                            containerColor = Color.White,
                            contentColor = Color(color = 0xFFC1C1C1),
                            disabledContentColor = Color.White,
                        ),
                        border = BorderStroke(1.dp, Color(color = 0xFFD5D5D5))
                    ) {
                        // Builds the label content and invokes it at once with this button's
                        // RowScope.
                        IgnoreBatteryOptimizationDialogRowContent(signInGoogle, enableStyle)(this)
                    }

                    val ButtonGradient = Brush.verticalGradient(
                        colors = listOf(
                            Color(color = 0xFF5D95FF),
                            Color(color = 0xFF8E50F5)
                        )
                    )

                    // The background is drawn before padding(start = 5.dp), so it fills the whole
                    // weighted half; the padding only shifts the label. The visible gap between
                    // the buttons comes from the cancel button's end padding. With indication
                    // null, a press shows no visual feedback. The flag is set before the callback
                    // runs, so it already reads true during that call.
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .height(43.dp)
                            .weight(weight = 1f)
                            .background(ButtonGradient, RoundedCornerShape(size = 22.dp))
                            .clip(RoundedCornerShape(size = 22.dp))
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = {
                                    waitingForOptimization.value = true
                                    onIgnoreBatteryOptimization()
                                }
                            )
                            .padding(start = 5.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // Ellipsis cuts a label too long for half the row width.
                        Text(
                            text = stringResource(R.string.turn_on),
                            color = Color.White,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.SemiBold,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }

                }

            }


        }
    }

}
