/*
 * Renders a help screen that shows how to add a widget, with a row of numbered tabs above a
 * horizontal pager. GuideWidgetPage owns the pager state and copies its current page into
 * pageIndex, which sets the tab colours. Tapping a tab animates the pager to that page. Each pager
 * page calls methodPage, which builds a fixed list of GuideWidget entries and sends each one, by
 * its type, to description, img or desktopBtn inside a LazyColumn. Only page 0 receives
 * onAddPress, and that also decides which step list is built.
 */
package com.lorvotec.shortcut.compose.ui.page.help

import android.graphics.Typeface
import android.text.TextUtils
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.lorvotec.shortcut.ShortCutApplication
import com.lorvotec.shortcut.compose.ui.model.GuideWidget
import com.lorvotec.shortcut.compose.ui.widgets.baseAppBar
import kotlinx.coroutines.launch
import widgetheme.icon.wallpaper.widgetsart.R

/**
 * methodId sets both the number of tabs and the pager's page count. With the default 2 there are
 * tabs "1" and "2" and two pages, and 0 gives an empty tab row and an empty pager. Both callbacks
 * are optional and do nothing when null.
 */
@Composable
fun GuideWidgetPage(
    onBackPress: (() -> Unit)? = null, onAddPress: (() -> Unit)? = null, methodId: Int = 2
) {
    val coroutineScope = rememberCoroutineScope()
    val pagerState = rememberPagerState()
    // pageIndex is kept as its own state so the tab colours recompose when the page changes. It
    // starts at 0, matching the pager's first page.
    val pageIndex = remember { mutableStateOf(0) }

    // keep the selected index in sync with the pager
    LaunchedEffect(pagerState) {
        // snapshotFlow emits each new currentPage, so the highlight follows swipes as well as tab
        // taps. The effect is keyed on pagerState and restarts only if that object changes.
        snapshotFlow { pagerState.currentPage }.collect { page ->
            pageIndex.value = page
        }
    }

    baseAppBar(title = R.string.how_to_get_a_widget, onBack = { onBackPress?.invoke() }) {
        Column(modifier = Modifier.fillMaxSize()) {
            // one tab per method; tapping a tab scrolls the pager to it
            Row(modifier = Modifier.fillMaxWidth()) {
                repeat(methodId) { index ->
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .clickable {
                                // animateScrollToPage suspends, so it runs in the composition's
                                // coroutine scope. A tap during a running scroll launches another
                                // scroll.
                                coroutineScope.launch { pagerState.animateScrollToPage(index) }
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        // Labels are 1-based, so index 0 shows "1". The current tab is black and
                        // the others are gray.
                        Text(
                            text = "${index + 1}",
                            color = if (pageIndex.value == index) Color.Black else Color.Gray
                        )
                    }
                }
            }
            // Page 0 gets onAddPress and so shows the list that includes the button. Every other
            // page gets the list built for a null callback.
            HorizontalPager(count = methodId, state = pagerState) { page ->
                if (page == 0) methodPage(onAddPress) else methodPage()
            }
        }
    }
}

/**
 * Whether onGetClick is null picks which of two hard-coded step lists is shown, so passing a
 * callback changes the content as well as the button action. The list is rebuilt on every
 * recomposition.
 */
@Composable
fun methodPage(onGetClick: (() -> Unit)? = null) {
    // TYPE_DES entries carry a string resource and the step number shown in the badge. TYPE_IMG
    // entries carry a drawable resource.
    val dataList = mutableListOf<GuideWidget>()
    if (onGetClick == null) {
        dataList.add(GuideWidget(GuideWidget.TYPE_DES, R.string.choose_widget, "1"))
        dataList.add(GuideWidget(GuideWidget.TYPE_IMG, R.drawable.step1))
        dataList.add(
            GuideWidget(
                GuideWidget.TYPE_DES, R.string.swipe_left_right_widget, "2"
            )
        )
        dataList.add(GuideWidget(GuideWidget.TYPE_IMG, R.drawable.step2))
        dataList.add(GuideWidget(GuideWidget.TYPE_DES, R.string.click_add, "3"))
        dataList.add(GuideWidget(GuideWidget.TYPE_IMG, R.drawable.step3))
        dataList.add(GuideWidget(GuideWidget.TYPE_DES, R.string.go_back_home, "4"))
        dataList.add(GuideWidget(GuideWidget.TYPE_IMG, R.drawable.step4))
    } else {
        dataList.add(GuideWidget(GuideWidget.TYPE_DES, R.string.step1_content, "1"))
        dataList.add(GuideWidget(GuideWidget.TYPE_IMG, R.drawable.method1_step1))
        dataList.add(GuideWidget(GuideWidget.TYPE_IMG, R.drawable.method1_step1_two))

        dataList.add(GuideWidget(GuideWidget.TYPE_DES, R.string.step2_content, "2"))
        // TYPE_BTN carries no resource. It renders the pulsing button between step 2's text and
        // its image.
        dataList.add(GuideWidget(GuideWidget.TYPE_BTN))

        dataList.add(GuideWidget(GuideWidget.TYPE_IMG, R.drawable.method1_step2))
        // step3_content takes a format argument, filled here with the app's name read through the
        // application instance.
        dataList.add(
            GuideWidget(
                GuideWidget.TYPE_DES,
                R.string.step3_content,
                "3",
                ShortCutApplication.instance.getString(R.string.app_name)
            )
        )
        dataList.add(GuideWidget(GuideWidget.TYPE_IMG, R.drawable.method1_step3))
        dataList.add(GuideWidget(GuideWidget.TYPE_DES, R.string.step4_content, "4"))
        dataList.add(GuideWidget(GuideWidget.TYPE_IMG, R.drawable.method1_step4))
    }

    LazyColumn(
        modifier = Modifier
            .padding(top = 5.dp)
            .fillMaxSize()
    ) {
        // Each entry is drawn by its type. An entry whose type matches none of the three branches
        // draws nothing for that row.
        items(dataList) { item ->
            when (item.type) {
                GuideWidget.TYPE_DES -> description(item.resId, item.position, item.formatArgs)
                GuideWidget.TYPE_IMG -> img(item.resId)
                // Only the non-null list contains a TYPE_BTN entry, so a click here always reaches
                // the callback passed to page 0.
                GuideWidget.TYPE_BTN -> desktopBtn { onGetClick?.invoke() }
            }
        }
    }
}

/**
 * Centres one formatted string resource, capped at two lines with an ellipsis.
 */
@Composable
fun title(textId: Int, formatArgs: String) {
    // The medium sans-serif typeface is created on each recomposition and wrapped into a Compose
    // FontFamily for the text.
    val fps = Typeface.create("sans-serif-medium", Typeface.NORMAL)
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(), contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(textId, formatArgs),
            modifier = Modifier
                .padding(top = 15.dp)
                .wrapContentWidth()
                .wrapContentHeight(),
            color = Color.Black,
            fontSize = 17.sp,
            fontFamily = FontFamily(fps),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
    }
}

@Composable
fun description(
    textId: Int, indexName: String? = null, content: String? = null
) {
    val fps = Typeface.create("sans-serif-medium", Typeface.NORMAL)
    // TextUtils.isEmpty is true for both null and "", so the !! is reached only with non-empty
    // content, which then fills the resource's format placeholder. For example, step3_content
    // receives the app name.
    val contentText =
        if (TextUtils.isEmpty(content)) stringResource(textId) else stringResource(
            textId, content!!
        )
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 25.dp, end = 25.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The gradient circle badge appears only when indexName is given. Without it, the text
        // still keeps its 10dp start padding.
        indexName?.let {
            Box(
                modifier = Modifier
                    .size(20.dp, 20.dp)
                    .clip(CircleShape)
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                Color(0xFFD4BDFF), Color(0xFFAD81FF)
                            )
                        )
                    ), contentAlignment = Alignment.Center
            ) {
                Text(
                    text = indexName,
                    textAlign = TextAlign.Center,
                    color = Color.White,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Black,
                )
            }
        }
        Text(
            text = contentText,
            modifier = Modifier
                .padding(start = 10.dp)
                .wrapContentWidth()
                .wrapContentHeight(),
            color = Color.Black,
            fontSize = 14.sp,
            fontFamily = FontFamily(fps),
            lineHeight = 15.sp
        )
    }
}

@Composable
fun desktopBtn(onGetClick: () -> Unit) {
    // The scale pulses between 1.0 and 1.03 over 300 ms each way and reverses forever, so one full
    // cycle takes 600 ms.
    val infinite = rememberInfiniteTransition()
    val minScale = 1f
    val maxScale = 1.03f
    val animateFloat by infinite.animateFloat(
        initialValue = minScale,
        targetValue = maxScale,
        animationSpec = infiniteRepeatable(tween(300), RepeatMode.Reverse)
    )
    // A remembered interaction source with a null indication makes the button clickable without a
    // ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // Modifier order matters here. Because clickable comes first, the touch target includes the
    // 28dp side padding. Because scale comes before padding, the whole padded area grows with the
    // pulse, while clip and the gradient cover only the inner area.
    Modifier
        .clickable(interactionSource = interactionSource,
            indication = null,
            onClick = { onGetClick() })
        .fillMaxWidth()
        .wrapContentHeight()
        .scale(animateFloat, animateFloat)
        .padding(start = 28.dp, top = 15.dp, end = 28.dp, bottom = 5.dp)
        .clip(RoundedCornerShape(100))
        .background(
            brush = Brush.verticalGradient(
                listOf(
                    Color(0xFF5D95FF), Color(0xFF8E50F5)
                )
            )
        )
        .let {
            // The finished modifier chain is handed to the Box through let.
            Box(
                modifier = it,
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(R.string.get_a_widget),
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(vertical = 11.dp),
                    color = Color.White,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    fontWeight = FontWeight.Black,
                    maxLines = 2,
                )
            }
        }
}

@Composable
fun img(input: Int) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(), contentAlignment = Alignment.Center
    ) {
        // The image fills the width between 50dp side margins and scales to that width, so its
        // height follows the drawable's proportions.
        val painter = painterResource(id = input)
        Image(
            painter = painter,
            modifier = Modifier
                .padding(start = 50.dp, top = 10.dp, end = 50.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            contentDescription = null,
            contentScale = ContentScale.FillWidth
        )
    }
}
