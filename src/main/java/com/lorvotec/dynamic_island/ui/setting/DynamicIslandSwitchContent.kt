/*
 * Draws one settings row: a title on the left, a spacer, and a switch on the right. The switch
 * state and its change callback come from the constructor. The title's text style and a
 * ready-to-draw flag are held in remembered state and are shared with the layout listener. The
 * listener lowers the font size in the style state after each layout that wraps, and sets the flag
 * only once a layout fits on one line. Until that flag is set, the drawWithContent block paints
 * nothing.
 */
package com.lorvotec.dynamic_island.ui.setting

import android.graphics.Typeface
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lorvotec.dynamic_island.ui.widget.SwitchButton
import widgetheme.icon.wallpaper.widgetsart.R

@Suppress("DEPRECATION")
internal class DynamicIslandSwitchContent(
    private val dynamicIslandSwitch: Boolean,
    private val onSwitchChange: (Boolean) -> Unit
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(UnusedScope: ColumnScope) {
        // 存储当前文本样式，使用 mutableStateOf 以触发重组
        val textStyleState = remember {
            // The size starts at 15sp, and each wrapped layout multiplies it by 0.8, so the title
            // goes 15 → 12 → 9.6 sp until it fits on one line.
            mutableStateOf(
                TextStyle(
                    fontSize = 15.sp,
                    textDirection = TextDirection.ContentOrLtr
                )
            )
        }
        // The flag stays false through every wrapped layout, so the oversized attempts are
        // measured but never shown.
        val readyToDrawState = remember { mutableStateOf(false) }

        // 主布局容器，使用 Row 水平排列子组件
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 20.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically // 垂直居中对齐
        ) {
            // 标题文字，字号调整到单行之前不绘制
            Text(
                text = stringResource(R.string.dynamic_island_switch),
                modifier = Modifier
                    .fillMaxWidth(0.6f)
                    .drawWithContent {
                        // Skipping drawContent hides the title while it still holds its measured
                        // space, so the larger wrapped sizes never show on screen.
                        if (readyToDrawState.value) drawContent()
                    },
                color = Color(0xFF00A6FF),
                fontFamily = FontFamily(Typeface.create("sans-serif-medium", Typeface.NORMAL)),
                textAlign = TextAlign.Start, // 起始对齐
                onTextLayout = remember {
                    // It is remembered so the same listener, bound to these two states, survives
                    // the recompositions that its own style changes cause.
                    DynamicIslandSwitchTextLayoutListener(textStyleState, readyToDrawState)
                },
                style = textStyleState.value,
            )

            // 中间撑开，把开关推到最右
            Spacer(modifier = Modifier.weight(1f))

            // 开关按钮
            SwitchButton(
                checked = dynamicIslandSwitch,
                onCheckedChange = onSwitchChange,
                width = 50.dp,
                height = 25.dp,
                checkedColor = Color(0xFF00A6FF),
                uncheckedColor = Color(0xFFE7E9EE)
            )
        }
    }
}
