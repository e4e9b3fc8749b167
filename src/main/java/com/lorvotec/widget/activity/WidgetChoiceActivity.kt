/*
 * Lets the user pick a size for one widget and pin it to the home screen. initView reads the
 * widget from the intent and fills a three-page pager with previews. The page in view decides the
 * size that unlock checks, analytics and saving use. Each page change, VIP change, gem unlock or
 * rewarded ad reruns refreshBottomButton. That call swaps between Save and the unlock bar. Save
 * checks permissions first, may fetch the weather, then pins the widget; a later emission on
 * WidgetUpdateHelper.refreshFlow opens the success page and closes this one.
 */
package com.lorvotec.widget.activity

import analytics.AnalyticsLogger
import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.lorvotec.shortcut.ShortCutApplication
import com.lorvotec.shortcut.app.guide.GuideWidgetNavigator
import com.lorvotec.shortcut.app.vip.VipLauncher
import com.lorvotec.shortcut.common.activity.ThemeSuccessLauncher
import com.lorvotec.shortcut.common.config.RemoteConfigRepository
import com.lorvotec.shortcut.common.extension.canScheduleExactAlarms
import com.lorvotec.shortcut.common.extension.hasFineLocationPermission
import com.lorvotec.shortcut.common.extension.openExactAlarmSettings
import com.lorvotec.shortcut.common.extension.showAlertDialog
import com.lorvotec.shortcut.common.extension.showOkAlertDialog
import com.lorvotec.shortcut.common.subscribe.SubscribeManager
import com.lorvotec.shortcut.common.utils.SystemUtils
import com.lorvotec.shortcut.databinding.ActivityWidgetChoiceBinding
import com.lorvotec.widget.dialog.ShowOpenSettingsAction
import com.lorvotec.widget.dialog.StartLocationPermissionAction
import com.lorvotec.widget.dialog.WidgetDetailDialog
import com.lorvotec.widget.dialog.WidgetPagerAdapter
import com.lorvotec.widget.fragment.WidgetPreviewFragment
import com.lorvotec.widget.fragment.WidgetPreviewFragmentFactory
import com.lorvotec.widget.manager.GetCurrentLocationCallback
import com.lorvotec.widget.manager.WeatherRepository
import com.lorvotec.widget.manager.WidgetManager
import com.lorvotec.widget.manager.WidgetUpdateHelper
import com.lorvotec.widget.model.WeatherBean
import com.lorvotec.widget.model.WidgetInfo
import com.lorvotec.widget.model.WidgetSize
import com.lorvotec.widget.music.MusicHelper
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import listener.LocationSuccessListener
import location.LocationFailureListener
import repository.GemsRepositoryImpl
import androidx.viewpager2.widget.ViewPager2
import com.lorvotec.widget.manager.CurrentLocationCancelToken
import widgetheme.icon.wallpaper.widgetsart.R

/**
 * The widget's own page (source widget_sec): its small, medium and large previews in a pager,
 * the unlock bar (a rewarded ad per size on the preview, gems or VIP for every size) and Save,
 * which pins the size in view to the home screen.
 */
@AndroidEntryPoint
class WidgetChoiceActivity : Hilt_WidgetChoiceActivity<ActivityWidgetChoiceBinding>() {

    /**
     * Read only by requestWeatherLocation; it must be set before Save is tapped on a weather
     * widget.
     */
    lateinit var weatherRepository: WeatherRepository

    /**
     * Stays null until initView finds a widget, and every handler returns early while it is null.
     */
    private var widget: WidgetInfo? = null
    /**
     * Replaced by the intent's "source" extra and attached to the show, save and back events.
     */
    private var pageSource = "home_list"
    private val fragments = ArrayList<Fragment>()

    /** Gems for unlocking every size of the widget, as on the theme widgets page. */
    private val cost = RemoteConfigRepository.getLong2("widgets_cost", 200)

    override fun getViewBinding() = ActivityWidgetChoiceBinding.inflate(layoutInflater)

    override fun getSource(): String = "widget_sec"

    override fun initView(savedInstanceState: Bundle?) {
        // The widget arrives inside a nested bundle stored under BUNDLE_EXTRA, not as a direct
        // extra.
        val info: WidgetInfo? = intent?.getBundleExtra(BUNDLE_EXTRA)?.getParcelable("widget_info")
        // Without a widget there is nothing to choose, so the page closes.
        if (info == null) {
            finish()
            return
        }
        widget = info
        pageSource = intent?.getStringExtra("source") ?: "home_list"
        // An absent extra opens on the medium page.
        val sizeIndex = intent?.getIntExtra("widget_size", WidgetSize.MEDIUM.ordinal) ?: WidgetSize.MEDIUM.ordinal

        binding.includeTitle.tvTitle.text = info.name ?: ""
        binding.layoutUnlock.tvGemsUnlock.text = cost.toString()
        AnalyticsLogger.logEventWithSource(
            "wid_choice", "show", bundleOf("name" to info.name, "category" to info.category), pageSource
        )

        // Clearing first keeps the list at exactly three previews if initView runs again.
        fragments.clear()
        fragments.add(WidgetPreviewFragmentFactory.newInstance(info, WidgetSize.SMALL.ordinal, "widget_sec"))
        fragments.add(WidgetPreviewFragmentFactory.newInstance(info, WidgetSize.MEDIUM.ordinal, "widget_sec"))
        fragments.add(WidgetPreviewFragmentFactory.newInstance(info, WidgetSize.LARGE.ordinal, "widget_sec"))
        val viewPager = binding.viewPager
        // Keeps all three previews built, so swiping never recreates them.
        viewPager.offscreenPageLimit = 3
        viewPager.adapter = WidgetPagerAdapter(this, fragments)
        binding.indicator.setPageIndicators(3)
        // -1 marks the first page's offset as not measured yet. Both Ref holders keep the
        // transformer's state between calls.
        val firstTranslationX = Ref.IntRef().apply { element = -1 }
        val firstTranslationPage = Ref.ObjectRef<View?>()
        viewPager.setPageTransformer(
            WidgetPageTransformer(
                firstTranslationX, this, firstTranslationPage,
                WidgetManager.getWidgetDimensions(WidgetSize.SMALL), 0
            )
        )
        // Clamps the requested page to the three previews: 5 opens the large page and -1 the small
        // one.
        val start = sizeIndex.coerceIn(0, 2)
        binding.indicator.setCurrentPage(start)
        WidgetDetailDialog.bindSizeLabel(binding.tvSize, start)
        // The page callback is registered only after this jump, so the indicator, label and
        // buttons are set by hand here and at the end of initView.
        viewPager.setCurrentItem(start, false)
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.indicator.setCurrentPage(position)
                WidgetDetailDialog.bindSizeLabel(binding.tvSize, position)
                // Unlocks are tracked per size, so each newly shown page needs its own check.
                refreshBottomButton()
            }
        })
        refreshBottomButton()
    }

    override fun initObserves() {
        super.initObserves()
        binding.includeTitle.flBack.setOnClickListener(WidgetChoiceClickListener(this, 0))
        binding.layoutUnlock.tvSave.setOnClickListener(WidgetChoiceClickListener(this, 1))
        binding.layoutUnlock.vipUnlock.setOnClickListener(WidgetChoiceClickListener(this, 2))
        binding.layoutUnlock.gemsUnlock.setOnClickListener(WidgetChoiceClickListener(this, 3))
        // A size unlocked by a rewarded ad on its preview can be saved at once.
        WidgetPreviewFragment._rewarded.onEach { refreshBottomButton() }.launchIn(lifecycleScope)
        // Once the launcher has placed the pinned widget, the success page follows.
        WidgetUpdateHelper.refreshFlow.onEach { size ->
            val info = widget ?: return@onEach
            // An Int from the flow is used as the size; any other value falls back to the page in
            // view. Finishing keeps Back from returning here.
            ThemeSuccessLauncher.startThemeSuccessActivity(this, info, size as? Int ?: currentSize().ordinal, "widget_sec")
            finish()
        }.launchIn(lifecycleScope)
    }

    private fun currentSize(): WidgetSize = WidgetManager.sizeFromIndex(binding.viewPager.currentItem)

    /** Save shows when the size in view may be used; otherwise the unlock choices do. */
    private fun refreshBottomButton() {
        val info = widget ?: return
        // Any one condition is enough; for example, a non-VIP user on a VIP widget sees Save only
        // on sizes already unlocked.
        val unlocked = SubscribeManager.isVip() || !info.isVip() ||
            WidgetManager.isWidgetUnlocked(info, currentSize().ordinal)
        binding.layoutUnlock.tvSave.isVisible = unlocked
        binding.layoutUnlock.llUnlock.isVisible = !unlocked
    }

    override fun subscribeStateChange(isVip: Boolean) {
        super.subscribeStateChange(isVip)
        refreshBottomButton()
        (binding.viewPager.adapter as? WidgetPagerAdapter<*>)?.notifyChanged()
    }

    /** Enough gems were spent: every size of the widget is unlocked. */
    override fun gemsUnlock() {
        // Passes -1 instead of a size ordinal, then refreshes the buttons and the previews.
        widget?.let { WidgetManager.unlockWidget(it, -1) }
        refreshBottomButton()
        (binding.viewPager.adapter as? WidgetPagerAdapter<*>)?.notifyChanged()
    }

    /**
     * Same checks as the detail sheet: exact alarms, notification access for music, location for
     * weather; then the size in view is saved.
     */
    private fun save() {
        val info = widget ?: return
        // A running weather lookup blocks further taps.
        if (binding.layoutUnlock.loading.isVisible) return
        // Exact alarms are checked first, then notification access for music widgets, then
        // location for weather widgets. Each failing check stops the save.
        if (!canScheduleExactAlarms()) {
            openExactAlarmSettings()
            return
        }
        if (info.isMusic() && !MusicHelper.isNotificationListenerEnabled()) {
            // skipNextAdOpen is set before each dialog that leads to a permission or settings
            // screen.
            ShortCutApplication.instance.skipNextAdOpen = true
            showAlertDialog(
                getString(R.string.notification_permission_content),
                getString(R.string.turn_on),
                getString(R.string.notification_permission),
                true,
                ShowOpenSettingsAction,
            )
            return
        }
        if (info.isWeather(currentSize())) {
            if (!hasFineLocationPermission()) {
                ShortCutApplication.instance.skipNextAdOpen = true
                showOkAlertDialog(getString(R.string.weather_location_permissions_q)) {
                    ActivityCompat.requestPermissions(
                        this@WidgetChoiceActivity,
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                        1111
                    )
                    dismiss()
                }
                // Save is not retried here after the permission request; the user has to tap Save
                // again.
                return
            }
            // A weather widget is saved only after a weather result arrives, inside the result
            // block.
            requestWeatherLocation(info)
        } else {
            saveWidget(info)
        }
    }

    private fun requestWeatherLocation(info: WidgetInfo) {
        if (!WeatherRepository.isLocationEnabled(this)) {
            // Location services are off, so no request is started and the loading view stays
            // hidden.
            showOkAlertDialog(getString(R.string.open_location_services), StartLocationPermissionAction(this))
            return
        }
        binding.layoutUnlock.loading.isVisible = true
        // Every path below ends in this block: with a weather bean the widget is saved, with null
        // a toast reports the failure.
        val block: (WeatherBean?) -> Unit = { bean ->
            binding.layoutUnlock.loading.isVisible = false
            if (bean != null) {
                saveWidget(info)
            } else {
                Toast.makeText(ShortCutApplication.instance, R.string.request_location_failed, Toast.LENGTH_SHORT).show()
            }
        }
        try {
            // checkUpdate(false) is true when the MM-dd-HH stamp of now differs from that of the
            // last update, for example 14:10 against 13:55. Only then is a fresh location fetched.
            if (weatherRepository.checkUpdate(false)) {
                LocationServices.getFusedLocationProviderClient(ShortCutApplication.instance)
                    .getCurrentLocation(Priority.PRIORITY_LOW_POWER, CurrentLocationCancelToken())
                    .addOnSuccessListener(LocationSuccessListener(GetCurrentLocationCallback(weatherRepository, block)))
                    .addOnFailureListener(LocationFailureListener(weatherRepository, block))
            } else {
                // Within the same hour the cached bean is used; if it is null, the toast shows
                // instead.
                block(weatherRepository.weatherBean)
            }
        } catch (e: Exception) {
            // Any exception while starting the request falls back to the cached bean, just as
            // within the same hour.
            block(weatherRepository.weatherBean)
        }
    }

    /** Keeps the widget in the library and asks the launcher to pin it at the size in view. */
    private fun saveWidget(info: WidgetInfo) {
        // Read at save time, so the page in view at that moment decides the size.
        val size = currentSize()
        WidgetManager.updateWidget(info, size, false)
        AnalyticsLogger.logEventWithSource(
            "widget", "save",
            bundleOf("size" to WidgetManager.sizeName(size), "category" to info.category, "name" to info.name),
            pageSource
        )
        val brand = Build.MANUFACTURER.lowercase(Locale.getDefault())
        // The manufacturer is lowercased, so "Xiaomi" and "vivo" both match. Pinning is requested
        // only on Android 8.0 and later on other brands; everything else opens the guide page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && "xiaomi" != brand && "vivo" != brand) {
            WidgetManager.requestPinWidget(this, size, info)
        } else {
            GuideWidgetNavigator.launchWithSource(this, "widget_sec")
        }
    }

    companion object {
        /**
         * Key of the bundle that initView unpacks.
         */
        const val BUNDLE_EXTRA = "bundle_extra"

        @JvmStatic
        fun startWidgetChoice(activity: android.app.Activity, widgetInfo: WidgetInfo, widgetSize: Int) {
            WidgetChoiceLauncher.startWidgetChoice(activity, widgetInfo, widgetSize)
        }

        @JvmStatic
        fun onBackClick(activity: WidgetChoiceActivity, view: View?) {
            AnalyticsLogger.logSourcedEvent("wid_choice", "back", activity.pageSource)
            activity.finish()
        }

        @JvmStatic
        fun onSaveClick(activity: WidgetChoiceActivity, view: View?) {
            activity.save()
        }

        @JvmStatic
        fun onVipClick(activity: WidgetChoiceActivity, view: View?) {
            AnalyticsLogger.logSourcedEvent("subs_entry", "click", "widget_sec")
            VipLauncher.launch(activity, "widget_sec")
        }

        @JvmStatic
        fun onGemsClick(activity: WidgetChoiceActivity, view: View?) {
            (GemsRepositoryImpl.getInstance() as GemsRepositoryImpl).spendGems(activity.cost.toInt())
        }

        /**
         * Keeps the first page flush with the pager's edge while it scrolls; every other page gets
         * a fixed 0.1 px offset. The first page and its offset are taken once, at position 0 or
         * -1 (-2 when the large page is current).
         */
        fun onPageTransform(
            firstTranslationX: Ref.IntRef,
            activity: WidgetChoiceActivity,
            firstTranslationPage: Ref.ObjectRef<View?>,
            pair: Pair<*, *>,
            page: View,
            position: Float
        ) {
            val current = activity.binding.viewPager.currentItem
            // Measuring happens once, while the offset is still -1. It uses the page in view
            // (position 0) or the page one step to its left (-1), unless the large page is
            // current.
            if ((position == -1f || position == 0f) && firstTranslationX.element == -1) {
                if (current != 2) {
                    firstTranslationPage.element = page
                    firstTranslationX.element =
                        (page.measuredWidth - (pair.first as Number).toInt()) / 2 - SystemUtils.dipToPx(5)
                }
            } else if (current == 2 && firstTranslationX.element == -1 && position == -2f) {
                firstTranslationPage.element = page
                firstTranslationX.element =
                    (page.measuredWidth - (pair.first as Number).toInt()) / 2 - SystemUtils.dipToPx(5)
            }
            if (page == firstTranslationPage.element && position <= 0f) {
                // With an offset of 285, position -0.5 shifts the page right by 142.5 px and
                // position -1 by 285 px, countering its slide off to the left.
                page.translationX = -firstTranslationX.element * position
            } else {
                // Every other page, and the first page once its position is above 0, gets the
                // fixed 0.1 px offset.
                page.translationX = .1f
            }
        }
    }
}
