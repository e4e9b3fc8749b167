/*
 * Builds the top app bar's constraint set. It creates references for the title, navigationIcon and
 * actions ids and applies the matching constraint object to each.
 */
package com.lorvotec.shortcut.compose.ui.widgets

import androidx.constraintlayout.compose.ConstraintSetScope
import kotlin.jvm.internal.Lambda

private object TopAppBarConstraintSet : Lambda<Unit>(1), Function1<ConstraintSetScope, Unit> {
    override fun invoke(scope: ConstraintSetScope) {
        with(scope) {
            // These ids must match the layoutId values on the composables, or the constraints
            // apply to nothing.
            val title = createRefFor("title")
            val navigationIcon = createRefFor("navigationIcon")
            val actions = createRefFor("actions")

            constrain(title) {
                TitleConstraints(this)
            }
            constrain(navigationIcon) {
                NavigationIconConstraints(this)
            }
            constrain(actions) {
                ActionsConstraints(this)
            }
        }
    }
}
