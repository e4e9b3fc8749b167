/*
 * Renders the dynamic island settings screen as a callable Compose object: the class holds a state
 * snapshot and callbacks, and invoke lays them out. Each control reads its value from uiState and
 * reports changes only through its matching lambda, so the screen itself keeps just two saveable
 * flags. On first composition it may redirect to the stability screen. Below the scrolling list it
 * places a banner ad when the user is not VIP.
 */
package com.lorvotec.dynamic_island.ui.setting

import android.widget.FrameLayout
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lorvotec.dynamic_island.viewmodel.DynamicIslandUiState2
import com.lorvotec.shortcut.common.subscribe.SubscribeManager

import widgetheme.icon.wallpaper.widgetsart.R

/**
 * Every user action leaves through one of these lambdas. loadBannerAd takes an ad container plus
 * two callbacks and is handed unchanged to DynamicIslandBannerAd.
 */
internal class DynamicIslandSetting12(
    private val uiState: DynamicIslandUiState2,
    private val onNavigateToEnhanceStability: () -> Unit,
    private val onSwitchChange: (Boolean) -> Unit,
    private val enhanceStability: () -> Unit,
    private val onNavigateToManagement: () -> Unit,
    private val onXPositionChange: (Float) -> Unit,
    private val onYPositionChange: (Float) -> Unit,
    private val onSizeChange: (Float) -> Unit,
    private val onLayoutChangeFinish: () -> Unit,
    private val loadBannerAd: (FrameLayout, () -> Unit, () -> Unit) -> Unit
) {

    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // Seeded once from uiState and only read by the one-shot check; the switch below draws
        // from uiState.switchOn instead.
        var launchDynamicIslandSwitch by rememberSaveable { mutableStateOf(uiState.switchOn) }
        // The subscription status is read from SubscribeManager once and restored across
        // recreation by rememberSaveable. Nothing here assigns it again, so the ad slot stays as
        // it was decided at first composition.
        var isSubscribed by rememberSaveable { mutableStateOf(SubscribeManager.isVip()) }

        // One-shot check when the screen is first shown
        LaunchedEffect(Unit) {
            // For example, if the island was saved as on while stability is off, the flag is
            // cleared and the navigation fires. Clearing a saveable flag matters because
            // LaunchedEffect(Unit) runs again when the composition is recreated. The restored
            // false then stops the redirect from repeating.
            if (launchDynamicIslandSwitch && !uiState.enhanceStability) {
                launchDynamicIslandSwitch = false
                onNavigateToEnhanceStability()
            }
        }

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // weight(1f) gives the list all the height left over after the ad, so the ad stays
            // pinned at the bottom instead of scrolling with the settings.
            LazyColumn(
                modifier = Modifier
                    .weight(1f)
                    .padding(vertical = 18.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // All content sits in one item, so the lazy list composes and scrolls it as a
                // single block rather than recycling the rows separately.
                item {
                    Spacer(modifier = Modifier.height(10.dp))

                    DynamicIslandBannerPager()

                    Spacer(modifier = Modifier.height(20.dp))

                    // The guide is drawn after the switch in a TopEnd box, so it overlays the
                    // switch's top-right corner instead of taking its own row.
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.TopEnd
                    ) {

                        DynamicIslandSwitch(uiState.switchOn, onSwitchChange)

                        if (uiState.showSwitchGuide) {
                            DynamicIslandSwitchGuide()
                        }
                    }

                    Spacer(modifier = Modifier.height(12.dp))

                    // The remaining settings are only shown while the island is switched on
                    if (uiState.switchOn) {

                        DynamicIslandStability(uiState.enhanceStability, enhanceStability)

                        Spacer(modifier = Modifier.height(12.dp))

                        DynamicIslandManagement(onNavigateToManagement)

                        Spacer(modifier = Modifier.height(12.dp))

                        // The x, y and size values are each passed next to their own change
                        // callback, in that order, followed by onLayoutChangeFinish.
                        DynamicIslandPosition(
                            uiState.xValue,
                            onXPositionChange,
                            uiState.yValue,
                            onYPositionChange,
                            uiState.sizeValue,
                            onSizeChange,
                            onLayoutChangeFinish
                        )

                        Spacer(modifier = Modifier.height(12.dp))

                        // The colour is ARGB, where alpha 0xB3 is 179 of 255, or about 70% opacity
                        // over a near-black grey.
                        Text(
                            text = stringResource(id = R.string.dynamic_island_setting_tips),
                            modifier = Modifier
                                .padding(horizontal = 20.dp)
                                .fillMaxWidth()
                                .wrapContentHeight(),
                            color = Color(0xB3141414),
                            fontSize = 11.sp
                        )

                        Spacer(modifier = Modifier.height(30.dp))
                    }
                }
            }

            // Banner ad is shown to non-subscribers only
            if (!isSubscribed) {
                DynamicIslandBannerAd(loadBannerAd)
            }
        }
    }
}
