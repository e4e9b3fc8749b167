/*
 * Composable body of the accessibility permission prompt: a centred title, an explanatory
 * paragraph and a row with two equal-width actions. Invoking the instance draws it, and the two
 * actions call the constructor lambdas, so the host decides what each press does. Two remembered
 * state holders are created here and passed into ButtonContent, which fills the cancel button.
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
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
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


import kotlin.collections.listOf


import widgetheme.icon.wallpaper.widgetsart.R

class AccessibilityDialogCardContent(
    private val cancel: () -> Unit,
    private val onAccessibilityPermission: () -> Unit
) {

    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // Remembered so the same holder survives recomposition; it starts as 15 sp medium-weight
        // text.
        val lineHeightLastOfAccess: MutableState<TextStyle> = remember { mutableStateOf(TextStyle(fontSize = 15.sp, fontWeight = FontWeight.W500)) }
        // Starts false on first composition; ButtonContent gets the holder itself, so any change
        // it makes recomposes whatever reads it.
        val showAccessDialog: MutableState<Boolean> = remember { mutableStateOf(false) }
        Column(
            Modifier.padding(20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // With the column's 20 dp padding, the title sits 30 dp below the card's top edge.
            Spacer(Modifier.height(10.dp))
            // fillMaxWidth is what lets TextAlign.Center centre the title; a wrap-content Text
            // would show no visible centring.
            Text(
                text = stringResource(R.string.access_dialog_title),
                color = Color.Black,
                fontSize = 16.sp,
                fontWeight = FontWeight.W500,
                textAlign = TextAlign.Center, modifier = Modifier.fillMaxWidth()
            )
            Spacer(Modifier.height(15.dp))
            // ContentOrLtr takes the direction from the string's first strong characters, so a
            // right-to-left translation lays out right to left and anything else defaults to left
            // to right.
            Text(
                text = stringResource(R.string.access_dialog_content),
                color = Color(0xB3000000),
                lineHeight = 19.sp,
                style = TextStyle(textDirection = TextDirection.ContentOrLtr)
            )
            // Both children use weight(1f), so they split the row's width equally.
            Row(
                Modifier
                    .padding(top = 25.dp)
                    .height(43.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // A corner radius of 21.5 dp is half the 43 dp height, so both ends are fully
                // round. The outer 5 dp end padding leaves a gap before the turn-on box.
                OutlinedButton(
                    onClick = {
                        cancel()
                    },
                    modifier = Modifier
                        .height(43.dp)
                        .weight(1f)
                        .padding(end = 5.dp),
                    shape = RoundedCornerShape(21.5.dp),
                    colors = ButtonDefaults.outlinedButtonColors(
                        containerColor = Color.White,
                        contentColor = Color(0xFFC1C1C1),
                        disabledContentColor = Color.White,
                    ),
                    border = BorderStroke(1.dp, Color(0xFFD5D5D5)),
                ) {
                    ButtonContent(
                        showAccessDialog,
                        lineHeightLastOfAccess
                    )
                }

                // A Box instead of a button, so a two-colour vertical gradient can fill it. The 22
                // dp radius is over half of 43 dp, so its ends are fully round.
                Box(
                    Modifier
                        .fillMaxHeight()
                        .height(43.dp)
                        .weight(1f)
                        .background(
                            brush = Brush.verticalGradient(
                                listOf(
                                    Color(0xFF5D95FF), Color(0xFF8E50F5)
                                )
                            ), shape = RoundedCornerShape(22.dp)
                        )
                        .clip(RoundedCornerShape(22.dp))
                        .clickable(indication = null,
                            interactionSource = remember {
                                // Remembered so clickable keeps one interaction source across
                                // recompositions. With indication null, no ripple is drawn on
                                // press.
                                MutableInteractionSource()
                            },
                            onClick = {
                                onAccessibilityPermission()
                            })
                        .padding(start = 5.dp), contentAlignment = Alignment.Center
                ) {
                    // The 5 dp start padding comes after the background, so it shifts this label
                    // inside the gradient rather than spacing the box. A long translation ends in
                    // an ellipsis.
                    Text(
                        text = stringResource(R.string.turn_on),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.W600,
                        color = Color.White,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        }
    }
}
