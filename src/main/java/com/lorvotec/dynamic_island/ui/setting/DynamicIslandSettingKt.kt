/*
 * Builds the dynamic island settings screen in Compose: an app-bar wrapper that hands the UI state
 * and callbacks to a content function, plus cards for the switch, stability, management and
 * position sliders, a banner ad host, a Lottie guide view and a page carousel. The cards hold no
 * state of their own. Values flow down as parameters and changes flow back up through callbacks,
 * so the caller owns every setting and must feed new values back in. Only the ad host keeps local
 * state, for its visibility and loading text. Many callbacks share a type and are passed by
 * position, so argument order is what wires each action.
 */
package com.lorvotec.dynamic_island.ui.setting

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController

import com.airbnb.lottie.LottieAnimationView
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.rememberPagerState
import com.lorvotec.dynamic_island.viewmodel.DynamicIslandUiState2
import com.lorvotec.shortcut.common.extension.supportRtl
import com.lorvotec.shortcut.compose.ui.widgets.baseAppBar

import widgetheme.icon.wallpaper.widgetsart.R

/**
 * Every callback defaults to a no-op, so a caller that omits one gets a control that does nothing.
 * With the default loadBannerAd, neither ad callback ever runs, so the banner would keep showing
 * its loading text.
 */
@Composable
fun dynamicIslandSetting(
    controller: NavHostController = rememberNavController(),
    uiState: DynamicIslandUiState2,
    onNavigateToManagement: () -> Unit = {},
    enhanceStability: () -> Unit = {},
    onNavigateToEnhanceStability: () -> Unit = {},
    onSwitchChange: (Boolean) -> Unit = {},
    onXPositionChange: (Float) -> Unit = {},
    onYPositionChange: (Float) -> Unit = {},
    onSizeChange: (Float) -> Unit = {},
    onLayoutChangeFinish: () -> Unit = {},
    loadBannerAd: (FrameLayout, () -> Unit, () -> Unit) -> Unit = { _, _, _ -> },
    onBackClick: () -> Unit = {}
) {
    // The title is a string resource id. The content lambda's parameter `it` is passed straight to
    // the function that DynamicIslandSetting12 returns.
    baseAppBar(
        title = R.string.dynamic_island,
        onBack = { onBackClick() }
    ) {
        // These arguments are positional, and their order differs from this function's parameters
        // (onNavigateToEnhanceStability comes before onSwitchChange). Several share the type () ->
        // Unit, so a swap would still compile but wire the wrong action.
        DynamicIslandSetting12(
            uiState,
            onNavigateToEnhanceStability,
            onSwitchChange,
            enhanceStability,
            onNavigateToManagement,
            onXPositionChange,
            onYPositionChange,
            onSizeChange,
            onLayoutChangeFinish,
            loadBannerAd
        )(it)
    }
}

/**
 * Hosts a banner ad in a FrameLayout. The loader reports through two callbacks: the first clears
 * the loading flag once an ad shows and the second hides the area when loading fails.
 */
@Composable
fun DynamicIslandBannerAd(loadBannerAd: (FrameLayout, () -> Unit, () -> Unit) -> Unit) {
    // adVisible starts true and only the failure callback sets it false. Nothing sets it back, so
    // once a load fails the ad area stays gone while this state is remembered.
    var adVisible by remember { mutableStateOf(true) }
    // isLoading keeps the loading text up until the loader reports success.
    var isLoading by remember { mutableStateOf(true) }

    // When adVisible is false nothing is emitted, so the banner takes no height at all.
    if (adVisible) {
        // The 50dp minimum height keeps the area visible while only the loading text is shown,
        // before the ad view has any size.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .defaultMinSize(minHeight = 50.dp)
                .background(Color.White),
            contentAlignment = Alignment.Center
        ) {
            // The text and the AndroidView are both children of the centred Box. The text
            // therefore sits over the ad view until success clears it.
            if (isLoading) {
                Text(
                    text = stringResource(id = R.string.ad_loading),
                    modifier = Modifier.wrapContentSize(),
                    color = Color.Black,
                    fontSize = 13.sp,
                    textAlign = TextAlign.Center
                )
            }
            // The factory runs only when the view is created, so loadBannerAd is called once per
            // view instance rather than on each recomposition. With no update block, a different
            // loadBannerAd passed later is never called.
            AndroidView(
                factory = { context ->
                    FrameLayout(context).apply {
                        // The loader receives the new container, then the success callback, then
                        // the failure callback. It must call them in that order of meaning.
                        loadBannerAd(
                            this,
                            {
                                isLoading = false
                            },
                            {
                                // A failed load removes the ad area entirely; see the note on
                                // adVisible.
                                adVisible = false
                            }
                        )
                    }
                },
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            )
        }
    }
}

/**
 * layoutId only matters to a parent layout that finds children by id. Padding comes before shadow,
 * so the shadow and card are both inset 18dp on each side.
 */
@Composable
fun DynamicIslandSwitch(checked: Boolean, onSwitchChange: (Boolean) -> Unit) {
    Card(
        modifier = Modifier
            .layoutId("dynamicIslandSwitch")
            .padding(horizontal = 18.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .shadow(
                elevation = 8.dp,
                shape = RoundedCornerShape(15.dp),
                ambientColor = Color(0xFF070707),
                spotColor = Color.Transparent,
            ),
        shape = RoundedCornerShape(15.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color(0xFFE1F8FD)
        ),
    ) {
        // The returned content function is invoked with the Card's ColumnScope receiver, `this`.
        DynamicIslandSwitchContent(checked, onSwitchChange)(this)
    }
}

/**
 * The LottieAnimationView is remembered, so the same view survives recomposition and the factory
 * simply returns it. The configurator passed as update runs with that view on each update pass.
 */
@Composable
fun DynamicIslandSwitchGuide() {
    val context = LocalContext.current
    val lottieView = remember { LottieAnimationView(context) }

    AndroidView(
        factory = { lottieView },
        modifier = Modifier
            .padding(start = 6.dp, top = 12.dp, end = 6.dp)
            .width(86.dp)
            .height(64.dp)
            .supportRtl(),
        update = DynamicIslandSwitchGuideConfigurator
    )
}

/**
 * Card for the stability service. `enabled` picks the done icon or the "go" prompt; a tap only
 * calls enhanceStability.
 */
@Composable
fun DynamicIslandStability(enabled: Boolean, enhanceStability: () -> Unit) {

    // Unlike the management card, no clickable modifier is set here, so any tap handling lives in
    // the card content.
    Card(
        modifier = Modifier
            .layoutId("dynamicIslandStability")
            .padding(horizontal = 18.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .shadow(
                elevation = 8.dp,
                shape = RoundedCornerShape(15.dp),
                ambientColor = Color(0xFF070707),
                spotColor = Color.Transparent,
            ),
        shape = RoundedCornerShape(15.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        ),
    ) {
        // The argument order is reversed relative to this function's parameters: enhanceStability
        // first, then enabled.
        DynamicIslandStabilityCard(enhanceStability, enabled)(this)
    }
}

@Composable
fun DynamicIslandManagement(onNavigateToManagement: () -> Unit) {

    // clickable sits after padding, so the touch area excludes the 18dp side margins. indication =
    // null removes the press ripple, and the interaction source is remembered across
    // recompositions.
    Card(
        modifier = Modifier
            .layoutId("dynamicIslandManagement")
            .padding(horizontal = 18.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { onNavigateToManagement() }
            )
            .shadow(
                elevation = 8.dp,
                shape = RoundedCornerShape(15.dp),
                ambientColor = Color(0xFF070707),
                spotColor = Color.Transparent,
            ),
        shape = RoundedCornerShape(15.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        ),
    ) {
        // DynamicIslandSettingLambda1 takes no arguments, so this card's content depends on none
        // of the parameters. The whole card is the tap target.
        DynamicIslandSettingLambda1()(this)
    }
}

/**
 * Each slider is controlled: the caller must pass the updated xPosition, yPosition or size back
 * in, or the thumb returns to the old value on the next recomposition.
 */
@Composable
fun DynamicIslandPosition(
    xPosition: Float,
    onXPositionChange: (Float) -> Unit,
    yPosition: Float,
    onYPositionChange:(Float)->Unit,
    size: Float,
    onSizeChange:(Float)->Unit,
    onLayoutChangeFinish: () -> Unit
) {
    Card(
        modifier = Modifier
            .padding(horizontal = 18.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .shadow(
                elevation = 8.dp,
                shape = RoundedCornerShape(15.dp),
                ambientColor = Color(0xFF070707),
                spotColor = Color.Transparent,
            ),
        shape = RoundedCornerShape(15.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        ),
    ) {
        // The arguments are positional, with onLayoutChangeFinish third. That differs from this
        // function's parameter order and must match DynamicIslandPositionContent's list.
        DynamicIslandPositionContent(
            xPosition,
            onXPositionChange,
            onLayoutChangeFinish,
            yPosition,
            onYPositionChange,
            size,
            onSizeChange
        )(this)
    }
}

/**
 * Material slider with this screen's styling: a 4dp grey rounded track and a 15dp black circular
 * thumb. onLayoutChangeFinish runs when a drag or tap ends.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SliderHorizontal(
    value: Float = 0.5f,
    onValueChange: (Float) -> Unit,
    onLayoutChangeFinish: () -> Unit
) {
    // No valueRange is given, so Slider uses 0f..1f. Dragging three quarters of the way reports
    // 0.75 through onValueChange at every step, then calls onLayoutChangeFinish once when the
    // gesture ends.
    Slider(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth(),
        onValueChangeFinished = onLayoutChangeFinish,
        thumb = {
            Box(
                modifier = Modifier
                    .size(15.dp)
                    .clip(CircleShape)
                    .background(Color.Black)
            )
        },
        track = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(4.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .background(Color(0xFFD2D2D2))
            )
        }
    )
}

/**
 * Shows a carousel with a dot indicator. Page i pairs textList[i] with lottieList[i]. The page
 * count comes from lottieList.size, so both lists must keep the same length and order.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun DynamicIslandBannerPager() {
    val lottieList = arrayListOf(
        R.layout.battery_layout,
        R.layout.notification_layout,
        R.layout.media_session_layout
    )

    val textList = arrayListOf(
        R.string.dynamic_island_charging_reminder,
        R.string.dynamic_island_message_notification,
        R.string.dynamic_island_message_music
    )

    // initialPage 1 opens on the middle of the three pages, not the first.
    val pagerState = rememberPagerState(
        initialPage = 1
    )

    Column(
        modifier = Modifier
            .wrapContentSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 50dp horizontal content padding leaves room at each side for the neighbouring pages
        // to show.
        HorizontalPager(
            count = lottieList.size,
            state = pagerState,
            contentPadding = PaddingValues(horizontal = 50.dp)
        ) { page ->
            DynamicIslandBannerPagerPageContent(textList, lottieList)(this, page)
        }
        Spacer(modifier = Modifier.height(10.dp))

        // The indicator reads the same pagerState as the pager, so the active dot follows the
        // current page.
        HorizontalPagerIndicator(
            pagerState = pagerState,
            activeColor = Color.Black,
            inactiveColor = Color(0xFFD2D2D2),
            indicatorWidth = 6.dp,
            spacing = 8.dp,
            indicatorHeight = 6.dp
        )
    }

}
