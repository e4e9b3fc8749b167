/*
 * Renders one pager page: an inflated Android layout preview above a centred caption. contentIds
 * and layoutIds are both indexed by the same page number, so each list needs an entry for every
 * page the pager shows. The factory inflates the page's layout when the view is created, and the
 * item binder runs on each update to fill in the last page's sample track.
 */
package com.lorvotec.dynamic_island.ui.setting

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.accompanist.pager.PagerScope
import java.util.ArrayList

internal class DynamicIslandBannerPagerPageContent(
    private val contentIds: ArrayList<Int>,
    private val layoutIds: ArrayList<Int>
) {
    @Composable
    operator fun invoke(pagerScope: PagerScope, page: Int) {
        Column(
            modifier = Modifier.wrapContentSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The preview is drawn in a fixed 240 by 52 dp box, whatever the inflated layout's own
            // size.
            AndroidView(
                factory = DynamicIslandBannerPagerLayoutFactory(layoutIds, page),
                modifier = Modifier
                    .width(240.dp)
                    .height(52.dp),
                update = DynamicIslandBannerPagerItemBinder(page, layoutIds)
            )
            // A fixed 27 dp gap separates the preview from the caption.
            Spacer(Modifier.height(27.dp))
            Text(
                modifier = Modifier.wrapContentSize(),
                text = stringResource(contentIds[page]),
                color = Color.Black,
                fontSize = 11.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}
