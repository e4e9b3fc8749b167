/*
 * Draws one star of a lazy list of stars that all share one selected-count state; clicking a star
 * writes its 1-based position into that state, and each star compares its own position with the
 * count to pick a lit or plain icon.
 */
package com.lorvotec.shortcut.compose.ui.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import widgetheme.icon.wallpaper.widgetsart.R

/**
 * One rating star; clicking it selects this star and all stars before it.
 */
internal class RatingStarItem(val selectedRatingStarCount: MutableState<Int>) :
	@Composable (LazyItemScope, Int) -> Unit {

	@Composable
	override operator fun invoke(itemScope: LazyItemScope, index: Int) {
		// A remembered interaction source with a null indication means tapping a star shows no
		// ripple.
		val modifier = Modifier
			.padding(bottom = 30.dp)
			.size(29.dp, 29.dp)
			.clickable(
				interactionSource = remember { MutableInteractionSource() },
				indication = null
			) {
				// Index is zero-based, so clicking index 2 stores 3, which lights indices 0
				// through 2.
				selectedRatingStarCount.value = index + 1
			}
		// Stars up to the selected count are shown lit
		val painter = painterResource(
			if (selectedRatingStarCount.value >= index + 1) R.drawable.ic_light_star else R.drawable.ic_normal_star
		)
		Image(painter, null, modifier)
	}
}
