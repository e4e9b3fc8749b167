/*
 * Hosts the editor for a shortcut widget. It receives one WidgetInfo through the launching intent,
 * builds three editable entries for the small, medium and large sizes, and shows them in a
 * horizontal, snapping carousel. The first fully visible carousel item decides the size index that
 * each edit handler reads and writes through EditShortcutWidgetAdapter. onItemSelected syncs the
 * size label, indicator, app name and the background and text color pickers to that entry. A
 * background comes from one of three sources (a cropped photo, a gallery image or a color), and
 * each setter clears the other two, while saving is offered to subscribers or after a gems unlock.
 */
package com.lorvotec.widget.activity

import analytics.AnalyticsLogger.logEventWithSource
import analytics.AnalyticsLogger.logSimpleEvent
import analytics.AnalyticsLogger.logSourcedEvent
import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.info.AppInfo
import background.BackGroundItem
import background.FontColorItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorvotec.shortcut.ShortCutApplication
import com.lorvotec.shortcut.app.applist.viewmodel.AppListViewModel
import com.lorvotec.shortcut.app.vip.VipLauncher
import com.lorvotec.shortcut.common.activity.ThemeSuccessLauncher
import com.lorvotec.shortcut.common.ad.AdManager
import com.lorvotec.shortcut.common.config.RemoteConfigRepository
import com.lorvotec.shortcut.common.dialog.AlertDialogFragment
import com.lorvotec.shortcut.common.extension.createRationaleDialog
import com.lorvotec.shortcut.common.extension.isActivityInvalid
import com.lorvotec.shortcut.common.push.PushHelper
import com.lorvotec.shortcut.common.subscribe.SubscribeManager
import com.lorvotec.shortcut.common.viewmodel.AutoRefreshBannerNativeAdViewModel
import com.lorvotec.shortcut.common.viewmodel.ExitInterstitialAdViewModel
import com.lorvotec.shortcut.common.widget.WrapperLinearLayoutManager
import com.lorvotec.shortcut.databinding.ActivityEditShortcutWidgetBinding
import com.lorvotec.shortcut.databinding.DialogBottomSheetGalleryBinding
import com.lorvotec.widget.EditShortcutWidgetAdapter
import com.lorvotec.widget.adapter.BackGroundAdapter
import com.lorvotec.widget.adapter.FontColorAdapter
import com.lorvotec.widget.adapter.WidgetAdapter
import com.lorvotec.widget.adapter.element.ShortcutElementBinder
import com.lorvotec.widget.dialog.BaseBottomSheetDialog
import com.lorvotec.widget.manager.WidgetManager
import com.lorvotec.widget.manager.WidgetUpdateHelper
import com.lorvotec.widget.model.WidgetInfo
import com.lorvotec.widget.model.WidgetSize
import com.lorvotec.widget.viewmodel.EditShortcutWidgetViewModel
import com.lorvotec.widget.viewmodel.WidgetsListViewModel
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.callback.BitmapLoadCallback
import com.yalantis.ucrop.model.ExifInfo
import com.yalantis.ucrop.util.BitmapLoadUtils
import dagger.hilt.android.AndroidEntryPoint
import com.lorvotec.widget.adapter.element.ShortcutApps
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import repository.GemsRepositoryImpl
import storage.FileStorage
import unnamed.CoinClickLogger
import unnamed.GemsAnimHelper
import widgetheme.icon.wallpaper.widgetsart.R
import java.io.File

@AndroidEntryPoint
class EditShortcutWidgetActivity : Hilt_EditShortcutWidgetActivity<ActivityEditShortcutWidgetBinding>() {
    /**
     * Holds the three per-size WidgetInfo entries built in initWidgetAdapter; it is null until
     * then, so every use goes through a safe call.
     */
    var editShortcutWidgetAdapter: EditShortcutWidgetAdapter? = null
    val viewModel: EditShortcutWidgetViewModel by viewModels()
    private val applistViewModel: AppListViewModel by viewModels()
    private val widgetViewModel: WidgetsListViewModel by viewModels()
    private var widget: WidgetInfo? = null
    /**
     * Gallery sheet state, set in showGalleryDialog and reset to null by onGalleryDismissed, so a
     * null dialog means no sheet is open.
     */
    private var galleryDialog: BaseBottomSheetDialog? = null
    var galleryBinding: DialogBottomSheetGalleryBinding? = null
    var galleryDialogAdapter: WidgetAdapter? = null
    /**
     * Gems price of the unlock, read from remote config once when the activity is built and 50
     * when the key is absent; it is shown on the unlock button and passed to spendGems as an Int.
     */
    private val cost = RemoteConfigRepository.getLong2("shortcut_coins_count", 50L)

    private val adViewModel: AutoRefreshBannerNativeAdViewModel by viewModels()

    /**
     * True when the bottom native ad must be (re)loaded at the next onResume; it starts true so
     * the first resume loads the ad, and a refresh tick that arrives while paused sets it again.
     */
    private var needLoadNativeBannerAd = true
    private val exitInterstitialAdViewModel: ExitInterstitialAdViewModel by viewModels(factoryProducer = ExitInterstitialAdViewModelFactoryProvider)

    private val fontColorAdapter: FontColorAdapter by lazy {
        FontColorAdapter()
    }

    val bgAdapter: BackGroundAdapter by lazy {
        BackGroundAdapter()
    }

    companion object {
        const val BUNDLE_EXTRA = "bundle_extra"
    }

    override fun initView(bundle: Bundle?) {
        // Without a widget_info parcel in the bundle extra there is nothing to edit, so the screen
        // closes before any view setup.
        val bundleEx = intent?.getBundleExtra(BUNDLE_EXTRA)
        val widgetInfo: WidgetInfo? = bundleEx?.getParcelable<WidgetInfo>("widget_info")
        if (widgetInfo == null) {
            finish()
            return
        }

        widget = widgetInfo
        // widget_size is a WidgetSize ordinal used as the starting carousel index; a missing extra
        // gives 0, the small size.
        val widgetSize: Int =
            intent?.getIntExtra("widget_size", 0) ?: 0

        val s = intent?.getStringExtra("source")
        pageSource = s ?: "widget_detail"

        binding.layoutUnlock.tvGemsUnlock.text = cost.toString()

        binding.includeTitle.tvTitle.text = getString(R.string.shortcut)

        // initWidgetAdapter runs first because it also selects the starting size through
        // onItemSelected.
        initWidgetAdapter(widgetInfo, widgetSize)
        initBackgroundAdapter()
        initFontColor(widgetInfo)
        initBottomButton()
        initBottomAd()
        logSimpleEvent("shortcut", "show")
        AdManager.showSlotAd(this, "detailInterstitial", null)
    }

    override fun getSource(): String = "shortcut_edit"

    override fun initObserves() {
        super.initObserves()
        // Click handling is routed through ShortcutClickListener, built with this activity and a
        // distinct number for each view.
        binding.includeTitle.flBack.setOnClickListener(ShortcutClickListener(this, 3))
        binding.tvSave.setOnClickListener(ShortcutClickListener(this, 4))
        binding.layoutUnlock.vipUnlock.setOnClickListener(ShortcutClickListener(this, 5))
        binding.layoutUnlock.gemsUnlock.setOnClickListener(ShortcutClickListener(this, 0))
        binding.llGallery.setOnClickListener(ShortcutClickListener(this, 1))
        // When the update helper emits, the entry of the size on screen is handed to the success
        // screen and the editor closes; the emitted value is cast to Int, so the flow must carry
        // Int values.
        WidgetUpdateHelper.refreshFlow.onEach { isFormShortCut ->
            editShortcutWidgetAdapter?.getWidget(getCurrentPosition())?.let {
                ThemeSuccessLauncher.startThemeSuccessActivity(this, it, isFormShortCut as Int, "shortcut_edit")
                finish()
            }
        }.launchIn(lifecycleScope)
        binding.llCurrentApp.setOnClickListener(ShortcutClickListener(this, 2))
        // Each collector runs in lifecycleScope and stops with the activity; ShortcutEditCollector
        // gets this activity and a distinct number for each stream.
        lifecycleScope.launch {
            applistViewModel.chooseAppInfo.collect(ShortcutEditCollector(this@EditShortcutWidgetActivity, 3))
        }
        lifecycleScope.launch {
            ShortcutElementBinder.appNameFlow.collect(ShortcutEditCollector(this@EditShortcutWidgetActivity, 4))
        }
        lifecycleScope.launch {
            // A tap on the photo slot opens the gallery.
            BackGroundAdapter._photoClick.collect(ShortcutEditCollector(this@EditShortcutWidgetActivity, 0))
        }
        lifecycleScope.launch {
            // widgetsList belongs to the same view model whose loadData is called by
            // loadGalleryData.
            widgetViewModel.widgetsList.collect(ShortcutEditCollector(this@EditShortcutWidgetActivity, 1))
        }
        lifecycleScope.launch {
            GemsAnimHelper.flow.collect(ShortcutEditCollector(this@EditShortcutWidgetActivity, 2))
        }
    }

    /**
     * Saves the entry of the size on screen, passing the WidgetSize derived from the same index so
     * entry and size agree.
     */
    fun onSaveClick(view: View) {
        val currentPosition = getCurrentPosition()
        val widgetInfo: WidgetInfo? =
            editShortcutWidgetAdapter?.getWidget(currentPosition)
        viewModel.saveWidget(
            this, widgetInfo,
            WidgetManager.sizeFromIndex(currentPosition)
        )
    }

    fun onSubscribeClick(view: View) {
        logSourcedEvent("subs_entry", "click", "shortcut_edit")
        VipLauncher.launch(this, "shortcut_edit")
    }

    /**
     * This handler does not change the buttons itself; gemsUnlock below is what shows the save
     * button.
     */
    fun onGemsUnlockClick(view: View) {
        CoinClickLogger.logClick("shortcut")
        (GemsRepositoryImpl.getInstance() as GemsRepositoryImpl).spendGems(cost.toInt())
    }

    /**
     * Opens the app picker for the slot the current entry marks as active, or slot 1 when unset;
     * any exception is swallowed, so a failed dialog leaves the screen as it was.
     */
    fun onCurrentAppClick(view: View) {
        try {
            logSimpleEvent("current_app", "click")
            val currentPosition = getCurrentPosition()
            val widgetInfo: WidgetInfo? =
                editShortcutWidgetAdapter?.getWidget(currentPosition)
            val shortcutCurrentPos: Int = widgetInfo?.shortcutCurrentPos ?: 1
            applistViewModel.showAppListDialog(
                this,
                shortcutCurrentPos,
                "shortcut_edit"
            )
        } catch (e: Exception) {
        }
    }

    /**
     * Index plus one. The adapter's setupBg, setShortcut and setShortcutTextColor calls receive
     * this shifted value; for example, the medium entry at index 1 is passed as 2.
     */
    fun getRealPosition(): Int {
        return getCurrentPosition() + 1
    }

    // Maps the first fully visible item to a widget size index.
    private fun getCurrentPosition(): Int {
        // First fully visible positions 0 and 1 give the small index 0, position 2 gives medium 1,
        // and anything else gives large 2, including NO_POSITION (-1) mid-scroll. For example, a
        // snapped card at position 2 yields 1.
        val llm: LinearLayoutManager = binding.rvWidget.layoutManager as LinearLayoutManager
        return when (llm.findFirstCompletelyVisibleItemPosition()) {
            0 -> 0
            1 -> 0
            2 -> 1
            else -> 2
        }
    }

    /**
     * Subscription state last acted on by handleBottomAd, so the ad is hidden once when the user
     * becomes VIP rather than on every resume.
     */
    private var vipState = false

    override fun onResume() {
        super.onResume()
        handleBottomAd()
    }


    /**
     * There are two cases. If the ad is already in place with no reload pending, or the user is
     * VIP, only a change of VIP state is handled, and the ad is hidden on the switch to VIP.
     * Otherwise a fresh ad is requested. On the first resume needLoadNativeBannerAd is true, so
     * loadBottomAd runs.
     */
    private fun handleBottomAd() {
        val isVip = SubscribeManager.isVip()
        if ((!needLoadNativeBannerAd && binding.adContainer.childCount != 0) || isVip) {
            if (isVip != vipState) {
                vipState = isVip
                if (isVip) {
                    adViewModel.hideNativeAd(binding.adContainer)
                }
            }
        } else {
            loadBottomAd()
        }
    }

    /**
     * Handles two returns: a gallery pick, which goes straight on to cropping at the current size,
     * and the crop result, which becomes the photo background. A crop without an output Uri, or
     * one returning RESULT_ERROR, shows a toast and is logged as "no".
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val resultUri: Uri? = data?.data
        if (resultCode == Activity.RESULT_OK) {
            if (viewModel.REQUEST_CODE_GALLERY == requestCode && null != resultUri) {
                logSimpleEvent("picture", "click")
                val currentPosition = getCurrentPosition()
                startCrop(resultUri, WidgetManager.sizeFromIndex(currentPosition))
            } else if (requestCode == UCrop.REQUEST_CROP && data != null) {
                val output: Uri? = UCrop.getOutput(data)
                if (output != null) {
                    setImageUri(output)
                    logSourcedEvent("edit_crop", "yes", "shortcut_edit")
                } else {
                    try {
                        // The toast uses the application context, and any exception from showing
                        // it is ignored so result handling carries on to the log call.
                        Toast.makeText(
                            ShortCutApplication.instance,
                            R.string.cropped_failed,
                            Toast.LENGTH_SHORT
                        ).show()
                    } catch (exception: Exception) {
                    }
                    logSourcedEvent("edit_crop", "no", "shortcut_edit")
                }
            }
        } else if (resultCode == UCrop.RESULT_ERROR && data != null) {
            try {
                Toast.makeText(
                    ShortCutApplication.instance,
                    R.string.cropped_failed,
                    Toast.LENGTH_SHORT
                ).show()
            } catch (exception: java.lang.Exception) {
            }
            logSourcedEvent("edit_crop", "no", "shortcut_edit")
        }
    }

    /**
     * Builds the fixed background picker. Index 0 is a type 1 item, index 1 is a type 3 item that
     * refreshBgSelect fills with the photo path, and the rest are type 2 color swatches given as
     * hex strings.
     */
    private fun initBackgroundAdapter() {
        val list = ArrayList<BackGroundItem>()
        list.add(BackGroundItem(1))
        list.add(BackGroundItem(3))
        list.add(BackGroundItem(2, "#000000"))
        list.add(BackGroundItem(2, "#FFB700"))
        list.add(BackGroundItem(2, "#FF5151"))
        list.add(BackGroundItem(2, "#FF6EC5"))
        list.add(BackGroundItem(2, "#AE5FFF"))
        list.add(BackGroundItem(2, "#6F51FF"))
        list.add(BackGroundItem(2, "#4F50FF"))
        list.add(BackGroundItem(2, "#4D7AFF"))
        list.add(BackGroundItem(2, "#4AB0FF"))
        list.add(BackGroundItem(2, "#44EFFF"))
        list.add(BackGroundItem(2, "#49FF97"))
        binding.rvBackground.layoutManager = WrapperLinearLayoutManager(
            this, RecyclerView.HORIZONTAL, false
        )
        binding.rvBackground.adapter = bgAdapter
        bgAdapter.setOnItemClickListener(ShortcutAdapterListener(this, 0))
        bgAdapter.setList(list)
    }

    /**
     * Type 3, the photo slot, is ignored here. For other items the old and new selections are
     * redrawn, then the item's color replaces the current entry's background and the gallery image
     * and photo list are cleared.
     */
    fun onBackgroundItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position)
        if (item is BackGroundItem) {
            if (item.type == 3) {
                return
            }
            val lastSelectPos = bgAdapter.selectItemPos
            bgAdapter.selectItemPos = position
            bgAdapter.notifyItemChanged(lastSelectPos)
            bgAdapter.notifyItemChanged(position)


            val currentPosition = getCurrentPosition()
            val widgetInfo =
                editShortcutWidgetAdapter?.getWidget(currentPosition)

            widgetInfo?.bgColor = item.color
            widgetInfo?.img = null
            // An empty list with index 0 marks "no photo", matching the first.isNotEmpty() test in
            // refreshBgSelect.
            widgetInfo?.photos = Pair(ArrayList(), 0)

            if (widgetInfo != null) {
                editShortcutWidgetAdapter?.setupBg(
                    getRealPosition(), R.id.bgIV, widgetInfo, WidgetManager
                        .sizeFromIndex(currentPosition)
                )
            }
            // The type 1 item is logged as a delete and the color swatches as a color click.
            if (item.type == 1) {
                logSourcedEvent("delete", "click", "bg")
            } else {
                logSimpleEvent("color", "click")
            }
        }
    }

    /**
     * Decodes the cropped file in the background at the current size's widget dimensions, then
     * makes its path the entry's only photo and clears the image and color.
     */
    private fun setImageUri(imgUri: Uri) {
        val currentPosition = getCurrentPosition()
        val widgetSize = WidgetManager.sizeFromIndex(currentPosition)
        val widgetDimensions = WidgetManager.getWidgetDimensions(widgetSize)
        BitmapLoadUtils.decodeBitmapInBackground(
            this,
            imgUri,
            null,
            widgetDimensions.first.toInt(),
            widgetDimensions.second.toInt(),
            object : BitmapLoadCallback {
                override fun onBitmapLoaded(
                    bitmap: Bitmap,
                    exifInfo: ExifInfo,
                    imageInputPath: String,
                    imageOutputPath: String?
                ) {
                    // The cropped photo becomes the background of the size that was current
                    // when the load started.
                    val widgetInfo = editShortcutWidgetAdapter?.getWidget(currentPosition) ?: return
                    widgetInfo.photos = Pair(arrayListOf(imageInputPath), 0)
                    widgetInfo.img = null
                    widgetInfo.bgColor = null
                    // Uses the index captured before decoding, plus one as in getRealPosition,
                    // rather than reading the carousel again.
                    editShortcutWidgetAdapter?.setupBg(currentPosition + 1, R.id.bgIV, widgetInfo, widgetSize)
                    refreshBgSelect(widgetInfo)
                }

                override fun onFailure(e: Exception) {
                    try {
                        Toast.makeText(ShortCutApplication.instance, R.string.cropped_failed, Toast.LENGTH_SHORT).show()
                    } catch (exception: Exception) {
                    }
                }
            }
        )
    }

    /**
     * Creates three entries for indexes 0, 1 and 2, each made by cloneWithSuffix from the incoming
     * widget with a System.nanoTime() string as suffix.
     */
    private fun initWidgetAdapter(widgetInfo: WidgetInfo, widgetSize: Int) {
        val watches = ArrayList<WidgetInfo>()
        watches.add(
            WidgetManager.cloneWithSuffix(
                System.nanoTime()
                    .toString(), widgetInfo
            )
        )
        watches.add(
            WidgetManager.cloneWithSuffix(
                System.nanoTime()
                    .toString(), widgetInfo
            )
        )
        watches.add(
            WidgetManager.cloneWithSuffix(
                System.nanoTime()
                    .toString(), widgetInfo
            )
        )
        editShortcutWidgetAdapter = EditShortcutWidgetAdapter(watches)
        binding.rvWidget.adapter = editShortcutWidgetAdapter
        // Horizontal carousel with vertical scrolling disabled, so only horizontal swipes move
        // between sizes.
        binding.rvWidget.layoutManager = object : LinearLayoutManager(
            this,
            HORIZONTAL, false
        ) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        // The snap helper settles a card in place after a fling, so once scrolling goes idle the
        // first fully visible item identifies the size.
        LinearSnapHelper().attachToRecyclerView(binding.rvWidget)
        binding.rvWidget.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return
                }
                val llm: LinearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                // NO_POSITION means no card is fully visible yet, so the selection is left as it
                // is.
                if (llm.findFirstCompletelyVisibleItemPosition() != RecyclerView.NO_POSITION) {
                    onItemSelected(getCurrentPosition())
                }
            }
        })
        binding.indicator.setPageIndicators(3)
        // The starting size is selected before any scroll, so the labels and pickers match it even
        // before the carousel moves.
        onItemSelected(widgetSize)
        if (widgetSize > WidgetSize.SMALL.ordinal) {
            // Posted so the scroll happens after the first layout, and skipped if the screen has
            // closed meanwhile. Medium scrolls half of small size plus medium width, and large
            // adds one more medium width: with small 300 px and medium 600 px, medium scrolls 450
            // px and large 1050 px.
            binding.rvWidget.post {
                if (isActivityInvalid()) {
                    return@post
                }
                val shortSize =
                    resources.getDimensionPixelSize(R.dimen.widget_choice_small_size)
                val mediumWidth =
                    resources.getDimensionPixelSize(R.dimen.widget_choice_medium_width)
                val distance = (shortSize + mediumWidth) / 2
                val i2 =
                    if (widgetSize == WidgetSize.MEDIUM.ordinal) distance else distance + mediumWidth
                binding.rvWidget.scrollBy(i2, 0)
            }
        }
    }

    /**
     * Index 1 is medium, 2 is large, and any other value is small.
     */
    private fun onItemSelected(index: Int) {
        binding.indicator.setCurrentPage(index)
        binding.tvSize.text = when (index) {
            1 -> getString(R.string.widget_medium)
            2 -> getString(R.string.widget_large)
            else -> getString(R.string.widget_small)
        }
        val widgetInfo: WidgetInfo? = editShortcutWidgetAdapter?.getWidget(index)
        refreshCurrentAppName(widgetInfo)
        refreshTextColorSelect(widgetInfo)
        refreshBgSelect(widgetInfo)
    }

    /**
     * A non-empty package in the current slot is looked up by package. Otherwise the name comes
     * from ShortcutApps for that slot, whether the map is missing or the slot is empty.
     */
    private fun refreshCurrentAppName(widgetInfo: WidgetInfo?) {
        val shortcutMap: HashMap<Int, String>? = widgetInfo?.shortcutMap
        val shortcutCurrentPos = widgetInfo?.shortcutCurrentPos ?: 1
        if (shortcutMap != null) {
            val packageName = shortcutMap[shortcutCurrentPos]
            if (packageName?.isNotEmpty() == true) {
                val packName = when {
                    shortcutMap[shortcutCurrentPos]
                        .isNullOrEmpty() && shortcutCurrentPos == 1 -> "com.zhiliaoapp.musically"

                    shortcutMap[shortcutCurrentPos]
                        .isNullOrEmpty() && shortcutCurrentPos == 2 -> "com.instagram.android"

                    shortcutMap[shortcutCurrentPos]
                        .isNullOrEmpty() && shortcutCurrentPos == 3 -> "com.twitter.android"

                    shortcutMap[shortcutCurrentPos]
                        .isNullOrEmpty() && shortcutCurrentPos == 4 -> "com.whatsapp"

                    else -> shortcutMap[shortcutCurrentPos]
                }
                updateCurrentAppName(packName, null)
                return
            } else {
                updateCurrentAppName(
                    null,
                    ShortcutApps.appName(
                        ShortcutApps.packageFor(
                            shortcutCurrentPos,
                            null
                        )
                    )
                )
                return
            }
        }
        updateCurrentAppName(
            null,
            ShortcutApps.appName(
                ShortcutApps.packageFor(
                    shortcutCurrentPos,
                    null
                )
            )
        )
    }

    /**
     * A non-empty name is shown directly. Otherwise the package is resolved through the app list
     * view model in a coroutine, and the label stays unchanged if the lookup returns null.
     */
    fun updateCurrentAppName(packageName: String?, name: String?) {
        if (!TextUtils.isEmpty(name)) {
            binding.tvAppName.text = name
            return
        }
        lifecycleScope.launch {
            applistViewModel.queryApp(packageName)?.let {
                binding.tvAppName.text = it.appName
            }
        }
    }

    /**
     * Stores the chosen app's package under slot appPos in the current entry's map, creating the
     * map when absent, then redraws that entry's shortcuts; for example, appPos 2 replaces
     * whatever package slot 2 held.
     */
    fun updateWidgetShortcut(info: AppInfo, appPos: Int) {
        val currentPosition = getCurrentPosition()
        val widgetInfo: WidgetInfo? = editShortcutWidgetAdapter?.getWidget(currentPosition)
        val map = widgetInfo?.shortcutMap ?: HashMap()
        map[appPos] = info.activityInfo.packageName
        widgetInfo?.shortcutMap = map
        if (widgetInfo != null) {
            editShortcutWidgetAdapter?.setShortcut(
                getRealPosition(), widgetInfo,
                WidgetManager.sizeFromIndex(currentPosition)
            )
        }
    }

    /**
     * Selection follows a priority. A photo selects slot 1 and shows its path there, and a gallery
     * image selects nothing (-1). Otherwise the first item whose color equals bgColor is selected,
     * falling back to 0; for example, bgColor "#FF5151" selects index 4.
     */
    private fun refreshBgSelect(widgetInfo: WidgetInfo?) {
        if (widgetInfo?.photos?.first?.isNotEmpty() == true) {
            (bgAdapter.data[1] as BackGroundItem).path =
                widgetInfo.photos?.first?.get(0)
            bgAdapter.selectItemPos = 1
            bgAdapter.notifyDataSetChanged()
            return
        } else if (widgetInfo?.img?.isNotEmpty() == true) {
            bgAdapter.selectItemPos = -1
            bgAdapter.notifyDataSetChanged()
            return
        } else {
            val size = bgAdapter.data.size
            for (i in 0 until size) {
                val item =
                    bgAdapter.data[i] as BackGroundItem
                // TextUtils.equals treats two nulls as equal, so a null bgColor matches the first
                // item whose color is also null.
                if (TextUtils.equals(widgetInfo?.bgColor, item.color)) {
                    bgAdapter.selectItemPos = i
                    break
                } else
                    bgAdapter.selectItemPos = 0
            }
        }
        bgAdapter.notifyDataSetChanged()
    }

    /**
     * Sets the application's skipNextAdOpen flag before the crop screen opens. The output is a new
     * file in the photo directory, named by the current time. Medium uses a 1:0.5 aspect and other
     * sizes use 1:1, and the result is saved as JPEG at quality 90, capped at the widget's
     * dimensions.
     */
    private fun startCrop(resultUri: Uri, size: WidgetSize) {

        ShortCutApplication.instance.skipNextAdOpen = true
        val fileDirectory = FileStorage.getDirectory(ShortCutApplication.instance, "photo")
        val uri = Uri.fromFile(File(fileDirectory, System.currentTimeMillis().toString()))
        val widgetDimensions =
            WidgetManager.getWidgetDimensions(size)
        val dimensionRatioH =
            if (WidgetSize.MEDIUM == size) 0.5f else 1f
        val options = UCrop.Options()
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
        options.setCompressionQuality(90)
        UCrop.of(resultUri, uri)
            .withAspectRatio(1f, dimensionRatioH).withOptions(options)
            .withMaxResultSize(
                widgetDimensions.first.toInt(),
                widgetDimensions.second.toInt()
            )
            .start(this)
        logSourcedEvent("edit_crop", "show", "shortcut_edit")
    }

    /**
     * Selects the first palette entry whose color equals the entry's text color; an empty or
     * unmatched color selects index 0.
     */
    private fun refreshTextColorSelect(widgetInfo: WidgetInfo?) {
        val textColor: String? = widgetInfo?.textColor
        if (!TextUtils.isEmpty(textColor)) {
            val size = fontColorAdapter.data.size
            for (i in 0 until size) {
                val data = fontColorAdapter.data[i]
                if (data.color == textColor) {
                    fontColorAdapter.selectItemPos = i
                    break
                } else
                    fontColorAdapter.selectItemPos = 0
            }
        } else
            fontColorAdapter.selectItemPos = 0
        fontColorAdapter.notifyDataSetChanged()
    }

    /**
     * The palette comes from WidgetManager for this screen's source; the highlighted swatch is set
     * separately by refreshTextColorSelect.
     */
    private fun initFontColor(widgetInfo: WidgetInfo) {
        val list: List<FontColorItem> =
            WidgetManager.getColorPalette("shortcut_edit")
        binding.rvTextColor.layoutManager = WrapperLinearLayoutManager(
            this,
            RecyclerView.HORIZONTAL, false
        )
        binding.rvTextColor.adapter = fontColorAdapter
        fontColorAdapter.setOnItemClickListener(ShortcutAdapterListener(this, 1))
        fontColorAdapter.setList(list)
    }

    /**
     * Moves the highlight, writes the color into the current entry and redraws only its text
     * color; the type 1 item is logged as a delete.
     */
    fun onFontColorItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position)
        if (item is FontColorItem) {
            val lastSelectPos = fontColorAdapter.selectItemPos
            fontColorAdapter.selectItemPos = position
            fontColorAdapter.notifyItemChanged(lastSelectPos)
            fontColorAdapter.notifyItemChanged(position)

            val currentPosition = getCurrentPosition()
            val widgetInfo = editShortcutWidgetAdapter?.getWidget(currentPosition)
            widgetInfo?.textColor = item.color

            if (widgetInfo != null) {
                editShortcutWidgetAdapter?.setShortcutTextColor(getRealPosition(), widgetInfo)
            }
            if (item.type == 1) {
                logSourcedEvent("delete", "click", "font")
            } else {
                logSimpleEvent("font_color", "click")
            }
        }
    }

    /**
     * When the view model signals a refresh, a paused activity only flags the reload for
     * handleBottomAd at the next resume, while a visible one reloads at once.
     */
    private fun initBottomAd() {
        AdManager.showAdAtPlacement(this, "SetupSuccessfullyNative", "left_top")
        adViewModel.timeToRefresh.observe(this) {
            if (it) {
                if (isPaused) {
                    needLoadNativeBannerAd = true
                } else {
                    loadBottomAd()
                }
            }
        }
    }

    /**
     * VIP users get no request, and the flag is cleared only when a load actually starts.
     */
    private fun loadBottomAd() {
        if (!SubscribeManager.isVip()) {
            adViewModel.loadNativeAd("detailNative", binding.adContainer)
            needLoadNativeBannerAd = false
        }
    }

    /**
     * The save button and the unlock panel are shown one at a time: save appears when the caller
     * passes true or the user is VIP.
     */
    private fun initBottomButton(isUnlockAll: Boolean = false) {
        if (isUnlockAll || SubscribeManager.isVip()) {
            binding.tvSave.visibility = View.VISIBLE
            binding.layoutUnlock.llUnlock.visibility = View.GONE
        } else {
            binding.tvSave.visibility = View.GONE
            binding.layoutUnlock.llUnlock.visibility = View.VISIBLE
        }
    }

    /**
     * A true state unlocks save even if isVip has not yet changed.
     */
    override fun subscribeStateChange(state: Boolean) {
        super.subscribeStateChange(state)
        initBottomButton(state)
        refreshGemsEntry()
    }

    /**
     * Shows the save button without checking VIP state.
     */
    override fun gemsUnlock() {
        initBottomButton(true)
    }

    /**
     * Builds a fresh bottom sheet each time unless one is already showing, and fills it with
     * gallery images for the size on screen.
     */
    fun showGalleryDialog() {
        if (galleryDialog?.isShowing == true) return
        logSourcedEvent("shortcut", "gallery_show", "shortcut_edit")
        galleryDialog = BaseBottomSheetDialog(this)
        // On API 26 to 28 the sheet's navigation bar is painted black.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            galleryDialog?.window?.navigationBarColor = Color.BLACK
        }
        galleryBinding = DialogBottomSheetGalleryBinding.inflate(layoutInflater)

        galleryDialog?.setContentView(galleryBinding!!.root)
        // The material sheet's own container is made transparent so the layout's background shows.
        galleryDialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            ?.setBackgroundResource(android.R.color.transparent)
        val r1 = Rect()
        val r2 = Rect()
        binding.llCurrentApp.getGlobalVisibleRect(r1)
        if (binding.adContainer.visibility == View.VISIBLE) {
            binding.adContainer.getGlobalVisibleRect(r2)
        } else {
            binding.bottom.getGlobalVisibleRect(r2)
        }
        // Sizes the grid to the band from the bottom of the current-app row to the bottom of the
        // ad, or of the bottom bar when the ad is hidden; with r1.bottom 900 and r2.bottom 1800
        // the grid is 900 px tall.
        val height = r2.bottom - r1.bottom
        galleryBinding?.rvGalleryDialog?.layoutParams?.height = height
        val currentPosition = getCurrentPosition()
        // Size and index are fixed when the sheet opens, so picks apply to that entry even if the
        // carousel moves behind the sheet.
        val size = WidgetManager.sizeFromIndex(currentPosition)
        galleryDialogAdapter = WidgetAdapter(size, "shortcut_edit").apply {
            setOnItemClickListener { adapter, _, position ->
                val params = Bundle()
                params.putString("size", WidgetManager.sizeName(size))
                logEventWithSource("shortcut", "gallery_click", params, "shortcut_edit")
                val item = adapter.getItem(position)
                if (item is WidgetInfo) {
                    try {
                        val widgetInfo =
                            editShortcutWidgetAdapter?.getWidget(currentPosition)

                        // A gallery pick makes img the background source and clears the photos and
                        // color. It then empties the photo slot's path and deselects the
                        // background picker.
                        widgetInfo?.photos = Pair(ArrayList(), 0)
                        widgetInfo?.bgColor = null
                        widgetInfo?.img = item.img
                        if (widgetInfo != null) {
                            editShortcutWidgetAdapter?.setupBg(
                                getRealPosition(),
                                R.id.bgIV,
                                widgetInfo,
                                size
                            )
                        }

                        (bgAdapter.data[1] as BackGroundItem).path = null
                        bgAdapter.selectItemPos = -1
                        bgAdapter.notifyDataSetChanged()

                    } catch (e: Exception) {
                    }
                }

            }
            // Further pages load as the user nears the end, but not while the first page does not
            // fill the grid.
            loadMoreModule.setOnLoadMoreListener(ShortcutAdapterListener(this@EditShortcutWidgetActivity, 2))
            loadMoreModule.isAutoLoadMore = true
            loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        }
        galleryBinding?.rvGalleryDialog?.layoutManager =
            GridLayoutManager(this, if (size == WidgetSize.SMALL) 3 else 2)
        galleryBinding?.rvGalleryDialog?.adapter = galleryDialogAdapter
        galleryDialog?.window?.setDimAmount(0f)
        galleryDialog?.show()
        galleryDialog?.setOnDismissListener(ShortcutDismissListener(this, 1))
        loadGalleryData(false)
    }

    /**
     * Drops the sheet references so the next showGalleryDialog builds a new sheet.
     */
    fun onGalleryDismissed(dialog: DialogInterface) {
        galleryDialog = null
        galleryDialogAdapter = null
        galleryBinding = null
    }

    /**
     * Only the first page shows the loading spinner, and more pages load without it; results
     * arrive through the view model, not as a return value.
     */
    fun loadGalleryData(isLoadMore: Boolean) {
        if (!isLoadMore) {
            galleryBinding?.loading?.visibility = View.VISIBLE
        }
        lifecycleScope.launch {
            widgetViewModel.loadData("photo", isLoadMore)
        }
    }

    private var alertDialogFragment: AlertDialogFragment? = null
    /**
     * Granted storage access goes straight to the picker. On denial, when the system would not
     * show its own rationale, an in-app dialog explains the need, and one that is already showing
     * is not duplicated.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == viewModel.REQUEST_PERMISSION_STORAGE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                viewModel.pickGallery(this)
            } else {
                val permission =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        Manifest.permission.READ_MEDIA_IMAGES
                    } else {
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    }
                val shouldShowRationale =
                    ActivityCompat.shouldShowRequestPermissionRationale(this, permission)
                if (!shouldShowRationale) {
                    if (alertDialogFragment?.dialog?.isShowing == true) return
                    alertDialogFragment =
                        createRationaleDialog(getString(R.string.storage_access_required_photo_widget))
                    alertDialogFragment?.dialog?.setOnDismissListener(ShortcutDismissListener(this, 0))
                }
            }
        }
    }

    /**
     * Lets the next denial create a new rationale dialog.
     */
    fun onPermissionDialogDismissed(dialog: DialogInterface) {
        alertDialogFragment = null
    }

    /**
     * Set at construction, before initView replaces it with the source extra or this same default.
     */
    private var pageSource: String = "widget_detail"

    /**
     * Requests the exit interstitial, then finishes.
     */
    override fun onBackPressed() {
        exitInterstitialAdViewModel.loadInterstitialAd()
        finish()
    }

    override fun getViewBinding() = ActivityEditShortcutWidgetBinding.inflate(layoutInflater)

    override fun onDestroy() {
        // When a push detail was shown, the pending title and message are cleared and the flag is
        // reset before the base teardown.
        if (PushHelper.detailShown) {
            PushHelper.pendingTitle = ""; PushHelper.pendingMessage = ""; PushHelper.detailShown = false
        }
        super.onDestroy()
    }

}
