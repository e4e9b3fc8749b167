/*
 * Builds the notification-app screen and its parts in Compose. DynamicIslandNotification registers
 * AppCloseEffect as a DisposableEffect and wraps its content in baseAppBar, with a title resource
 * and a PopBackStackAction built from the controller. Both entity lists and the switch callback go
 * to NotificationSurface. NotificationApp draws one white rounded card with a shadow and runs
 * NotificationAppContent inside it. NotificationsLoading centers a remembered LottieAnimationView
 * at 175 by 70 dp and hands it to LottieViewSetup.
 */
package com.lorvotec.dynamic_island.ui.notification

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.airbnb.lottie.LottieAnimationView
import com.lorvotec.shortcut.compose.ui.widgets.baseAppBar
import widgetheme.icon.wallpaper.widgetsart.R

/**
 * Only onAppSwitchChange is required; with no other arguments the screen gets its own
 * NavController and two empty lists.
 */
@Composable
fun DynamicIslandNotification(
    controller: NavHostController = rememberNavController(),
    list: List<NotificationEntity> = emptyList(),
    list1: List<NotificationEntity> = emptyList(),
    onAppSwitchChange: (Boolean, NotificationEntity) -> Unit,
) {
    // Keyed on Unit, this effect runs once while the screen stays in composition; leaving the
    // screen logs app_close.
    DisposableEffect(Unit, AppCloseEffect)
    baseAppBar(
        R.string.dynamic_island_message_notification_intro,
        PopBackStackAction(controller)
    ) {
        // NotificationSurface returns a function that is invoked at once with the app bar's
        // content parameter, and list and list1 are passed in the same positions.
        NotificationSurface(list, list1, onAppSwitchChange)(it)
    }
}

/**
 * One app row. The switch starts from checkState and reports each toggle with the entity; the
 * caller moves the entity to the other list.
 */
@Composable
fun NotificationApp(
    checkState: Boolean = false,
    notificationEntity: NotificationEntity,
    onAppSwitchChange: (Boolean, NotificationEntity) -> Unit,
) {

    // Shadow and Card share this shape, so the shadow follows the same 15dp rounded corners.
    val cardShape = RoundedCornerShape(15.dp)
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .shadow(
                elevation = 8.dp,
                shape = cardShape,
                ambientColor = Color(0xFF070707),
                spotColor = Color.Transparent
            ),
        shape = cardShape,
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        )
    ) {
        with(NotificationAppContent(notificationEntity, checkState, onAppSwitchChange)) { invoke() }
    }
}

@Composable
fun NotificationsLoading() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        val context = LocalContext.current
        val lottieAview =
            remember { LottieAnimationView(context) }
        AndroidView(
            factory = { lottieAview }, modifier = Modifier
                .width(
                    175.dp
                )
                .height(70.dp)
        ) {
            // This update block runs after the view is created and may run again on later
            // recompositions, so LottieViewSetup can be applied to the same view more than once.
            LottieViewSetup(it)
        }
    }

}
