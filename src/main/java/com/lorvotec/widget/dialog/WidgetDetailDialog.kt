/*
 * Shows a bottom sheet in which the user swipes between small, medium and large previews of one
 * widget and then saves it, edits it or, for weather widgets, first resolves a location. The show
 * method builds the dialog and stores the pager, loading bar, save button, fragments and dialog in
 * fields. The save click listener, the show listener and the dismiss listener then read or clear
 * those fields through this instance. Because of this, saveWidget and requestWeatherLocation
 * depend on show having run first. Dismissing hands the rest of the cleanup to
 * WidgetDetailDismissListener, which also resets lastShowTime so the next show is not throttled.
 */
package com.lorvotec.widget.dialog

import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Build
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import analytics.AnalyticsLogger
import app.ads.slot.NativeAd2
import app.ads.slot.NativeAdConfig
import app.ads.slot.NativeAdConfigBuilder
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.lorvotec.shortcut.ShortCutApplication
import com.lorvotec.shortcut.app.guide.GuideWidgetNavigator
import com.lorvotec.shortcut.app.icons.activity.DialogShowListener
import com.lorvotec.shortcut.common.ad.AdManager
import com.lorvotec.shortcut.common.extension.showOkAlertDialog
import com.lorvotec.shortcut.common.widget.IndicatorView
import com.lorvotec.widget.activity.WidgetPageTransformer
import com.lorvotec.widget.fragment.WidgetPreviewFragmentFactory
import com.lorvotec.widget.manager.GetCurrentLocationCallback
import com.lorvotec.widget.manager.CurrentLocationCancelToken
import com.lorvotec.widget.manager.WeatherRepository
import com.lorvotec.widget.manager.WidgetManager
import com.lorvotec.widget.model.WeatherBean
import com.lorvotec.widget.model.WidgetInfo
import com.lorvotec.widget.model.WidgetSize
import java.util.Locale
import kotlin.jvm.internal.Ref
import listener.LocationSuccessListener
import location.LocationFailureListener
import widgetheme.icon.wallpaper.widgetsart.R

class WidgetDetailDialog(
    val weatherRepository: WeatherRepository,
) {
    /**
     * Time of the last accepted show call in milliseconds, used for the 2500 ms throttle; the
     * dismiss listener sets it back to 0.
     */
    var lastShowTime = 0L

    var dialog: BaseBottomSheetDialog? = null

    /**
     * Set by show and cleared by dismissDialog; only this class can write it.
     */
    var widgetInfo: WidgetInfo? = null
        private set

    var fragment: Fragment? = null

    /**
     * Cancelled and cleared by both dismissDialog and the dismiss listener, so either path stops
     * it.
     */
    var animator: ObjectAnimator? = null

    var viewPager: ViewPager2? = null

    var loadingBar: ProgressBar? = null

    var saveButton: TextView? = null

    var pendingRequest: NativeAd2? = null

    var source: String? = null

    /**
     * The three preview fragments of the current dialog; the dismiss listener removes them from
     * the activity's fragment manager and empties this list.
     */
    var fragments = ArrayList<Fragment>()

    /**
     * Cancels the animator and clears widgetInfo, then dismisses the dialog, which fires the
     * dismiss listener set in show for the remaining cleanup; any exception along the way is
     * caught and dropped.
     */
    fun dismissDialog() {
        try {
            if (animator?.isRunning == true) {
                animator?.cancel()
            }
            animator = null
            widgetInfo = null
            dialog?.dismiss()
            dialog = null
        } catch (e: Exception) {
        }
    }

    fun show(
        activity: FragmentActivity,
        widget: WidgetInfo,
        source: String,
        fragment: Fragment,
        size: WidgetSize?,
    ) {
        // Calls within 2500 ms of the last accepted one return before any field changes: a call
        // 1000 ms after the previous one does nothing, but after a dismiss lastShowTime is 0, so
        // reopening works at once.
        if (System.currentTimeMillis() - lastShowTime < 2500L) return
        this.widgetInfo = widget
        this.source = source
        this.fragment = fragment
        lastShowTime = System.currentTimeMillis()

        AnalyticsLogger.logEventWithSource(
            "wid_choice",
            "show",
            bundleOf("name" to widget.name, "category" to widget.category),
            source
        )

        // A new dialog is made on every call and kept in the field so dismissDialog and
        // onNativeAdLoaded can reach it.
        val dialog = BaseBottomSheetDialog(activity).also { dialog = it }
        // Only on API 26 to 28 is the navigation bar forced to black.
        if (Build.VERSION.SDK_INT in Build.VERSION_CODES.O..Build.VERSION_CODES.P) {
            dialog.window?.setNavigationBarColor(Color.BLACK)
        }
        val view = View.inflate(activity, R.layout.dialog_bottom_sheet_widget_detail, null)
        // Touching outside does not close the sheet, so it closes only through ivClose, back or
        // dismissDialog.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(view)

        // Clears the Material bottom sheet container's background so the inflated layout's own
        // background is what shows.
        val bg = dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        bg?.setBackgroundResource(android.R.color.transparent)

        val ivClose = view.findViewById<ImageView>(R.id.ivClose)
        val viewPager = view.findViewById<ViewPager2>(R.id.viewPager).also { viewPager = it }
        val indicator = view.findViewById<IndicatorView>(R.id.indicator)
        val tvSize = view.findViewById<TextView>(R.id.tvSize)
        val previewSave = view.findViewById<TextView>(R.id.tvSave).also { saveButton = it }
        val adContainer = view.findViewById<FrameLayout>(R.id.adContainer)
        loadingBar = view.findViewById<ProgressBar>(R.id.loading)

        // Pages are built in SMALL, MEDIUM, LARGE order, so page 0, 1 and 2 match the labels
        // bindSizeLabel picks for those positions.
        val fragments = arrayOf<Fragment>(
            WidgetPreviewFragmentFactory.newInstance(widget, WidgetSize.SMALL.ordinal, "widget_dialog"),
            WidgetPreviewFragmentFactory.newInstance(widget, WidgetSize.MEDIUM.ordinal, "widget_dialog"),
            WidgetPreviewFragmentFactory.newInstance(widget, WidgetSize.LARGE.ordinal, "widget_dialog")
        )
        // Copied into an ArrayList held in the field so the dismiss listener can remove and clear
        // the same fragments.
        this.fragments = arrayListOf(*fragments)

        val adapter = WidgetPagerAdapter(activity, this.fragments)
        // A limit of 3 keeps all three preview pages built while the user swipes.
        viewPager.offscreenPageLimit = 3
        viewPager.isNestedScrollingEnabled = false
        viewPager.adapter = adapter
        // Mutable holders shared with WidgetPageTransformer across its calls; the page starts at
        // -1, outside the 0..2 page range.
        val previousPage = Ref.IntRef().apply { element = -1 }
        val previousContainer = Ref.ObjectRef<View?>()
        // The SMALL dimensions are passed whatever page is shown.
        val dimensions = WidgetManager.getWidgetDimensions(WidgetSize.SMALL)
        indicator.setPageIndicators(3)
        // A null size opens on page 1 (medium); a size of LARGE gives 2, so the indicator, label
        // and pager all start on the third page.
        val currentIndex = size?.ordinal ?: 1
        indicator.setCurrentPage(currentIndex)
        bindSizeLabel(tvSize, currentIndex)
        viewPager.setPageTransformer(
            WidgetPageTransformer(
                previousPage,
                this,
                previousContainer,
                dimensions,
                1
            )
        )
        // The jump is not animated and happens before the callback below is registered, so the
        // indicator and label set above cover this first position.
        viewPager.setCurrentItem(currentIndex, false)
        viewPager.registerOnPageChangeCallback(InitViewPagerCallback(indicator, this, tvSize))

        ivClose.setOnClickListener { dismissDialog() }

        // Only photo widgets get the edit label here.
        if ("photo" == widget.category) {
            previewSave?.text = activity.getString(R.string.edit)
        }
        previewSave?.setOnClickListener(
            WidgetDetailSaveClickListener(
                this,
                activity,
                widget,
                source,
                fragment
            )
        )

        // The show listener gets this instance and the ad container, so it can hand a loaded ad
        // back to onNativeAdLoaded.
        dialog.setOnShowListener(DialogShowListener(2, this, adContainer))
        dialog.setOnDismissListener(WidgetDetailDismissListener(this, activity, adContainer, source))
        dialog.show()
    }

    /**
     * Renders the ad that the show listener requested. An ad arriving after the dialog closed is
     * not shown; the one shown is kept in pendingRequest, so the next show or the dismiss
     * destroys it.
     */
    fun onNativeAdLoaded(nativeAd: NativeAd2?, adContainer: FrameLayout) {
        if (dialog?.isShowing != true) return
        pendingRequest = nativeAd
        // A null ad is still stored, replacing any earlier one, and the container is hidden.
        if (nativeAd == null) {
            adContainer.visibility = View.GONE
            return
        }
        // Both configs share one layout and its view ids; only the network differs.
        val configs = listOf("admob", "applovin").map { network ->
            NativeAdConfig(NativeAdConfigBuilder(R.layout.ad_native_radius_12).apply {
                this.network = network
                mediaViewId = R.id.media_view
                buttonId = R.id.ad_button
                iconId = R.id.ad_icon
                titleId = R.id.ad_title
                descId = R.id.ad_desc
            })
        }
        // If initAdManager returns null, nothing is rendered, but the container below is still
        // made visible.
        AdManager.initAdManager()?.placementManager?.renderNativeAd(adContainer.context, nativeAd, adContainer, configs)
        // Runs after rendering and changes the label only if the rendered layout holds an
        // ad_button view.
        adContainer.findViewById<TextView?>(R.id.ad_button)?.text = "GO"
        adContainer.visibility = View.VISIBLE
    }

    /**
     * Saves in the size of the page now shown, or index 0 when no pager exists. It then pins the
     * widget through the launcher or opens the guide screen.
     */
    fun saveWidget(widget: WidgetInfo, source: String, activity: FragmentActivity) {
        val size = WidgetManager.sizeFromIndex(viewPager?.currentItem ?: 0)
        WidgetManager.updateWidget(widget, size, false)
        // Lowercased so the manufacturer check below matches regardless of case.
        val brand = Build.MANUFACTURER.lowercase(Locale.getDefault())
        AnalyticsLogger.logEventWithSource(
            "widget",
            "save",
            bundleOf("size" to WidgetManager.sizeName(size), "category" to widget.category, "name" to widget.name),
            source
        )
        // Only API 26 and above, on a device not reported as either manufacturer below, requests a
        // pin; every other case opens the guide.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            && "xiaomi" != brand
            && "vivo" != brand
        ) {
            WidgetManager.requestPinWidget(activity, size, widget)
        } else {
            GuideWidgetNavigator.launchWithSource(activity, "widget_detail")
        }
    }

    /**
     * With location services on, shows the spinner and blanks the button text, then passes either
     * a new fix or the cached WeatherBean to StartLocationCallback. With them off, it only shows
     * an alert.
     */
    fun requestWeatherLocation(
        activity: FragmentActivity,
        widgetInfo: WidgetInfo,
        source: String,
    ) {
        if (WeatherRepository.isLocationEnabled(activity)) {
            loadingBar?.isVisible = true
            saveButton?.text = ""
            val block: (WeatherBean?) -> Unit =
                StartLocationCallback(this, activity, widgetInfo, source)
            try {
                if (weatherRepository.checkUpdate(false)) {
                    // Fresh data needed: ask Play Services for a low-power location fix
                    LocationServices.getFusedLocationProviderClient(ShortCutApplication.instance)
                        .getCurrentLocation(
                            LocationRequest.PRIORITY_LOW_POWER,
                            CurrentLocationCancelToken()
                        )
                        .addOnSuccessListener(LocationSuccessListener(GetCurrentLocationCallback(weatherRepository, block)))
                        .addOnFailureListener(LocationFailureListener(weatherRepository, block))
                } else {
                    block(weatherRepository.weatherBean)
                }
            } catch (e: Exception) {
                // Any exception while starting the request falls back to the cached bean, so the
                // callback still runs.
                block(weatherRepository.weatherBean)
            }
        } else {
            activity.showOkAlertDialog(
                activity.getString(R.string.open_location_services),
                StartLocationPermissionAction(activity)
            )
        }
    }

    companion object {

        /**
         * Positions outside 0..2 fall back to the small label, so a position of 5 reads as small.
         */
        fun bindSizeLabel(tvSize: TextView, position: Int) {
            when (position) {
                0 -> {
                    tvSize.text = tvSize.context.getString(R.string.widget_small)
                }

                1 -> {
                    tvSize.text = tvSize.context.getString(R.string.widget_medium)
                }

                2 -> {
                    tvSize.text = tvSize.context.getString(R.string.widget_large)
                }

                else -> {
                    tvSize.text = tvSize.context.getString(R.string.widget_small)
                }
            }
        }
    }
}
