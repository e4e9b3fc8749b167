/*
 * Routes a view click to one of several unrelated handlers. The kind value picks the branch, and
 * target and argument are cast to the types that branch expects, so a mismatched kind fails with
 * ClassCastException only when clicked. Kind 8 throttles repeated clicks using timestamps stored
 * as view tags, and any kind without its own branch goes to the view model's convert handler.
 */
package app.ui.dialog

import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import analytics.AnalyticsLogger
import base.GemsBaseActivity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvotec.shortcut.app.icons.adapter.ChangeIconAdapter
import com.lorvotec.shortcut.app.setting.ImagePicker
import com.lorvotec.shortcut.common.dialog.AlertDialogFragment
import com.lorvotec.shortcut.common.widget.PreviewDialog
import com.lorvotec.shortcut.databinding.DialogUploadContentBinding
import com.lorvotec.widget.activity.EditWidgetActivity
import kotlin.jvm.internal.Ref
import viewmodel.GemsWatchVideoViewModel
import widgetheme.icon.wallpaper.widgetsart.R

/** Click listener that forwards each click to the handler selected by [kind]. */
class ClickDispatcher(
    val kind: Int,
    val target: Any,
    val argument: Any,
) : View.OnClickListener {

    /**
     * Builds a kind 8 throttled listener; the block is widened to Function1<*, *> to fit the Any
     * argument and is cast back on click.
     */
    constructor(view: View, block: Function1<View, Unit>) : this(8, view, block as Function1<*, *>)

    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as AlertDialogFragment).onPositiveClick(argument as PreviewDialog)
            1 -> (target as GemsBaseActivity<*>).onGemsEntryClicked(argument as String)
            5 -> (target as ChangeIconAdapter).editClick(argument as BaseViewHolder)
            6 -> {
                val binding = target as DialogUploadContentBinding
                val activity = argument as FragmentActivity
                if (binding.tvUploadFormat.visibility == View.VISIBLE) {
                    AnalyticsLogger.logSimpleEvent("upload_source", "click")
                    ImagePicker.openImagePicker(activity)
                }
            }

            7 -> {
                // The BooleanRef is owned outside this listener, so the toggled value persists
                // across clicks and is visible to whoever created it; the checkbox mirrors it in
                // both checked and selected state.
                val isSelected = target as Ref.BooleanRef
                val binding = argument as DialogUploadContentBinding
                isSelected.element = !isSelected.element
                binding.cb.isChecked = isSelected.element
                binding.cb.isSelected = isSelected.element
            }

            8 -> {
                // Ignores clicks arriving sooner than the delay stored on the view
                val triggerView = target as View
                val block = argument as Function1<View, Unit>
                val currentTime = System.currentTimeMillis()
                val lastTime =
                    if (triggerView.getTag(R.id.triggerLastTimeKey) != null) triggerView.getTag(R.id.triggerLastTimeKey) as Long else 0L
                val timeInterval = currentTime - lastTime
                val delayed = if (triggerView.getTag(R.id.triggerDelayKey) != null) triggerView.getTag(
                    R.id.triggerDelayKey
                ) as Long else -1L
                // Example: delay 500 and last run at 1000 means a click at 1300 (interval 300) is
                // dropped, while one at 1600 runs and records 1600; with no delay tag the
                // threshold is -1, so every click runs while the clock moves forward.
                if (timeInterval >= delayed) {
                    triggerView.setTag(R.id.triggerLastTimeKey, currentTime)
                    block.invoke(triggerView)
                }
            }

            9 -> (target as EditWidgetActivity).onTextDialogOk(argument as EditText)
            else -> GemsWatchVideoViewModel.onConvertClick(
                target as GemsWatchVideoViewModel,
                argument as View,
                view,
            )
        }
    }
}
