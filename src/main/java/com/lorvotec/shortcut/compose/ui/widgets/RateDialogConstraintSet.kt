/*
 * Builds the dialog's ConstraintLayout rules as one top-to-bottom column: close is pinned to the
 * parent's top-end corner, and title, stars, btn and bottomSpace each sit below the previous
 * element, centered by linking both start and end to the parent.
 */
package com.lorvotec.shortcut.compose.ui.widgets

import androidx.constraintlayout.compose.ConstraintSetScope

/**
 * Lays out close button, title, stars, button and bottom space from top to bottom.
 */
internal object RateDialogConstraintSet : (ConstraintSetScope) -> Unit {

	override operator fun invoke(constraintSetScope: ConstraintSetScope) {

		// These id strings must match the layoutId given to each child composable, or that child
		// gets none of these constraints.
		val titleRef = constraintSetScope.createRefFor("title")
		val bottomSpaceRef = constraintSetScope.createRefFor("bottomSpace")
		val closeRef = constraintSetScope.createRefFor("close")
		val btnRef = constraintSetScope.createRefFor("btn")
		val starRef = constraintSetScope.createRefFor("stars")

		constraintSetScope.constrain(closeRef) {
			top.linkTo(parent.top)
			end.linkTo(parent.end)
		}
		constraintSetScope.constrain(titleRef) {
			top.linkTo(closeRef.bottom)
			end.linkTo(parent.end)
			start.linkTo(parent.start)
		}
		constraintSetScope.constrain(starRef) {
			top.linkTo(titleRef.bottom)
			start.linkTo(parent.start)
			end.linkTo(parent.end)
		}
		constraintSetScope.constrain(btnRef) {
			top.linkTo(starRef.bottom)
			end.linkTo(parent.end)
			start.linkTo(parent.start)
		}
		constraintSetScope.constrain(bottomSpaceRef) {
			top.linkTo(btnRef.bottom)
			start.linkTo(parent.start)
			end.linkTo(parent.end)
		}
	}
}
