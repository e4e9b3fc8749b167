/*
 * Shows the saved widgets of one size, read from the arguments, and acts on taps. A tap can apply
 * the widget to an existing home-screen widget, open the editor for photo widgets, or pin a new
 * widget; weather widgets first need location permission and a weather result. initView connects
 * the adapter and the view model's widgetsList collector, then starts the first load. Two event
 * flows reload the list when the value they emit equals this fragment's size ordinal.
 * clickWidgetData keeps the tapped item through the permission round trip, and saveWidget keeps a
 * widget whose pin was requested until addSuccess runs.
 */
package com.lorvotec.widget.fragment

import analytics.AnalyticsLogger
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.lorvotec.shortcut.ShortCutApplication
import com.lorvotec.shortcut.app.guide.GuideWidgetNavigator
import com.lorvotec.shortcut.common.activity.AddSuccessActivity
import com.lorvotec.shortcut.common.base.BaseFragment
import com.lorvotec.shortcut.common.extension.canScheduleExactAlarms
import com.lorvotec.shortcut.common.extension.createRationaleDialog
import com.lorvotec.shortcut.common.extension.hasFineLocationPermission
import com.lorvotec.shortcut.common.extension.openExactAlarmSettings
import com.lorvotec.shortcut.common.extension.requestPermissionWithRationale
import com.lorvotec.shortcut.common.extension.showOkAlertDialog
import com.lorvotec.shortcut.common.utils.ActivityTracker
import com.lorvotec.shortcut.common.utils.AppExecutors
import com.lorvotec.shortcut.common.utils.MmkvStore
import com.lorvotec.shortcut.common.utils.SystemUtils
import com.lorvotec.shortcut.common.viewmodel.LoadingViewModel
import com.lorvotec.shortcut.databinding.FragmentWidgetLibraryBinding
import com.lorvotec.widget.activity.EditWidgetLauncher
import com.lorvotec.widget.adapter.WidgetAdapter
import com.lorvotec.widget.manager.CurrentLocationCancelToken
import com.lorvotec.widget.manager.GetCurrentLocationCallback
import com.lorvotec.widget.manager.WeatherRepository
import listener.LocationSuccessListener
import com.lorvotec.widget.manager.WidgetManager
import com.lorvotec.widget.manager.WidgetUpdateHelper
import com.lorvotec.widget.manager.WidgetUpdater
import com.lorvotec.widget.manager.WidgetsLibrarySaver
import com.lorvotec.widget.model.WeatherBean
import com.lorvotec.widget.model.WidgetInfo
import com.lorvotec.widget.model.WidgetSize
import com.lorvotec.widget.viewmodel.EditWidgetViewModel
import com.lorvotec.widget.viewmodel.WidgetLibraryViewModel
import dagger.hilt.EntryPoints
import di.WeatherEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import storage.FileStorage
import widgetheme.icon.wallpaper.widgetsart.R

class WidgetLibraryFragment :
    BaseFragment<FragmentWidgetLibraryBinding>() {

    /**
     * Host widget id from the arguments. 0 means there is no existing widget; when source is
     * "widget" and this is non-zero, itemClick resets that widget before applying the choice.
     */
    var appWidgetId = 0
    /**
     * "widget" means the screen configures an existing home-screen widget. Any other value sends
     * taps down the add or pin path in itemClick.
     */
    var source = "widget"
    private val widgetLibraryViewModel: WidgetLibraryViewModel by viewModels()
    val loadingViewModel: LoadingViewModel by viewModels()
    /**
     * Replaced in initView. Its ordinal is the key into the persisted library map and the value
     * that event-flow emissions are compared against.
     */
    var widgetSize = WidgetSize.SMALL

    /**
     * Nullable because onDestroyView sets it to null. Every later use goes through ?. so those
     * calls do nothing once the view is gone.
     */
    @JvmField
    var widgetAdapter: WidgetAdapter? = null

    /**
     * Set on each tap that passes the exact-alarm check, so onRequestPermissionsResult can resume
     * the location step after the user grants access.
     */
    private var clickWidgetData: WidgetInfo? = null
    /**
     * Set only when addWidget requests a pin. addSuccess uses it once and clears it, so a repeat
     * addSuccess without a new pin does nothing.
     */
    private var saveWidget: WidgetInfo? = null

    companion object {
    }

    fun refreshUi() {
        loadData()
    }

    override fun initObserves() {
        // The collection is tied to the fragment's lifecycleScope, not the view's. Only an
        // emission equal to widgetSize.ordinal reloads: a LARGE fragment ignores a SMALL ordinal.
        // Exceptions are swallowed so the flow keeps running.
        WidgetUpdateHelper.eventFlow
            .onEach {
                try {
                    if (it == widgetSize.ordinal) {
                        refreshUi()
                    }
                } catch (_: Exception) {
                }
            }
            .launchIn(lifecycleScope)

        // Same size filter as above, for saves coming from the edit screen.
        EditWidgetViewModel._saveWidget
            .onEach {
                try {
                    if (it == widgetSize.ordinal) {
                        refreshUi()
                    }
                } catch (_: Exception) {
                }
            }
            .launchIn(lifecycleScope)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A missing "widget_size" argument gives 0, the first enum entry. Any present value must
        // be a valid ordinal, or the array index throws.
        widgetSize = WidgetSize.values()[arguments?.getInt("widget_size") ?: 0]
        source = arguments?.getString("source") ?: "widget"
        appWidgetId = arguments?.getInt("appWidgetId", 0) ?: 0

        // The loading view model gets these views before the collector starts, because the
        // collector calls hideLoading and showMsg on them.
        loadingViewModel.loadingIV = binding.loadingLayout.loadingIV
        loadingViewModel.hintIV = binding.emptyLayout.hintIV
        loadingViewModel.hintTitleTV = binding.emptyLayout.hintTitleTV
        binding.emptyLayout.hintTitleTV.text = getString(R.string.no_widget_yet)
        // Order matters: the adapter must exist before the collector calls setList, and loadData
        // comes last so its result reaches both.
        initAdapter()
        observerWidgetList()
        loadData()
    }

    /**
     * 内存中的widget数据
     */
    private fun observerWidgetList() {
        // Each emission replaces the whole adapter list. A non-empty list hides the loader; an
        // empty one shows the empty-data image and the "no widget yet" text.
        lifecycleScope.launch {
            widgetLibraryViewModel.widgetsList
                .collect { data ->
                    widgetAdapter?.setList(data)
                    widgetAdapter?.data?.apply {
                        if (isNotEmpty()) {
                            loadingViewModel.hideLoading()
                        } else {
                            loadingViewModel.showMsg(R.drawable.empty_data, R.string.no_widget_yet)
                        }
                    }
                }
        }
    }

    private fun initAdapter() {
        // values()[ordinal] returns widgetSize itself; the adapter is labelled with the
        // "widget_library" source string.
        widgetAdapter = WidgetAdapter(WidgetSize.values()[widgetSize.ordinal], "widget_library")

        try {
            widgetAdapter!!.run {
                // The delete icon is registered as a child click target. A
                // WidgetLibraryItemListener wrapping this fragment is set as the child listener,
                // and another as the item listener below.
                addChildClickViewIds(R.id.ivDel)
                setOnItemChildClickListener(WidgetLibraryItemListener(this@WidgetLibraryFragment))
            }
        } catch (e: Exception) {
        }

        binding.rvWidgets.adapter = widgetAdapter
        // SMALL widgets use a two-column grid; MEDIUM and LARGE use a single-column list.
        val layoutManager = when (widgetSize) {
            WidgetSize.SMALL -> {
                GridLayoutManager(activity, 2)
            }

            else -> {
                LinearLayoutManager(activity)
            }
        }
        binding.rvWidgets.layoutManager = layoutManager

        widgetAdapter?.setOnItemClickListener(WidgetLibraryItemListener(this))
    }

    /**
     * Removes the row from the adapter first, so the list changes at once. It then loads the
     * persisted library map, removes the item from the list for this size, and passes the result
     * of copyLibrary to a background saver. The adapter and view parameters are not read.
     */
    fun handleItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        val data = widgetAdapter?.getItem(i)
        if (data != null) {
            widgetAdapter?.removeAt(i)
            WidgetManager.apply {
                val size = this@WidgetLibraryFragment.widgetSize
                val widgetMap = loadWidgetLibrary()
                // If the map has no entry for this size, an empty list is stored and the remove
                // does nothing.
                val widgetList = widgetMap[size.ordinal] ?: mutableListOf()
                widgetList.remove(data)
                widgetMap[size.ordinal] = widgetList
                val clone = widgetMap.copyLibrary()
                AppExecutors.executor().execute(WidgetsLibrarySaver(clone, 0))
            }

            AnalyticsLogger.logSourcedEvent("widget_library", "delete", source)

            // Deleting the last row switches to the empty-data image.
            if (widgetAdapter?.data.isNullOrEmpty()) {
                loadingViewModel.showMsg(R.drawable.empty_data)
            }
        }
    }

    private fun loadData() {
        // Loads only while the fragment is attached; otherwise the request is skipped, not queued.
        if (isAdded && !isDetached && fragmentManager != null) {
            widgetLibraryViewModel.loadData(widgetSize)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the adapter's data and drops the adapter, so a later flow emission or click
        // cannot reach a destroyed view.
        widgetAdapter?.data?.clear()
        widgetAdapter = null
    }

    /**
     * Checks in order: exact-alarm permission (opens settings and stops), analytics, an already
     * placed non-photo widget (toast only), photo widgets that go to the editor, then source
     * "widget" (apply to the host widget and close all activities) or the add path.
     */
    fun itemClick(adapter: BaseQuickAdapter<*, *>, position: Int) {
        activity?.apply {
            val widgetInfo = adapter.data[position] as WidgetInfo
            val theme = widgetInfo.category
            // A tap stopped here does not set clickWidgetData, so the user has to tap again after
            // granting the alarm permission.
            if (!canScheduleExactAlarms()) {
                openExactAlarmSettings()
                return
            }

            clickWidgetData = widgetInfo

            val bundle = Bundle()
            bundle.putString("name", widgetInfo.name)
            bundle.putString(
                "size", when (widgetSize) {
                    WidgetSize.MEDIUM -> {
                        "medium"
                    }

                    WidgetSize.LARGE -> {
                        "large"
                    }

                    else -> {
                        "small"
                    }
                }
            )
            AnalyticsLogger.logEventWithSource("widget_library", "switch", bundle, source)

            // Example: widgetId 5 on a non-photo widget shows "successfully added" and returns
            // without any change.
            if (widgetInfo.widgetId != 0 && !widgetInfo.isPhoto()) {
                try {
                    Toast.makeText(
                        ShortCutApplication.instance,
                        R.string.successfully_added,
                        Toast.LENGTH_SHORT
                    ).show()
                } catch (_: Exception) {
                }
                return
            }

            if (widgetInfo.isPhoto()) {
                // This is the same as widgetId != 0 || source != "widget". A photo widget with id
                // 0 opened from "widget" falls through and is applied to the host widget below.
                if (widgetInfo.widgetId != 0 || (widgetInfo.widgetId == 0 && source != "widget")) {
                    EditWidgetLauncher.startEditWidget(
                        this,
                        widgetInfo,
                        widgetSize.ordinal,
                        "widget_detail"
                    )
                    return
                }
            }

            if (source == "widget") {
                if (appWidgetId != 0) {
                    WidgetManager.resetWidget(appWidgetId, this, widgetSize)
                }
                // updateWidget runs even when appWidgetId is 0; only the reset is skipped.
                updateWidget(widgetInfo, widgetSize, appWidgetId)
                ActivityTracker.finishAll()
            } else {
                if (widgetInfo.isWeather(widgetSize)) {
                    // Returns false while a permission request is pending. The location step then
                    // continues from onRequestPermissionsResult.
                    val hasFineLocationPermission = permissionApproved(this@WidgetLibraryFragment, this)
                    if (hasFineLocationPermission) {
                        startLocation(this, widgetInfo)
                    }
                } else {
                    addWidget(this, widgetInfo)
                }
            }

        }
    }

    /**
     * Runs only when both the activity and a pending saveWidget exist. It reloads the list, opens
     * the success screen with the widget and the size, then clears the pending widget.
     */
    fun addSuccess(size: Int) {
        activity?.let { activity ->
            saveWidget?.let { widget ->
                refreshUi()
                val intent = Intent(activity, AddSuccessActivity::class.java)
                intent.putExtra("source", "widget")
                intent.putExtra("gotoMain", false)
                intent.putExtra("widget", widget)
                intent.putExtra("size", size)
                activity.startActivity(intent)
                saveWidget = null
            }
        }
    }

    /**
     * Stamps the id on the widget and starts the photo timer for the "photo" category. It saves
     * the widget as JSON under a per-id key, updates it through WidgetManager, then broadcasts an
     * update with the size ordinal and id. A failed write is ignored, and the update and broadcast
     * still run.
     */
    fun updateWidget(widgetInfo: WidgetInfo, widgetSize: WidgetSize, widgetId: Int) {
        widgetInfo.widgetId = widgetId
        if ("photo" == widgetInfo.category) {
            WidgetManager.startPhotoTimer(widgetInfo.widgetId)
        }
        // Example: id 42 gives newWidgetPrefix followed by "42", so each host widget has its own
        // stored file.
        val key = "${WidgetManager.newWidgetPrefix}$widgetId"
        try {
            val json = MmkvStore.gson.toJson(widgetInfo)
            FileStorage.write(ShortCutApplication.instance, key, json!!)
        } catch (_: Throwable) {
        }
        WidgetManager.updateWidget(
            widgetInfo,
            widgetSize,
            isWidgetId = true
        )
        activity?.apply {
            WidgetUpdater.sendUpdate(
                this,
                "android.lorvotec.widget.action.ACTION_APPWIDGET_UPDATE",
                "android.lorvotec.widget.action.ACTION_APPWIDGET_UPDATE",
                widgetSize.ordinal,
                widgetId
            )
        }
    }

    /**
     * Returns the current permission state only. When access is missing, it starts a request and
     * returns false; the grant is handled later in onRequestPermissionsResult.
     */
    private fun permissionApproved(fragment: Fragment, activity: FragmentActivity): Boolean {
        val hasFineLocationPermission = activity.hasFineLocationPermission()
        if (!hasFineLocationPermission) {
            when {
                Build.VERSION.SDK_INT < Build.VERSION_CODES.Q -> {
                    val permissionTitle = activity.getString(R.string.weather_location_permissions)
                    fragment.requestPermissionWithRationale(
                        permissionTitle,
                        arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                        )
                    )
                }

                else -> {
                    // Set before the system dialog and cleared again when the 1112 result arrives.
                    ShortCutApplication.instance.skipNextAdOpen = true
                    val permissionTitle = activity.getString(R.string.weather_location_permissions_q)
                    activity.showOkAlertDialog(permissionTitle) {
                        // Request code 1111 is what onRequestPermissionsResult uses to chain on to
                        // background location from Android Q upward.
                        fragment.requestPermissions(
                            arrayOf(
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                            ),
                            1111
                        )
                        dismiss()
                    }
                }
            }
        }
        return hasFineLocationPermission
    }

    /**
     * Records the widget with isWidgetId = false, logs the save, then requests a home-screen pin
     * or opens the guide screen. Pinning needs Android O or newer, and these two manufacturers
     * always get the guide instead.
     */
    private fun addWidget(activity: FragmentActivity, widgetInfo: WidgetInfo) {
        WidgetManager.updateWidget(widgetInfo, widgetSize, isWidgetId = false)
        val bundle = Bundle()
        bundle.putString("size", WidgetManager.sizeName(widgetSize))
        bundle.putString("category", widgetInfo.category)
        bundle.putString("name", widgetInfo.name)

        AnalyticsLogger.logEventWithSource("widget", "save", bundle, source)

        val manufacturer = Build.MANUFACTURER.lowercase()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manufacturer != "xiaomi" && manufacturer != "vivo") {
            // Stored before the pin request so that addSuccess can find the widget when the pin
            // completes.
            this.saveWidget = widgetInfo
            WidgetManager.requestPinWidget(activity, widgetSize, widgetInfo)
        } else {
            GuideWidgetNavigator.launchWithSource(activity, "widget_detail")
        }
    }

    /**
     * A granted 1111 either starts location directly (below Q) or requests background location as
     * 1112. Every other code, 1112 included, goes through the rationale check. A denied 1111 does
     * nothing here.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        activity?.apply {
            var applySettings = false
            if (requestCode == 1111) {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    when {
                        Build.VERSION.SDK_INT < Build.VERSION_CODES.Q -> {
                            clickWidgetData?.let { data ->
                                if (this@WidgetLibraryFragment.source.isEmpty()) {
                                    return@let
                                }
                                startLocation(this, data)
                            }
                        }

                        else -> {
                            this@WidgetLibraryFragment.requestPermissions(
                                arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION),
                                1112
                            )
                        }
                    }
                }
            } else {
                // A false result means the system will not show its own rationale. Below Q a
                // custom rationale dialog is shown instead; from Q upward the app settings page is
                // opened.
                val shouldShowRequestPermissionRationale =
                    ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                if (!shouldShowRequestPermissionRationale) {
                    when {
                        Build.VERSION.SDK_INT < Build.VERSION_CODES.Q -> {
                            val permissionTitle =
                                getString(R.string.weather_location_permissions)
                            createRationaleDialog(permissionTitle)
                        }

                        else -> {
                            applySettings = true
                        }
                    }
                }
            }

            if (applySettings) {
                SystemUtils.openAppSettings(this)
            }

            // The 1112 result restores the ad flag and resumes location without checking
            // grantResults.
            if (requestCode == 1112) {
                ShortCutApplication.instance.skipNextAdOpen = false
                clickWidgetData?.let { data ->
                    if (this@WidgetLibraryFragment.source.isEmpty()) {
                        return@let
                    }
                    startLocation(this, data)
                }
            }
        }
    }

    /**
     * Gets the weather helper through a Hilt entry point. With location services off, it only
     * offers a dialog that opens the location settings. Otherwise it uses cached weather or
     * fetches a fresh location, and the result decides whether addWidget runs.
     */
    private fun startLocation(activity: FragmentActivity, widgetInfo: WidgetInfo) {
        val weatherHelper = EntryPoints.get(
            ShortCutApplication.instance,
            WeatherEntryPoint::class.java
        ).weatherHelper()
        val enabled = WeatherRepository.isLocationEnabled(activity)
        if (enabled) {
            weatherHelper.run {
                // A non-null weather result continues to addWidget; null shows a "location failed"
                // toast and nothing is saved.
                val resultListener: (weatherBean: WeatherBean?) -> Unit = {
                    if (it != null) {
                        addWidget(activity, widgetInfo)
                    } else {
                        try {
                            Toast.makeText(
                                ShortCutApplication.instance,
                                R.string.request_location_failed,
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        } catch (_: Exception) {
                        }
                    }
                }

                try {
                    // checkUpdate(false) returning false means the cached weatherBean is used
                    // without a new location request.
                    val checkUpdate = this.checkUpdate(false)

                    if (!checkUpdate) {
                        // No refresh needed: reuse the cached weather
                        val weatherBean = this.weatherBean
                        resultListener(weatherBean)
                    } else {
                        val fusedLocationClient =
                            LocationServices.getFusedLocationProviderClient(ShortCutApplication.instance)
                        // Low-power priority asks for coarse, city-level accuracy. The task's
                        // success is handled by GetCurrentLocationCallback, which receives
                        // resultListener.
                        val currentLocation =
                            fusedLocationClient.getCurrentLocation(
                                Priority.PRIORITY_LOW_POWER,
                                CurrentLocationCancelToken()
                            )

                        currentLocation
                            .addOnSuccessListener(LocationSuccessListener(GetCurrentLocationCallback(this, resultListener)))
                            .addOnFailureListener {
                                run {
                                    // A failed location task is reported as a null result, which
                                    // leads to the failure toast.
                                    resultListener(null)
                                }
                            }
                    }
                } catch (e: Exception) {
                    // Any exception falls back to the cached bean. If that bean is null, the user
                    // gets the failure toast.
                    run {
                        val weatherBean = this.weatherBean
                        resultListener(weatherBean)
                    }
                }
            }
        } else {
            val title = activity.getString(R.string.open_location_services)
            activity.showOkAlertDialog(title) {
                SystemUtils.openLocationSettings(activity)
                dismiss()
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, group: ViewGroup?): FragmentWidgetLibraryBinding {
        // Inflated with the fragment's own layoutInflater and no parent; both parameters are
        // unused.
        return FragmentWidgetLibraryBinding.inflate(layoutInflater)
    }

}
