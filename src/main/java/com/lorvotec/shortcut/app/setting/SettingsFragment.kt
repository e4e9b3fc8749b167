/*
 * Builds the settings screen as a list of SettingItem rows, each carrying a lambda that the
 * adapter's item click listener runs. The upload row builds a dialog from
 * DialogUploadContentBinding. The dialog is kept in ImagePicker.widget and the binding in
 * ImagePicker.uploadBinding, so they live outside this fragment. On dismiss the binding is
 * cleared, while the dialog object stays. initView first dismisses any upload dialog that is still
 * showing and then calls initAdapter to fill and attach the list.
 */
package com.lorvotec.shortcut.app.setting

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.app.ShareCompat

import analytics.AnalyticsLogger
import app.ui.dialog.ClickDispatcher
import com.lorvotec.shortcut.app.guide.GuideWidgetNavigator
import com.lorvotec.shortcut.app.privacy.PrivacyDialogFragment
import com.lorvotec.shortcut.common.base.BaseFragment
import com.lorvotec.shortcut.common.utils.SystemUtils
import com.lorvotec.shortcut.common.widget.ClickableLinkMovementMethod
import com.lorvotec.shortcut.common.widget.DialogBuilder
import com.lorvotec.shortcut.common.widget.WrapperLinearLayoutManager
import com.lorvotec.shortcut.databinding.DialogUploadContentBinding
import com.lorvotec.shortcut.databinding.FragmentSettingsBinding

import kotlin.jvm.internal.Ref

import widgetheme.icon.wallpaper.widgetsart.R

class SettingsFragment : BaseFragment<FragmentSettingsBinding>() {

    private val settingsAdapter: SettingsAdapter by lazy { SettingsAdapter() }

    private fun initAdapter() {
        // The layout manager is set before the context check, so it is in place even if the early
        // return below fires.
        binding.rvSettings.layoutManager = WrapperLinearLayoutManager(context)
        // When the fragment has no context, the method returns before any list or adapter is
        // attached.
        val context = context ?: return

        val settingsList = arrayListOf<SettingItem>().apply {
            add(element = SettingItem(R.string.how_to_get_widgets, true) {
                GuideWidgetNavigator.launchWithSource(requireActivity(), "mine")
                AnalyticsLogger.logSimpleEvent("help_widget", "click")
            })
            // This row has no action, so tapping it does nothing.
            add(element = SettingItem(R.string.app_version, false))
            add(element = SettingItem(R.string.upload_content, true) {
                AnalyticsLogger.logSimpleEvent("upload", "click")
                val activity = activity
                if (activity != null) {
                    val widget = ImagePicker.widget
                    // Only one upload dialog at a time: a new one is built only when none is
                    // stored or the stored one is not showing; otherwise the tap only logs.
                    if (widget == null || !widget.isShowing) {
                        val uploadBinding = DialogUploadContentBinding.inflate(LayoutInflater.from(activity))
                        // The binding is published before the dialog is created; the dismiss
                        // handler below sets it back to null.
                        ImagePicker.uploadBinding = uploadBinding
                        val builder = DialogBuilder(activity)
                        builder.setContentView(uploadBinding.root)
                        builder.cancelable = true
                        builder.canceledOnTouchOutside = true
                        builder.style = R.style.Dialog
                        builder.setClickListener(R.id.ivClose, SettingClickListener(0))
                        // The dialog is sized to the full screen width and height.
                        builder.width = SystemUtils.screenWidth
                        // The width is kept so that the input fields can be sized from it.
                        val dialogWidth = builder.width
                        builder.height = SystemUtils.getScreenHeight()
                        ImagePicker.widget = builder.create()
                        uploadBinding.ivPreview.setOnClickListener(ClickDispatcher(6, uploadBinding, activity))

                        // input fields take about half of the dialog width
                        val fieldWidth = (dialogWidth / 1.98).toInt()
                        // The width is only changed when the view already has layout params.
                        uploadBinding.etAutor.layoutParams?.width = fieldWidth
                        uploadBinding.etTitle.layoutParams?.width = fieldWidth
                        uploadBinding.etAutor.addTextChangedListener(UploadTextWatcher(uploadBinding, 0))
                        uploadBinding.etTitle.addTextChangedListener(UploadTextWatcher(uploadBinding, 1))
                        uploadBinding.etTitle.setOnEditorActionListener(DialogEditorActionListener(uploadBinding, 0))
                        uploadBinding.etAutor.setOnEditorActionListener(DialogEditorActionListener(uploadBinding, 1))

                        // privacy policy and terms of service links
                        val spannable = SpannableStringBuilder()
                        spannable.append(activity.getString(R.string.upload_privacy_policy))
                        spannable.append(" ")
                        // The policy span starts after the sentence and its space and is set
                        // before the next space is appended, so the span excludes that space.
                        val policyStart = spannable.length
                        spannable.append(activity.getString(R.string.privacy_policy))
                        spannable.setSpan(
                            PolicyLinkSpan(activity, 0),
                            policyStart,
                            spannable.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spannable.append(" ")
                        spannable.append(activity.getString(R.string.and))
                        spannable.append(" ")
                        val termsStart = spannable.length
                        spannable.append(activity.getString(R.string.terms_of_service))
                        spannable.append(" ")
                        // Ends at length - 1, which leaves the trailing space just appended
                        // outside the terms span.
                        spannable.setSpan(
                            PolicyLinkSpan(activity, 1),
                            termsStart,
                            spannable.length - 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        uploadBinding.tvAgreedPrivacy.text = spannable
                        uploadBinding.tvAgreedPrivacy.movementMethod = ClickableLinkMovementMethod.instance

                        // A mutable boolean box, starting at false, handed to the checkbox's click
                        // handler.
                        val agreed = Ref.BooleanRef()
                        uploadBinding.cb.setOnClickListener(ClickDispatcher(7, agreed, uploadBinding))
                        uploadBinding.btnUpload.setOnClickListener(UploadSubmitListener(uploadBinding, 12))
                        val dismissListener = DialogDismissListener(1)
                        // The dismiss handler runs the shared listener and then drops the stored
                        // binding. ImagePicker.widget is not cleared, so the check above relies on
                        // isShowing.
                        ImagePicker.widget?.setOnDismissListener { dialog ->
                            dismissListener.onDismiss(dialog)
                            ImagePicker.uploadBinding = null
                        }
                        AnalyticsLogger.logSimpleEvent("upload_popup", "show")
                        ImagePicker.widget?.show()
                    }
                }
            })
            add(element = SettingItem(R.string.privacy_policy, true) {
                AnalyticsLogger.logSimpleEvent("policy", "click")
                // Uses the non-null context captured when the list was built, not the fragment's
                // context at tap time.
                SystemUtils.openUrl(context, PrivacyDialogFragment.PRIVACY_POLICY_URL)
            })
            add(element = SettingItem(R.string.terms_of_service, true) {
                AnalyticsLogger.logSimpleEvent("termsofService", "click")
                SystemUtils.openUrl(context, PrivacyDialogFragment.TERMS_OF_SERVICE_URL)
            })
            add(element = SettingItem(R.string.rate_us, true) {
                AnalyticsLogger.logSimpleEvent("rate_enter", "click")
                SystemUtils.openPlayStore(
                    requireContext(),
                    "https://play.google.com/store/apps/details?id=widgetheme.icon.wallpaper.widgetsart&referrer=utm_source%3Drate_us"
                )
            })
            add(element = SettingItem(R.string.contact_us, true) {
                AnalyticsLogger.logSimpleEvent("contact_enter", "click")
                // requireContext throws if the fragment is detached when the row is tapped.
                SystemUtils.sendEmail(requireContext(), context.getString(R.string.feedback_email), null)
            })
        }
        settingsAdapter.setList(settingsList)
        // The action runs only when the clicked view's tag holds a SettingItem; any other tag is
        // ignored, as is a row whose action is null.
        settingsAdapter.setOnItemClickListener { _, view, _ ->
            if (view.tag is SettingItem) {
                (view.tag as? SettingItem)?.let {
                    it.action?.invoke()
                }
            }
        }
        // The adapter is attached only after the list is set.
        binding.rvSettings.adapter = settingsAdapter
    }

    private fun share(targetUrl: String) {
        // Opens a chooser to share the URL as plain text; the MULTIPLE_TASK and NEW_DOCUMENT flags
        // start it as a separate document task each time.
        ShareCompat.IntentBuilder
            .from(requireActivity())
            .setText(targetUrl)
            .setType("text/plain")
            .createChooserIntent()
            .addFlags(
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT
            )
            .apply {
                startActivity(this)
            }
    }

    override fun initView(savedInstanceState: Bundle?) {

        // The upload dialog is held in ImagePicker rather than in this fragment, so one left
        // showing from an earlier view is closed before the list is rebuilt.
        ImagePicker.widget?.apply {
            if (isShowing) {
                dismiss()
            }
        }
        initAdapter()
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentSettingsBinding.inflate(inflater, container, false)

    /**
     * Nothing is observed for this screen.
     */
    override fun initObserves() {
    }

}
