/*
 * Shows a four-step onboarding guide: a fixed title, a caption, a swipeable image pager and two
 * buttons, stacked in a vertical chain packed at the top. The shared currentIndex state drives the
 * caption and the label of the first button. It is written both by a collector that follows the
 * pager's current page and by the Next button, which bumps it and then animates the pager to
 * match. Finishing on the last step or pressing Skip launches the two UserUtil writes on
 * AppDispatchers.io and then calls onClick at once, without waiting for them.
 */
package com.lorvotec.shortcut.compose.ui.page.help

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.lorvotec.shortcut.common.utils.AppDispatchers
import com.lorvotec.shortcut.common.utils.UserUtil
import com.lorvotec.shortcut.compose.ui.widgets.BackgroundButton
import kotlinx.coroutines.launch
import widgetheme.icon.wallpaper.widgetsart.R

@OptIn(ExperimentalPagerApi::class)
@Composable
fun GuideIconPage(
    onClick: (() -> Unit)? = null
) {
    // One caption per step. Its size sets the pager's page count and the last index, so img must
    // hold at least as many entries, because the pager looks up images by the same index.
    val texts = listOf(
        R.string.guide_1,
        R.string.guide_2,
        R.string.guide_3,
        R.string.guide_4
    )

    val img = listOf(
        R.drawable.img_guide_1,
        R.drawable.img_guide_2,
        R.drawable.img_guide_3,
        R.drawable.img_guide_4
    )

    // Index of the step whose caption and button label are shown; it starts at 0, the pager's
    // first page.
    val currentIndex = remember { mutableStateOf(0) }
    val pagerState = rememberPagerState()
    val scope = rememberCoroutineScope()

    // Keeps the shown text in step with the visible pager page
    LaunchedEffect(pagerState) {
        // snapshotFlow emits only when currentPage changes, so a swipe from page 1 to page 2
        // writes 2 here once.
        snapshotFlow { pagerState.currentPage }.collect { currentIndex.value = it }
    }

    // Each reference name here must match the layoutId given to a child below for these
    // constraints to apply to that child.
    val constraintSet = ConstraintSet {
        val titleText = createRefFor("titleText")
        val subText = createRefFor("subText")
        val btnNext = createRefFor("btnNext")
        val btnSkip = createRefFor("btnSkip")
        val viewPager = createRefFor("viewPager")

        // Linking both start and end to the parent centers each child horizontally; most children
        // also fill the width through their own modifiers.
        constrain(titleText) {
            start.linkTo(parent.start)
            end.linkTo(parent.end, 0.dp)
        }

        constrain(subText) {
            start.linkTo(parent.start, 0.dp)
            end.linkTo(parent.end, 0.dp)
        }
        constrain(btnNext) {
            start.linkTo(parent.start, 0.dp)
            end.linkTo(parent.end, 0.dp)
        }

        constrain(btnSkip) {
            start.linkTo(parent.start, 0.dp)
            end.linkTo(parent.end, 0.dp)
        }

        constrain(viewPager) {
            width = Dimension.wrapContent
            start.linkTo(parent.start, 0.dp)
            end.linkTo(parent.end, 0.dp)
        }

        // A packed chain keeps the five children together without gaps, in the listed order. Bias
        // 0f pushes the group to the top, so any spare height ends up below the Skip button.
        createVerticalChain(
            titleText, subText, viewPager, btnNext, btnSkip,
            chainStyle = ChainStyle.Packed(0f)
        )
    }

    ConstraintLayout(
        constraintSet = constraintSet,
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
    ) {
        Text(
            text = stringResource(id = R.string.guide_title),
            modifier = Modifier
                .padding(top = 41.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .layoutId("titleText"),
            color = Color(0xFF2F2F2F),
            fontSize = 29.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        // Reading currentIndex here makes the caption recompose whenever the index changes; for
        // example, index 2 shows guide_3. At most four lines are drawn.
        Text(
            text = stringResource(id = texts[currentIndex.value]),
            modifier = Modifier
                .padding(
                    start = 35.dp,
                    top = 41.dp,
                    end = 35.dp,
                    bottom = 0.dp
                )
                .fillMaxWidth()
                .wrapContentHeight()
                .layoutId("subText"),
            color = Color(0xFF444258),
            fontSize = 19.sp,
            maxLines = 4,
            textAlign = TextAlign.Center
        )
        // Pages run from 0 to texts.size - 1. Each page shows the drawable at the same position in
        // img, with 30dp padding at the sides and 50dp above and below.
        HorizontalPager(
            count = texts.size,
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .layoutId("viewPager")
        ) { idx ->
            Image(
                modifier = Modifier.padding(
                    start = 30.dp,
                    top = 50.dp,
                    end = 30.dp,
                    bottom = 50.dp
                ),
                painter = painterResource(id = img.get(idx)),
                contentDescription = null,
                contentScale = ContentScale.Fit
            )
        }
        // With four texts, index 3 shows the done label and indexes 0 to 2 show next.
        BackgroundButton(
            text = if (currentIndex.value == texts.size - 1) stringResource(R.string.done)
            else stringResource(R.string.next),
            textSize = 18.sp,
            autoSizeStep = 1,
            modifier = Modifier
                .padding(
                    start = 25.dp,
                    top = 0.dp,
                    end = 25.dp,
                    bottom = 20.dp
                )
                .fillMaxWidth()
                .heightIn(max = 60.dp)
                .layoutId("btnNext")
        ) {
            // Tapping on the last index (3) ends the guide: the open flags are stored and
            // the caller is told.
            if (currentIndex.value < texts.size - 1) {
                // Raising the index first updates the caption and label at once, before the page
                // animation runs.
                currentIndex.value++
                val target = currentIndex.value
                // target holds the new index, so the coroutine scrolls to the page chosen by this
                // tap, not to whatever currentIndex holds by the time the coroutine runs.
                scope.launch { pagerState.animateScrollToPage(target) }
            } else {
                // onClick is called right after this launch, so the caller may move on before the
                // two writes finish.
                AppDispatchers.io.launch {
                    UserUtil.setAppOpens()
                    UserUtil.setFirstOpen()
                }
                onClick?.invoke()
            }
        }
        BackgroundButton(
            text = stringResource(R.string.skip),
            background = Color(0xFFF8E8E8),
            textColor = Color(0xFFD41B1A),
            textPadding = 20.dp,
            heightDp = 60.dp,
            cornerRadius = 30.dp,
            modifier = Modifier
                .padding(
                    start = 40.dp,
                    top = 20.dp,
                    end = 40.dp,
                    bottom = 32.dp
                )
                .fillMaxWidth()
                .layoutId("btnSkip")
        ) {
            // Does the same as finishing on the last step, but from any index.
            AppDispatchers.io.launch {
                UserUtil.setAppOpens()
                UserUtil.setFirstOpen()
            }
            onClick?.invoke()
        }
    }
}
