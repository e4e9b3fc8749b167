/*
 * Shows an alert dialog with a title, a message and optional cancel and positive buttons, all read
 * from the fragment arguments. The companion's show packs the arguments into a Bundle, attaches
 * the click handler and shows the fragment. onCreateDialog reads them back and inflates the layout
 * into a PreviewDialog that weakly references this fragment. It then sets the texts and wires the
 * buttons. The handler is kept only in a field, not in the arguments, so a fragment recreated by
 * the system has none and its positive button simply dismisses.
 */
package com.lorvotec.shortcut.common.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.lorvotec.shortcut.common.widget.AllowingStateLossDialogFragment
import com.lorvotec.shortcut.common.widget.PreviewDialog
import dialog.DialogClickHandler
import java.lang.ref.WeakReference
import widgetheme.icon.wallpaper.widgetsart.R

class AlertDialogFragment : AllowingStateLossDialogFragment() {

    /**
     * Set only through setOnButtonClickListener. When it is null, onPositiveClick dismisses the
     * dialog instead.
     */
    private var mOnButtonClickListener: DialogClickHandler? = null

    fun setOnButtonClickListener(onButtonClickListener: DialogClickHandler?) {
        mOnButtonClickListener = onButtonClickListener
    }

    private fun createView(): View {
        return View.inflate(context, R.layout.dialog_alert, null)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Each key below falls back to an empty string or false when it is missing or, for
        // strings, stored as null, so a null message from show ends up as "".
        val arguments = arguments ?: throw IllegalArgumentException("title, message, negativeText and positiveText not set")
        val message = arguments.getString(ARG_MESSAGE, "")
        val title = arguments.getString(ARG_TITLE, "")
        val positiveText = arguments.getString(ARG_POSITIVE_TEXT, "")
        val isNegativeButton = arguments.getBoolean(ARG_NEGATIVE_BUTTON, false)

        val activity = activity ?: throw IllegalStateException("activity is null")
        // The dialog holds only a weak reference to this fragment, so it does not keep the
        // fragment alive.
        val prefixDialog = PreviewDialog(activity, R.style.MyDialog).apply {
            fragmentRef = WeakReference(this@AlertDialogFragment)
        }
        val contentView = createView().apply {
            prefixDialog.setContentView(this)
        }
        // Taps outside the dialog do not close it, so the buttons are the intended way out.
        prefixDialog.setCanceledOnTouchOutside(false)
        val tvMessage = contentView.findViewById<TextView>(R.id.tvMessage)
        val tvTitleMessage = contentView.findViewById<TextView>(R.id.tvMessage1)
        val tvTitle = contentView.findViewById<TextView>(R.id.tvTitle)
        val btnCancel = contentView.findViewById<TextView>(R.id.btnCancel)
        val btnOk = contentView.findViewById<TextView>(R.id.btnOk)

        // With no title, the whole message goes into the single tvMessage1 view; for example,
        // title "" and message "Allow?" shows only "Allow?". With a title, that view is hidden and
        // the title and message get their own views.
        if (TextUtils.isEmpty(title)) {
            tvTitleMessage.text = message
        } else {
            tvTitleMessage.visibility = View.GONE
            tvMessage.visibility = View.VISIBLE
            tvTitle.visibility = View.VISIBLE
            tvMessage.text = message
            tvTitle.text = title
        }

        // Cancel is shown and wired only on request. It just dismisses and never calls the
        // handler.
        if (isNegativeButton) {
            btnCancel.visibility = View.VISIBLE
            btnCancel.setOnClickListener { prefixDialog.dismiss() }
        }

        // An empty or missing positive text hides the OK button entirely.
        if (!TextUtils.isEmpty(positiveText)) {
            btnOk.text = positiveText
            btnOk.setOnClickListener { onPositiveClick(prefixDialog) }
        } else {
            btnOk.visibility = View.GONE
        }

        return prefixDialog
    }

    internal fun onPositiveClick(dialog: PreviewDialog) {
        // A non-null handler's call returns Unit, so the elvis fallback does not run, and that
        // handler must dismiss the dialog itself.
        mOnButtonClickListener?.onDialogClick(dialog) ?: dialog.dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.setFlags(0, 0)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // For example, a display 1080 pixels wide gives 1080 × 0.88 = 950.4, truncated to 950
        // pixels.
        val outMetrics = DisplayMetrics()
        val defaultDisplay: Display? = activity?.windowManager?.defaultDisplay
        defaultDisplay?.getMetrics(outMetrics)
        val layoutParams = dialog?.window?.attributes
        layoutParams?.apply {
            val height = this.height
            // The dialog takes 88% of the screen width and keeps its height.
            dialog?.window?.setLayout((outMetrics.widthPixels * 0.88).toInt(), height)
        }
    }

    companion object {
        const val ARG_TITLE = "title"
        const val ARG_MESSAGE = "message"
        const val ARG_POSITIVE_TEXT = "positive_text"
        const val ARG_NEGATIVE_BUTTON = "negative_Button"

        /**
         * negativeText only controls whether the cancel button appears. The fragment is returned
         * so the caller can dismiss it later.
         */
        @JvmStatic
        fun show(
            title: String,
            message: String?,
            positiveText: String?,
            negativeText: Boolean,
            onButtonClickListener: DialogClickHandler?,
            fragmentManager: FragmentManager,
            tag: String
        ): AlertDialogFragment {
            val fragment = AlertDialogFragment()
            fragment.arguments = Bundle().apply {
                putString(ARG_TITLE, title)
                putString(ARG_MESSAGE, message)
                putString(ARG_POSITIVE_TEXT, positiveText)
                putBoolean(ARG_NEGATIVE_BUTTON, negativeText)
            }
            fragment.setOnButtonClickListener(onButtonClickListener)
            fragment.show(fragmentManager, tag)
            return fragment
        }
    }
}
