/*
 * Draws the guide page's two layout children: a pager of images wrapped in guideAppBar, and a
 * small card holding the pager indicator. Both share one PagerState, so swiping the pager moves
 * the indicator. The app bar title is looked up from pageIndex on each composition. The layout ids
 * "viewPager" and "pagerIndicator" must match the references that GuideIconPageConstraintSet
 * creates. Without that match, the constraint layout cannot place the children.
 */
package com.lorvotec.shortcut.compose.ui.page.help

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.PagerState
import com.lorvotec.shortcut.compose.ui.widgets.guideAppBar

/**
 * titles and imgs are parallel lists of resource ids. The pager page count comes from titles, and
 * each page indexes imgs, so imgs needs at least as many entries as titles.
 */
class ConstraintLayoutContent(
    private val titles : List<Int>,
    private val pageIndex : MutableState<Int>,
    private val navigationClick: (() -> Unit)?,
    private val pagerState: PagerState,
    private val imgs : List<Int>,
) {

    @Composable
    operator fun invoke() {
        // Reading pageIndex here recomposes the content when the page changes. An index outside
        // titles throws.
        val title = titles[pageIndex.value]
        val guideAppBarModifier = Modifier
            .layoutId("viewPager")
            .padding(top = 20.dp)
        guideAppBar(
            title = title,
            modifier = guideAppBarModifier,
            onBackClick = {
                navigationClick?.invoke()
            },
            content = {
                HorizontalPager(
                    count = titles.size,
                    state = pagerState,
                ) { page ->
                    Image(
                        painter = painterResource(imgs[page]),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(horizontal = 18.dp)
                            .fillMaxSize()
                    )
                }
            }
        )
        // A fixed 110 by 12 dp strip. The layout id ties it to the constraint placed at the
        // parent's top center.
        val indicatorModifier = Modifier.layoutId("pagerIndicator")
            .width(110.dp)
            .height(12.dp)
        Card(
            modifier = indicatorModifier,
            shape = RoundedCornerShape(0.dp, 0.dp, 12.dp, 12.dp),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 5.dp
            ),
            content = {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    // Reads the same pagerState as the pager, so the highlighted dot follows
                    // swipes.
                    HorizontalPagerIndicator(
                        pagerState = pagerState,
                        spacing = 12.dp
                    )
                }
            },
            border = null
        )
    }
}
