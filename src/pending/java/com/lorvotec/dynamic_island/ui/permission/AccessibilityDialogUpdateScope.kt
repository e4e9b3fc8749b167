package com.lorvotec.dynamic_island.ui.permission

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * Holds the original arguments so AccessibilityDialog can be called again with them whenever this
 * scope is recomposed.
 */
class AccessibilityDialogUpdateScope(
    private val onAccessibilityPermission: () -> Unit,
    private val cancel: () -> Unit,
    private val changed: Int,
    private val default: Int
) : Function2<Composer, Int, Unit>{

    override fun invoke(composer: Composer, i: Int) {
        // Setting the lowest changed bit forces the restarted call to run instead of being
        // skipped.
        AccessibilityDialog(
            onAccessibilityPermission,
            cancel,
            composer,
            updateChangedFlags(changed or 1),
            default
        )
    }
}
