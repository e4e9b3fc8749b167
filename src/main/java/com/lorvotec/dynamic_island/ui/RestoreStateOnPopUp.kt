/*
 * Configures a popUpTo so that popped destinations keep their saved state.
 */
package com.lorvotec.dynamic_island.ui

import androidx.navigation.PopUpToBuilder

internal object RestoreStateOnPopUp : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpTo: PopUpToBuilder) {
        popUpTo.saveState = true
    }
}
