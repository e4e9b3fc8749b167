/*
 * Lays out the guide page: the indicator strip is centered at the parent's top, and the pager
 * spans the full width from the indicator's bottom to the parent's bottom.
 */
package com.lorvotec.shortcut.compose.ui.page.help

import androidx.constraintlayout.compose.ConstraintSetScope

// Indicator pinned to the top center, pager filling the space below it
object GuideIconPageConstraintSet : Function1<ConstraintSetScope, Unit> {

    override fun invoke(constrainSetScope: ConstraintSetScope) {
        // These names must equal the layoutId values set on the children in the content classes.
        val pagerIndicator = constrainSetScope.createRefFor("pagerIndicator")
        val viewPager = constrainSetScope.createRefFor("viewPager")
        constrainSetScope.constrain(pagerIndicator) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(parent.top)
        }
        constrainSetScope.constrain(viewPager) {
            // Linking to the indicator's bottom puts the pager directly under the strip. The
            // pager's top padding then adds further space.
            top.linkTo(pagerIndicator.bottom)
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end)
            start.linkTo(parent.start)
        }
    }
}
