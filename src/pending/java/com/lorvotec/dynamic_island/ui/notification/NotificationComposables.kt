package com.lorvotec.dynamic_island.ui.notification

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.airbnb.lottie.LottieAnimationView
import com.lorvotec.shortcut.compose.ui.widgets.baseAppBar
import widgetheme.icon.wallpaper.widgetsart.R

@Composable
fun DynamicIslandNotification(
    controller: NavHostController = rememberNavController(),
    list: List<NotificationEntity> = emptyList(),
    list1: List<NotificationEntity> = emptyList(),
    onAppSwitchChange: (String, Boolean) -> Unit,
) {
    // Keyed on Unit, this effect runs once while the screen stays in composition. Its dispose
    // block does nothing.
    DisposableEffect(Unit) {
        onDispose { }
    }
    baseAppBar(
        R.string.dynamic_island_message_notification_intro,
        { controller.popBackStack() }
    ) {
        // Item order fixes the layout: header, allowed apps, header, not-allowed apps, footer.
        // With both lists empty, both headers still show.
        LazyColumn {
            item { DynamicIslandNotificationLambda1() }
            // The switch shows only isAllowed and keeps no local state. A toggle reports the
            // package name and new value, and it stays as drawn until the caller moves the entity
            // to the other list.
            items(list) { NotificationApp(true, it, onAppSwitchChange) }
            item { DynamicIslandNotificationLambda2() }
            items(list1) { NotificationApp(false, it, onAppSwitchChange) }
            item { DynamicIslandNotificationLambda3() }
        }
    }
}

@Composable
fun NotificationApp(
    isAllowed: Boolean = false,
    notificationEntity: NotificationEntity,
    onAppSwitchChange: (String, Boolean) -> Unit,
) {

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
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Apps without an icon get no image, so the name starts at the card edge.
            notificationEntity.iconBitmap?.let {
                Image(bitmap = it.asImageBitmap(), contentDescription = null)
            }
            // weight(1f) gives the name the leftover width and pushes the switch to the end.
            Text(text = notificationEntity.name, modifier = Modifier.weight(1f))
            Switch(
                checked = isAllowed,
                onCheckedChange = { onAppSwitchChange(notificationEntity.pkgName, it) }
            )
        }
    }
}

@Composable
fun NotificationsLoading() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        val context = LocalContext.current
        // remember keeps one view across recompositions, so the factory hands back the same
        // instance.
        val lottieAview =
            remember { LottieAnimationView(context) }
        AndroidView(
            factory = { lottieAview }, modifier = Modifier
                .width(
                    175.dp
                )
                .height(70.dp)
        ) {

        }
    }

}
