/*
 * Shows a rating dialog while showDialog is true and logs a show event once each time it appears.
 * The current rating and the rated flag live in remembered state, and they are handed with two
 * colour pairs and the Context to RateDialogReteDialog3. That call returns a composable, which is
 * invoked as the dialog's content. Dismissing the dialog clears both showDialog and isRated.
 */
package com.lorvotec.shortcut.compose.ui.widgets

import android.content.Context
import analytics.AnalyticsLogger
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.constraintlayout.compose.ConstraintSet

@Composable
fun reteDialog(showDialog: MutableState<Boolean>) {
    if (showDialog.value) {
        // With a Unit key the effect runs once each time this branch enters composition, so
        // recompositions while the dialog stays open do not log again.
        LaunchedEffect(Unit) {
            AnalyticsLogger.logSimpleEvent("rate_dialog", "show")
        }
        val constraints = ConstraintSet(RateDialogConstraintSet)
        // The rating is remembered inside the if block, so hiding the dialog drops it and the next
        // showing starts again at 0.
        val currentRating = remember { mutableStateOf(0) }
        val isRated = remember { mutableStateOf(false) }
        // This is recomputed on every recomposition: a rating of 0 gives false, and a rating of 3
        // gives true.
        val canSubmit = currentRating.value > 0
        val canSubmitBrush = arrayListOf(
            Color(0xFF5D95FF),
            Color(0xFF8E50F5)
        )
        // Both stops are the same grey, so this gradient renders as a flat colour.
        val cannotSubmitBrush = arrayListOf(
            Color(0xFFD2D2D2),
            Color(0xFFD2D2D2)
        )
        val context = LocalContext.current
        // Tapping outside does not close the dialog; onDismissRequest still clears both flags when
        // a dismiss request arrives, such as the back press.
        Dialog(
            onDismissRequest = {
                showDialog.value = false
                isRated.value = false
            },
            properties = DialogProperties(
                dismissOnClickOutside = false
            )
        ) {
            // The trailing () invokes the composable returned by this call.
            RateDialogReteDialog3(
                constraints,
                isRated,
                showDialog,
                canSubmit,
                canSubmitBrush,
                cannotSubmitBrush,
                currentRating,
                context
            )()
        }
    }
}
