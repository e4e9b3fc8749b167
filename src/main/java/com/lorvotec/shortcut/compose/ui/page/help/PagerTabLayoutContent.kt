/*
 * Lays out a horizontal pager of method pages, with a two-tab pill bar above it when there are
 * exactly two pages. Tapping a tab animates pagerState to that page on the supplied coroutine
 * scope. The highlighted tab is read from pageIndex on each composition, so it follows whatever
 * updates that state. Each tab label is tinted with the gradient opposite to its background by
 * drawing a blended rectangle over the text. Page 0 gets the desktop callback and page 1 is built
 * without one.
 */
package com.lorvotec.shortcut.compose.ui.page.help

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import widgetheme.icon.wallpaper.widgetsart.R

@OptIn(ExperimentalPagerApi::class)
class PagerTabLayoutContent(
    private val itemCount: Int,
    private val rememberCoroutineScope: CoroutineScope,
    private val pagerState: PagerState,
    private val pageIndex: MutableState<Int>,
    private val gotoDesktop: (() -> Unit)?
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(p1: PaddingValues) {
        // Reading pageIndex.value during composition subscribes this function to that state, so
        // any change recomposes it and moves the highlight.
        val selectPages = pageIndex.value
        // The tab backgrounds and the text tint compare against this local copy, and a tap also
        // writes to it.
        var pageIndex1 = selectPages
        val padding = Modifier.padding(top = 10.dp, bottom = 10.dp)
        val topPadding: Dp
        // Any count other than two shows no tab bar, and the pager then starts with no top offset.
        if (itemCount != 2) {
            topPadding = 0.dp
        } else {
            val color1: Long = 4292132351
            val color2: Long = 4289561087
            val colors1: Brush =
                Brush.verticalGradient(listOf(Color(color1), Color(color2)))
            val color3: Long = 4294967295
            val color4: Long = 4294967295
            val colors2: Brush =
                Brush.verticalGradient(listOf(Color(color3), Color(color4)))
            val selectGradient: Brush = colors1
            val unSelectGradient: Brush = colors2
            val color5: Long = 4294967295
            // This rounded pill holds both tabs, and its 1.dp border uses the selected gradient.
            Surface(
                modifier = padding.fillMaxWidth().wrapContentSize(),
                shape = RoundedCornerShape(percent = 100),
                color = Color(color5),
                border = BorderStroke(1.dp, selectGradient)
            ) {
                // The 232.dp width holds two tabs of 116.dp each.
                LazyRow(
                    modifier = Modifier.width(232.dp).height(30.dp)
                ) {
                    items(2) { index ->
                        val text: String =
                            if (!(index != 0))
                                stringResource(R.string.first_method)
                            else
                                stringResource(R.string.second_method)
                        val textModifier = Modifier.width(116.dp).clickable {
                            pageIndex1 = index
                            // animateScrollToPage suspends, so it runs on the supplied scope
                            // rather than in the click handler.
                            rememberCoroutineScope.launch {
                                pagerState.animateScrollToPage(index)
                            }
                        }
                        // This is chosen once per composition: the tab that matches pageIndex1
                        // gets the selected gradient and the other tab gets the unselected one.
                        val textBackground = if (index != pageIndex1)
                            unSelectGradient
                        else
                            selectGradient
                        val shape: Shape =
                            if (!(index != 0))
                                RoundedCornerShape(
                                    topStart = 100.dp,
                                    bottomStart = 100.dp
                                )
                            else
                                RoundedCornerShape(topEnd = 100.dp, bottomEnd = 100.dp)
                        // An alpha of 0.99F makes graphicsLayer draw into an offscreen layer. The
                        // SrcAtop rectangle in drawWithCache then blends only with the text pixels
                        // and not with the background, which is drawn outside that layer.
                        Text(
                            text = text,
                            modifier = textModifier
                                .background(textBackground, shape)
                                .graphicsLayer(alpha = 0.99F)
                                .drawWithCache {
                                    return@drawWithCache onDrawWithContent {
                                        // The glyphs must be drawn first, because SrcAtop keeps
                                        // the rectangle only where destination pixels already
                                        // exist.
                                        drawContent()
                                        // Tint the text with the brush opposite to the tab background
                                        drawRect(
                                            brush = if (index != pageIndex1)
                                                selectGradient
                                            else
                                                unSelectGradient,
                                            blendMode = BlendMode.SrcAtop
                                        )
                                    }
                                }
                                .fillMaxHeight()
                                .wrapContentHeight(),
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Black,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
            // This equals the tab bar's 30.dp height plus its 10.dp top and 10.dp bottom padding.
            topPadding = 50.dp
        }
        HorizontalPager(
            count = itemCount,
            modifier = Modifier.padding(top = topPadding).fillMaxSize(),
            state = pagerState
        ) { methodIndex ->
            when (methodIndex) {
                0 -> methodPage(gotoDesktop)
                1 -> methodPage()
            }
        }
    }
}
