/*
 * Hosts the editor for a single photo widget. initView reads a WidgetInfo from the launch bundle
 * and keeps it as widgets[0], which the preview adapter shows at position 0. Most editors (photos,
 * gallery, frame, text, font, colour, size, location) change that object, then either rebind the
 * preview or restyle its tvText view directly. New photos go through the picker, UCrop and a
 * decode step before addPhoto stores their path. Interval and order live in fields until save
 * passes them to EditWidgetViewModel.saveWidget. A later refreshFlow emission opens the success
 * screen and finishes; initView must run before any handler, since all of them read widgets[0].
 */
package com.lorvotec.widget.activity

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorvotec.shortcut.ShortCutApplication
import com.lorvotec.shortcut.app.themes.activity.ThemeDismissListener
import com.lorvotec.shortcut.app.vip.VipLauncher
import com.lorvotec.shortcut.common.activity.ThemeSuccessLauncher
import com.lorvotec.shortcut.common.ad.AdManager
import com.lorvotec.shortcut.common.config.RemoteConfigRepository
import com.lorvotec.shortcut.common.dialog.AlertDialogFragment
import com.lorvotec.shortcut.common.extension.createRationaleDialog
import com.lorvotec.shortcut.common.push.PushHelper
import com.lorvotec.shortcut.common.subscribe.SubscribeManager
import com.lorvotec.shortcut.common.utils.SystemUtils
import com.lorvotec.shortcut.common.viewmodel.AutoRefreshBannerNativeAdViewModel
import com.lorvotec.shortcut.common.viewmodel.ExitInterstitialAdViewModel
import com.lorvotec.shortcut.common.widget.CustomDialog
import com.lorvotec.shortcut.common.widget.DialogBuilder
import com.lorvotec.shortcut.common.widget.KeyboardVisibilityCallback
import com.lorvotec.shortcut.common.widget.KeyboardWatcher
import com.lorvotec.shortcut.common.widget.WrapperLinearLayoutManager
import com.lorvotec.shortcut.databinding.ActivityEditWidgetBinding
import com.lorvotec.shortcut.databinding.PopTextLocationBinding
import com.lorvotec.widget.adapter.FontAdapter
import com.lorvotec.widget.adapter.FontColorAdapter
import com.lorvotec.widget.adapter.GalleryAdapter
import com.lorvotec.widget.adapter.PhotoFrameAdapter
import com.lorvotec.widget.adapter.TextLocationAdapter
import com.lorvotec.widget.adapter.WidgetAdapter
import com.lorvotec.widget.adapter.photo.PhotoAdapter
import com.lorvotec.widget.dialog.BaseBottomSheetDialog
import com.lorvotec.widget.dialog.WidgetDetailDialog
import com.lorvotec.widget.manager.WidgetManager
import com.lorvotec.widget.manager.WidgetUpdateHelper
import com.lorvotec.widget.model.Photo
import com.lorvotec.widget.model.PhotoFrame
import com.lorvotec.widget.model.WidgetInfo
import com.lorvotec.widget.model.WidgetSize
import com.lorvotec.widget.viewmodel.EditWidgetViewModel
import com.lorvotec.widget.viewmodel.WidgetsListViewModel
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.callback.BitmapLoadCallback
import com.yalantis.ucrop.model.ExifInfo
import com.yalantis.ucrop.util.BitmapLoadUtils
import dagger.hilt.android.AndroidEntryPoint
import analytics.AnalyticsLogger
import background.FontColorItem
import background.OrderItem
import background.TimeIntervalItem
import app.nativead.NativeAdItem
import widget.dialog.WheelPickerDialog
import repository.GemsRepositoryImpl
import storage.FileStorage
import unnamed.CoinClickLogger
import unnamed.GemsAnimHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.io.File
import widgetheme.icon.wallpaper.widgetsart.R

/**
 * Hilt entry point; the generic base is parameterised with this screen's view binding type, and
 * getViewBinding below supplies that binding.
 */
@AndroidEntryPoint
class EditWidgetActivity : Hilt_EditWidgetActivity<ActivityEditWidgetBinding>() {
    /**
     * Wheel position for the order picker: 0 is the "order" item and 1 the "random" item built in
     * pickOrder; initView seeds it from photoRandom.
     */
    private var orderPos = 0
    /**
     * Index into the five items built in pickTimeInterval; initTimeInterval derives it from the
     * stored interval, and the picker overwrites it on each selection.
     */
    private var timePos = 0

    /**
     * Non-null only while the gallery bottom sheet is open, which lets showGalleryDialog refuse to
     * open a second one; onGalleryDialogDismiss sets it back to null.
     */
    private var bottomSheetDialog: BaseBottomSheetDialog? = null
    /**
     * Adapter of the open gallery sheet; it is null whenever the sheet is closed, because the
     * dismiss handler clears it along with the dialog.
     */
    var galleryDialogAdapter: WidgetAdapter? = null
    /**
     * Holds the storage rationale dialog so that repeated permission denials don't stack copies;
     * onPermissionDialogDismiss clears it.
     */
    private var alertDialogFragment: AlertDialogFragment? = null
    /**
     * Built lazily in showTextDialog and set to null in onTextDialogDismiss, so each opening after
     * a dismiss builds a fresh dialog.
     */
    private var textDialog: CustomDialog? = null
    /**
     * Must be assigned before the refreshFlow handler in initObserves runs, because that handler
     * calls dismissDialog on it and reading an unassigned lateinit throws.
     */
    lateinit var widgetDetailDialog: WidgetDetailDialog

    private val viewModel: EditWidgetViewModel by viewModels()
    private val widgetViewModel: WidgetsListViewModel by viewModels()
    private val adViewModel: AutoRefreshBannerNativeAdViewModel by viewModels()
    /**
     * Uses a custom factory provider instead of the default factory the other view models get.
     */
    private val exitInterstitialAdViewModel: ExitInterstitialAdViewModel by viewModels(factoryProducer = ExitInterstitialAdViewModelFactoryProvider)

    /**
     * Overwritten from the "source" intent extra in initView; it is attached to most analytics
     * events sent from this screen.
     */
    var pageSource = "widget_detail"

    /**
     * Its data starts with a NativeAdItem at index 0, which works as the "add photo" tile; real
     * Photo entries follow from index 1.
     */
    private val photoAdapter by lazy {
        PhotoAdapter()
    }

    val galleryAdapter by lazy {
        GalleryAdapter()
    }

    private val frameAdapter by lazy {
        PhotoFrameAdapter()
    }

    private val fontAdapter by lazy {
        FontAdapter()
    }

    private val fontColorAdapter by lazy {
        FontColorAdapter()
    }

    private val textLocationAdapter by lazy {
        TextLocationAdapter()
    }

    var widgetAdapter: WidgetAdapter? = null

    /**
     * Initial list handed to photoAdapter in initPhotoAdapter; after that the adapter's own data
     * is what changes.
     */
    private val photos: MutableList<Any> = mutableListOf()
    /**
     * After initView it holds exactly one WidgetInfo, the one being edited, and it also backs the
     * preview adapter, so index 0 here is preview position 0.
     */
    val widgets: MutableList<WidgetInfo> = mutableListOf()
    /**
     * Handed to the gallery sheet's adapter each time the sheet opens.
     */
    val galleryList: MutableList<WidgetInfo> = mutableListOf()
    /**
     * Mapped from the "widget_size" int extra by getWidgetSize; it drives crop ratio, crop size,
     * preview layout and gallery grid columns.
     */
    var widgetSize = WidgetSize.SMALL

    /**
     * The defaults 15 and unit 13 match the first picker item (the 15-seconds label), which is
     * also what timePos 0 selects.
     */
    var timeInterval = 15
    private var timeUnit = 13

    /**
     * Photo order flag for saving; only pickOrder and initView change it.
     */
    private var random = false

    /**
     * Gem price from remote config, 50 when the key is absent. It is shown on the gems unlock
     * button and spent by onUnlockPhotoClick.
     */
    private val cost = RemoteConfigRepository.getLong2("photo_coins_count", 50L)
    /**
     * Last VIP state handleBottomAd acted on; comparing against it detects a switch to VIP so the
     * banner can be hidden once.
     */
    private var vipState = false
    /**
     * True until an ad load is issued, and set again when a refresh arrives while the screen is
     * paused; handleBottomAd uses it on resume.
     */
    private var needLoadNativeBannerAd = true

    /**
     * Appends the path to the photo strip and to the widget's photo list, then makes it the
     * preview. Example: photos ([a], 15) with timeInterval 30 becomes ([a, p], 30) and
     * photoPreview p.
     */
    private fun addPhoto(path: String) {
        photoAdapter.addData(Photo(path))
        val widgetInfo = widgets[0]
        // The existing list is mutated in place, or a new list is made when there are no photos;
        // the pair is rebuilt so its second value always carries the current timeInterval.
        widgetInfo.photos = (widgetInfo.photos?.first ?: ArrayList()).apply {
            add(path)
        } to timeInterval
        widgetInfo.photoPreview = path
        notifyPreviewChanged()
    }

    /**
     * Maps the intent's size int: 0 small, 1 medium, 2 large, and any other value falls back to
     * MEDIUM.
     */
    private fun getWidgetSize(size: Int): WidgetSize {
        return when (size) {
            0 -> WidgetSize.SMALL
            1 -> WidgetSize.MEDIUM
            2 -> WidgetSize.LARGE
            else -> WidgetSize.MEDIUM
        }
    }

    /**
     * Runs from onResume. It loads when a load is pending or the container is empty and the user
     * isn't VIP. Otherwise, on a VIP change it records the new state and hides the ad on becoming
     * VIP. Example: vipState false, user now VIP, so the first test fails, the states differ, and
     * the ad is hidden.
     */
    private fun handleBottomAd() {
        val isVip = SubscribeManager.isVip()
        if ((needLoadNativeBannerAd || binding.adContainer.childCount == 0) && !isVip) {
            loadBottomAd()
        } else if (isVip != vipState) {
            vipState = isVip
            if (isVip)
                adViewModel.hideNativeAd(binding.adContainer)
        }
    }

    /**
     * Shows a placement ad once and observes the refresh timer. A refresh that fires while paused
     * is only flagged, so handleBottomAd performs it on the next resume.
     */
    private fun initBottomAd() {
        AdManager.showAdAtPlacement(this, "SetupSuccessfullyNative", "left_top")
        with(adViewModel.timeToRefresh) {
            observe(this@EditWidgetActivity) { shouldRefresh ->
                if (shouldRefresh) {
                    if (isPaused) {
                        needLoadNativeBannerAd = true
                    } else {
                        loadBottomAd()
                    }
                }
            }
        }
    }

    /**
     * Shows the save button when gems were spent or the user is VIP, and otherwise the unlock bar.
     * Calling it with false still re-checks VIP through SubscribeManager.
     */
    private fun initBottomButton(isGemsUnlock: Boolean = false) {
        if (isGemsUnlock || SubscribeManager.isVip()) {
            binding.tvSave.isVisible = true
            binding.layoutUnlock.llUnlock.isVisible = false
        } else {
            binding.tvSave.isVisible = false
            binding.layoutUnlock.llUnlock.isVisible = true
        }
    }

    /**
     * Turns the stored font name into a list index. The when-branches must follow the order of the
     * list passed to setList below. Example: "damion" gives 3, and list[3] is "damion"; an empty
     * or unknown name gives 0, the "" entry.
     */
    private fun initFont(widgetInfo: WidgetInfo) {
        val position =
            if (!TextUtils.isEmpty(widgetInfo.font)) {
                when (widgetInfo.font) {
                    "bebas" -> 1
                    "comfortaa" -> 2
                    "damion" -> 3
                    "dm" -> 4
                    "hf_intimate" -> 5
                    "hf_track" -> 6
                    else -> 0
                }
            } else {
                0
            }
        fontAdapter.selectItemPos = position

        binding.rvFont.apply {
            layoutManager = WrapperLinearLayoutManager(this@EditWidgetActivity, RecyclerView.HORIZONTAL, false)
            adapter = fontAdapter
        }
        fontAdapter.setOnItemClickListener(EditWidgetAdapterListener(this, 0))
        fontAdapter.setList(
            listOf(
                "",
                "bebas",
                "comfortaa",
                "damion",
                "dm",
                "hf_intimate",
                "hf_track",
            ),
        )
    }

    /**
     * Moves the highlight, notifying both the old and the new row so both rebind. It stores the
     * font name ("" for position 0) and sets the typeface straight on the preview's visible tvText
     * without a full rebind.
     */
    fun onFontSelected(adapter: BaseQuickAdapter<*, *>, view: View, clickPosition: Int) {
        val lastPosition = fontAdapter.selectItemPos
        fontAdapter.selectItemPos = clickPosition
        fontAdapter.notifyItemChanged(lastPosition)
        fontAdapter.notifyItemChanged(clickPosition)
        val curWidgetInfo = widgets[0]
        curWidgetInfo.font = adapter.getItem(clickPosition) as String?
        val view = widgetAdapter?.getViewByPosition(0, R.id.tvText) as TextView?
        if (view != null) {
            // Errors while loading or applying the typeface are swallowed, so the choice stays
            // stored in widgets[0] even if the preview can't show it.
            try {
                if (view.visibility == View.VISIBLE) {
                    view.setTypeface(WidgetManager.getCachedFont(curWidgetInfo.font), Typeface.NORMAL)
                }
            } catch (e: Exception) {
            }
        }
        AnalyticsLogger.logEventWithSource(
            "text_font",
            "click",
            Bundle().apply {
                putString("font", curWidgetInfo.font)
            },
            pageSource,
        )
    }

    /**
     * Preselects the palette entry whose colour string equals the widget's textColor. If several
     * match, the last one wins because the loop doesn't stop early; if none match, selectItemPos
     * keeps its current value.
     */
    private fun initFontColor(widgetInfo: WidgetInfo) {
        val colorPaletteList = WidgetManager.getColorPalette("photo_edit")
        colorPaletteList.forEachIndexed { index, item ->
            if (TextUtils.equals(widgetInfo.textColor, item.color)) {
                fontColorAdapter.selectItemPos = index
            }
        }
        binding.rvTextColor.apply {
            layoutManager =
                WrapperLinearLayoutManager(this@EditWidgetActivity, RecyclerView.HORIZONTAL, false)
            adapter = fontColorAdapter
        }
        fontColorAdapter.setOnItemClickListener(EditWidgetAdapterListener(this, 9))
        fontColorAdapter.setList(colorPaletteList)
    }

    /**
     * Ignores rows that aren't FontColorItem. The colour goes into widgets[0] first and is then
     * applied to the preview's text view directly.
     */
    fun onFontColorSelected(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position)
        if (item is FontColorItem) {
            val lastPosition = fontColorAdapter.selectItemPos
            fontColorAdapter.selectItemPos = position
            fontColorAdapter.notifyItemChanged(lastPosition)
            fontColorAdapter.notifyItemChanged(position)
            val curWidgetInfo = widgets[0]
            curWidgetInfo.textColor = item.color
            val view = widgetAdapter?.getViewByPosition(0, R.id.tvText) as TextView?
            try {
                // Color.parseColor throws on malformed strings; in that case the preview shows
                // white, while the stored textColor keeps the original string.
                val color = Color.parseColor(curWidgetInfo.textColor)
                view?.setTextColor(color)
            } catch (e: Exception) {
                view?.setTextColor(Color.parseColor("#ffffff"))
            }
            AnalyticsLogger.logEventWithSource(
                "text_color",
                "click",
                Bundle().apply {
                    putString("font_color", curWidgetInfo.textColor)
                },
                pageSource,
            )
        }
    }

    /**
     * Selection comes from the frame's stored pos, and 0 means no frame; that slot is the blank
     * PhotoFrame that loadPhotoFrame inserts at index 0.
     */
    private fun initFrameAdapter(widgetInfo: WidgetInfo, frameList: List<PhotoFrame>) {
        frameAdapter.selectItemPos = widgetInfo.photoFrame?.pos ?: 0
        binding.rvPhotoFrame.apply {
            layoutManager = WrapperLinearLayoutManager(this@EditWidgetActivity, RecyclerView.HORIZONTAL, false)
            adapter = frameAdapter
        }

        frameAdapter.setOnItemClickListener(EditWidgetAdapterListener(this, 7))

        frameAdapter.setList(frameList)
        binding.rvPhotoFrame.apply {
            isVisible = true
        }
        binding.tvPhotoFrame.apply {
            isVisible = true
        }
    }

    /**
     * Position 0 clears the frame and returns before logging. Any other position stores that
     * frame, and its name is logged only when it is non-null.
     */
    fun onFrameSelected(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val lastPosition = frameAdapter.selectItemPos
        frameAdapter.selectItemPos = position
        frameAdapter.notifyItemChanged(lastPosition)
        frameAdapter.notifyItemChanged(position)
        if (position == 0) {
            widgets[0].photoFrame = null
            notifyPreviewChanged()
            return
        }
        val photoFrame = frameAdapter.getItem(position)
        widgets[0].photoFrame = photoFrame
        notifyPreviewChanged()
        val bundle = Bundle()
        val name = photoFrame.name
        if (name != null) {
            bundle.putString("frame", name)
            AnalyticsLogger.logEvent("photo_frame", "click", bundle)
        }
    }

    /**
     * Horizontal strip of gallery images; taps add the image as a photo through
     * onGalleryItemSelected.
     */
    private fun initGallery() {
        binding.rvGallery.apply {
            layoutManager = WrapperLinearLayoutManager(this@EditWidgetActivity, RecyclerView.HORIZONTAL, false)
            adapter = galleryAdapter
        }

        galleryAdapter.setOnItemClickListener(EditWidgetAdapterListener(this, 4))
    }

    fun onGalleryItemSelected(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        AnalyticsLogger.logEventWithSource(
            "edit",
            "gallery_click",
            Bundle().apply {
                putString(
                    "size",
                    WidgetManager.sizeName(widgetSize),
                )
            },
            pageSource,
        )
        // Items without an image path are ignored after the click has been logged.
        val imagePath = galleryAdapter.getItem(position).img
        if (imagePath != null) {
            addPhoto(imagePath)
        }
    }

    /**
     * Called once gems pay for the unlock, which swaps the unlock bar for the save button.
     */
    override fun gemsUnlock() { initBottomButton(true) }

    override fun getSource() = "photo_edit"

    /**
     * Wires the click listeners and starts the collectors on lifecycleScope, so they stop when the
     * activity is destroyed. widgetsList delivers the gallery pages that loadGalleryData requests.
     */
    override fun initObserves() {
        binding.tvTime.setOnClickListener(EditWidgetClickListener(this, 1))

        binding.tvOrder.setOnClickListener(EditWidgetClickListener(this, 2))

        binding.tvSave.setOnClickListener(EditWidgetClickListener(this, 3))

        binding.layoutUnlock.vipUnlock.setOnClickListener(EditWidgetClickListener(this, 4))

        binding.layoutUnlock.gemsUnlock.setOnClickListener(EditWidgetClickListener(this, 5))

        binding.tvGalleryMore.setOnClickListener(EditWidgetClickListener(this, 6))

        lifecycleScope.launch {
            widgetViewModel.widgetsList.collect(EditWidgetCollector(this@EditWidgetActivity, 1))
        }

        // Each emission is taken as a finished save. The count is cast to Int, and a value of any
        // other type throws. The preview widget is passed to the success screen, then the detail
        // dialog is dismissed and this screen finishes.
        WidgetUpdateHelper.refreshFlow.onEach { count ->
            AnalyticsLogger.logSourcedEvent("edit", "add_success", pageSource)
            val selectedWidget =
                widgetAdapter?.data?.get(0) ?: return@onEach
            ThemeSuccessLauncher.startThemeSuccessActivity(
                this,
                selectedWidget,
                count as Int,
                "edit_widget",
            )
            widgetDetailDialog.dismissDialog()
            finish()
        }.launchIn(lifecycleScope)

        // Re-evaluates the bottom button and the gems entry whenever the VIP state changes.
        SubscribeManager.vipStateFlow.onEach { isVip ->
            initBottomButton(isVip)
            refreshGemsEntry()
        }.launchIn(lifecycleScope)

        lifecycleScope.launch {
            GemsAnimHelper.flow.collect(EditWidgetCollector(this@EditWidgetActivity, 0))
        }
    }

    /**
     * Interval, unit and order live in activity fields until this point; the preview adapter is
     * passed so the view model can read the edited widget from it.
     */
    fun onSaveClick(view: View) {
        viewModel.saveWidget(
            this, widgetAdapter, widgetSize, pageSource,
            timeInterval, random, timeUnit
        )
    }

    fun onVipClick(view: View) {
        AnalyticsLogger.logSourcedEvent("subs_entry", "click", "edit_widget")
        VipLauncher.launch(this, "edit_widget")
    }

    /**
     * The Long price is narrowed to Int for spendGems.
     */
    fun onUnlockPhotoClick(view: View) {
        CoinClickLogger.logClick("photo")
        (GemsRepositoryImpl.getInstance() as GemsRepositoryImpl).spendGems(cost.toInt())
    }

    /**
     * Reads the WidgetInfo from a nested bundle under BUNDLE_EXTRA. widgets is filled before any
     * init step because they all read widgets[0]. initTimeInterval runs before photos can be
     * added, since addPhoto pairs paths with timeInterval.
     */
    override fun initView(savedInstanceState: Bundle?) {
        val bundle = intent?.getBundleExtra(BUNDLE_EXTRA)
        val widgetInfo = bundle?.getParcelable<WidgetInfo>("widget_info")

        // Finishing and returning here skips all setup when no widget was passed.
        if (widgetInfo == null) {
            finish()
            return
        }

        binding.layoutUnlock.viewBottom.isVisible = false

        widgets.add(widgetInfo)

        // A missing extra gives 0, so the screen opens as small.
        val size = intent?.getIntExtra("widget_size", 0) ?: 0
        pageSource = intent?.getStringExtra("source") ?: "widget_detail"
        widgetSize = getWidgetSize(size)
        // The label and orderPos both follow photoRandom, so the order picker opens on the saved
        // choice.
        binding.tvOrder.text =
            if (widgetInfo.photoRandom) {
                orderPos = 1
                getString(R.string.random)
            } else {
                orderPos = 0
                getString(R.string.order)
            }

        random = widgetInfo.photoRandom
        setSize(binding.includeTitle.tvTitle, size)
        binding.layoutUnlock.tvGemsUnlock.text = "$cost"
        binding.includeTitle.flBack.setOnClickListener(EditWidgetClickListener(this, 0))

        initTimeInterval(widgetInfo)
        initWidgetAdapter(widgetSize)
        initPhotoAdapter(widgetInfo)
        initGallery()
        loadPhotoFrame(widgetInfo)
        initBottomButton()
        initText(widgetInfo)
        initTextSize(widgetInfo)
        initFontColor(widgetInfo)
        initFont(widgetInfo)
        loadGalleryData(false)
        initBottomAd()

        val sizeBundle =
            Bundle().apply {
                putString(
                    "size",
                    WidgetManager.sizeName(widgetSize),
                )
            }
        // Both a "click" and a "show" event are logged, each carrying the same size bundle.
        AnalyticsLogger.logEventWithSource(
            "edit",
            "click",
            sizeBundle,
            pageSource,
        )
        AnalyticsLogger.logEventWithSource(
            "edit",
            "show",
            sizeBundle,
            pageSource,
        )
    }

    /**
     * Handles two stages. A gallery pick result starts UCrop; a crop result with an output URI
     * goes to setImageUri, and otherwise a toast is shown and "no" is logged.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        val resultUri = data?.data
        when (resultCode) {
            Activity.RESULT_OK ->
                if (viewModel.REQUEST_CODE_GALLERY == requestCode && resultUri != null) {
                    startCrop(resultUri)
                } else if (requestCode == UCrop.REQUEST_CROP && data != null) {
                    val imageUri: Uri? = UCrop.getOutput(data) // 输出
                    if (imageUri == null) {
                        // Failure to show the toast is swallowed so the result handling goes on to
                        // log the event.
                        try {
                            Toast.makeText(ShortCutApplication.instance, R.string.cropped_failed, Toast.LENGTH_SHORT).show()
                        } catch (e: Exception) {
                        }
                        AnalyticsLogger.logSourcedEvent("edit_crop", "no", pageSource)
                    } else {
                        setImageUri(imageUri)
                        AnalyticsLogger.logSourcedEvent("edit_crop", "yes", pageSource)
                    }
                }

            // UCrop reports its own errors with this result code; the toast and log only happen
            // when an intent came back.
            UCrop.RESULT_ERROR ->
                if (data != null) {
                    try {
                        Toast.makeText(ShortCutApplication.instance, R.string.cropped_failed, Toast.LENGTH_SHORT).show()
                    } catch (e: Exception) {
                    }
                    AnalyticsLogger.logSourcedEvent("edit_crop", "no", pageSource)
                }

            else -> {}
        }
    }

    /**
     * super isn't called; the exit interstitial is requested, the view model gets the photo strip
     * to discard changes, and the activity finishes itself.
     */
    override fun onBackPressed() {
        exitInterstitialAdViewModel.loadInterstitialAd()
        AnalyticsLogger.logSourcedEvent("edit", "close", pageSource)
        viewModel.discardAndFinish(photoAdapter)
        finish()
    }

    /**
     * Clears the pending push title and message only when the detail flag is set, and resets the
     * flag so the clearing happens once.
     */
    override fun onDestroy() {
        if (PushHelper.detailShown) {
            PushHelper.pendingTitle = ""
            PushHelper.pendingMessage = ""
            PushHelper.detailShown = false
        }
        super.onDestroy()
    }

    /**
     * On a grant the picker opens at once. On a denial the permission checked depends on the API
     * level, because Android 13 and later use READ_MEDIA_IMAGES for photos.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == viewModel.REQUEST_PERMISSION_STORAGE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                viewModel.pickGallery(this)
            } else {
                val permissionToCheck =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        Manifest.permission.READ_MEDIA_IMAGES
                    } else {
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    }
                // After "don't ask again" the platform reports no rationale needed, so the app's
                // own dialog is the only remaining prompt; when a rationale is reported, nothing
                // is shown.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissionToCheck)) {
                    // Skips creating a second dialog while one is already visible.
                    if (!(alertDialogFragment?.dialog?.isShowing == true)) {
                        val content = getString(R.string.storage_access_required_photo_widget)
                        alertDialogFragment = createRationaleDialog(content)
                        alertDialogFragment?.dialog?.setOnDismissListener(EditWidgetDismissListener(this, 1))
                    }
                }
            }
        }
    }

    fun onPermissionDialogDismiss(dialog: DialogInterface) {
        alertDialogFragment = null
    }

    override fun onResume() {
        super.onResume()
        handleBottomAd()
    }

    /**
     * Crops the picked image into a new file named by the current millisecond in the "photo"
     * storage directory; the name has no extension. The output is JPEG at quality 90, capped at
     * the widget's pixel dimensions.
     */
    fun startCrop(imageUri: Uri) {
        // Sets the application's skipNextAdOpen flag before UCrop's activity takes over.
        ShortCutApplication.instance.skipNextAdOpen = true
        val destUri =
            Uri.fromFile(
                File(FileStorage.getDirectory(ShortCutApplication.instance, "photo"), "${System.currentTimeMillis()}"),
            )

        // 使用小组件的实际尺寸进行裁剪
        val (fullWidth, fullHeight) = WidgetManager.getWidgetDimensions(widgetSize)
        // Medium widgets crop at 1 : 0.5, twice as wide as tall; small and large crop square.
        val aspectRatioY = if (WidgetSize.MEDIUM == widgetSize) 0.5f else 1f

        UCrop
            .of(imageUri, destUri)
            .withAspectRatio(1f, aspectRatioY)
            .withOptions(
                UCrop.Options().apply {
                    setCompressionFormat(Bitmap.CompressFormat.JPEG)
                    setCompressionQuality(90)
                },
            ).withMaxResultSize(fullWidth, fullHeight)
            .start(this)
        AnalyticsLogger.logSourcedEvent("edit_crop", "show", pageSource)
    }

    override fun getViewBinding(): ActivityEditWidgetBinding =
        ActivityEditWidgetBinding.inflate(layoutInflater)

    /**
     * Slot 0 is the NativeAdItem picker tile; the widget's existing photos follow and are each
     * registered with the view model's cache.
     */
    private fun initPhotoAdapter(widgetInfo: WidgetInfo) {
        binding.rvPhotos.apply {
            layoutManager = WrapperLinearLayoutManager(this@EditWidgetActivity, RecyclerView.HORIZONTAL, false)
            adapter = photoAdapter
        }

        photos.add(NativeAdItem())

        widgetInfo.photos?.first?.forEach {
            photos.add(Photo(it))
            viewModel.addCachePhoto(it)
        }
        photoAdapter.setList(photos)

        photoAdapter.setOnItemClickListener(EditWidgetAdapterListener(this, 1))

        // Item taps and delete-icon taps go to separate listeners; the delete icon is registered
        // as a child click view.
        photoAdapter.addChildClickViewIds(R.id.ivDel)
        photoAdapter.setOnItemChildClickListener(EditWidgetAdapterListener(this, 1))
    }

    /**
     * The tile at index 0 opens the picker; a Photo becomes the preview. Other item types do
     * nothing.
     */
    fun onPhotoItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val photo = adapter.data[position]
        if (photo is NativeAdItem) {
            AnalyticsLogger.logSourcedEvent("edit", "album_click", pageSource)
            viewModel.pickGallery(this)
            return
        }
        if (photo is Photo) {
            AnalyticsLogger.logSourcedEvent("edit", "preview_click", pageSource)
            widgets[0].photoPreview = photo.img
            notifyPreviewChanged()
        }
    }

    /**
     * Removes the photo from the strip and from the widget. An emptied list makes photos null, so
     * the widget carries no interval pair. The preview refreshes if the removed photo was the
     * preview, or if it was the first photo and no preview is set.
     */
    fun onPhotoDeleteClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (val photo = photoAdapter.getItem(position)) {
            is Photo -> {
                AnalyticsLogger.logSourcedEvent("edit", "photo_delete", pageSource)
                photoAdapter.removeAt(position)
                val widgetInfo = widgets[0]
                val photoList = widgetInfo.photos?.first
                photoList?.remove(photo.img)

                if (!photoList.isNullOrEmpty()) {
                    // The remaining list is paired again with the current timeInterval.
                    widgetInfo.photos = photoList to timeInterval
                } else {
                    widgetInfo.photos = null
                }

                when {
                    photo.img == widgetInfo.photoPreview -> {
                        widgetInfo.photoPreview = null
                        notifyPreviewChanged()
                    }

                    position == 1 -> {
                        if (widgetInfo.photoPreview.isNullOrEmpty()) {
                            notifyPreviewChanged()
                        }
                    }
                }
                // Tells the view model which path was removed in this session.
                viewModel.addRemovePhoto(photo.img)
            }

            else -> {}
        }
    }

    /**
     * Shows a placeholder when the widget has no text; showTextDialog compares against this same
     * string to decide whether to prefill.
     */
    private fun initText(widgetInfo: WidgetInfo) {
        if (TextUtils.isEmpty(widgetInfo.text)) {
            binding.tvEnterText.text = getString(R.string.photo_please_enter_text)
        } else {
            binding.tvEnterText.text = widgetInfo.text
        }

        binding.tvEnterText.setOnClickListener(EditWidgetClickListener(this, 8))
        binding.tvTextLocation.setOnClickListener(EditWidgetClickListener(this, 9))
    }

    fun onTextLocationClick(view: View) {
        showTextLocation()
        AnalyticsLogger.logSourcedEvent("text_location", "click", pageSource)
    }

    /**
     * The seek bar is offset by 10 sp: a textSize of 14.7 gives progress 4 (toInt truncates), and
     * progress 4 stores 14.0.
     */
    private fun initTextSize(widgetInfo: WidgetInfo) {
        binding.sbTextSize.progress = widgetInfo.textSize.minus(10).toInt()
        binding.sbTextSize.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean,
                ) {
                    val tvText =
                        widgetAdapter?.getViewByPosition(0, R.id.tvText) as? TextView
                    // The size is only stored and applied while the preview's text view is
                    // visible.
                    if (tvText?.isVisible == true) {
                        widgets[0].textSize = progress.plus(10).toFloat()
                        tvText.setTextSize(
                            TypedValue.COMPLEX_UNIT_SP,
                            widgets[0].textSize,
                        )
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {}

                override fun onStopTrackingTouch(seekBar: SeekBar?) {}
            },
        )
    }

    /**
     * Stored unit and interval are adopted only when the widget already has photos; otherwise the
     * field defaults (15, 13) remain.
     */
    private fun initTimeInterval(widgetInfo: WidgetInfo) {
        if (!widgetInfo.photos?.first.isNullOrEmpty()) {
            timeUnit = widgetInfo.timeUnit
            timeInterval = widgetInfo.photos?.second ?: 15
        }

        // Maps to the item order in pickTimeInterval: 15 and 30 under unit 13 are 0 and 1; 1, 5
        // and 30 under unit 12 are 2, 3 and 4. Anything else gives 0. Example: unit 12 with
        // interval 5 gives 3.
        timePos =
            if (12 == timeUnit) {
                when (timeInterval) {
                    1 -> 2
                    5 -> 3
                    30 -> 4
                    else -> 0
                }
            } else {
                when (timeInterval) {
                    15 -> 0
                    30 -> 1
                    else -> 0
                }
            }

        // Unit 12 gets a minute label, plural when the interval is above 1; any other unit gets
        // the seconds label.
        if (12 == timeUnit) {
            if (timeInterval > 1) {
                binding.tvTime.text =
                    getString(
                        R.string.minutes,
                        timeInterval.toString(),
                    )
            } else {
                binding.tvTime.text =
                    getString(
                        R.string.minute,
                        timeInterval.toString(),
                    )
            }
        } else {
            binding.tvTime.text =
                getString(R.string.seconds, timeInterval.toString())
        }
    }

    /**
     * The preview list holds the single edited widget, so position 0 is the item that
     * notifyPreviewChanged and getViewByPosition(0, ...) address.
     */
    private fun initWidgetAdapter(size: WidgetSize) {
        widgetAdapter = WidgetAdapter(size, "edit_widget")
        widgetAdapter?.setList(widgets)
        binding.rvWidget.apply {
            setHasFixedSize(true)
            adapter = widgetAdapter
            layoutManager = WrapperLinearLayoutManager(this@EditWidgetActivity)
        }
    }

    /**
     * Clears the pending flag only after a load has actually been requested.
     */
    private fun loadBottomAd() {
        if (SubscribeManager.isVip()) return
        adViewModel.loadNativeAd("detailNative", binding.adContainer)
        needLoadNativeBannerAd = false
    }

    /**
     * Requests the "photo" category; the results arrive through the widgetsList collector set up
     * in initObserves.
     */
    fun loadGalleryData(isLoadMore: Boolean) {
        lifecycleScope.launch {
            widgetViewModel.loadData("photo", isLoadMore)
        }
    }

    /**
     * Frames come from a JSON array in remote config. A blank value returns early and leaves the
     * frame row as the layout defines it; an empty parse result or any exception hides the row and
     * its title.
     */
    private fun loadPhotoFrame(widgetInfo: WidgetInfo) {
        val jsonData = RemoteConfigRepository.getString2("photo_frame", "")
        if (TextUtils.isEmpty(jsonData)) {
            return
        }

        lifecycleScope.launch {
            try {
                // Gson parsing runs on the IO dispatcher; the result returns to the lifecycle
                // coroutine for the UI work.
                val frameConfig =
                    async(Dispatchers.IO) {
                        Gson().fromJson<ArrayList<PhotoFrame>>(
                            jsonData,
                            object : TypeToken<ArrayList<PhotoFrame>>() {}.type,
                        )
                    }.await()
                // Gson can return null, for example for the JSON literal null, so both null and
                // empty are treated as having no frames.
                if (frameConfig.isNullOrEmpty()) {
                    binding.rvPhotoFrame.apply {
                        isVisible = false
                    }
                    binding.tvPhotoFrame.apply {
                        isVisible = false
                    }
                    return@launch
                }
                // The blank PhotoFrame at index 0 is the "no frame" choice that onFrameSelected
                // handles by clearing the frame.
                frameConfig.add(0, PhotoFrame())
                initFrameAdapter(widgetInfo, frameConfig)
                viewModel.preloadFrames(frameConfig)
            } catch (e: Exception) {
                binding.rvPhotoFrame.apply {
                    isVisible = false
                }
                binding.tvPhotoFrame.apply {
                    isVisible = false
                }
            }
        }
    }

    /**
     * RecyclerView throws when notified during layout or scrolling, so a failure falls back to a
     * full data-set refresh.
     */
    private fun notifyPreviewChanged() {
        try {
            widgetAdapter?.notifyItemChanged(0)
        } catch (e: Exception) {
            widgetAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Two fixed choices whose boolean feeds random; the wheel opens at orderPos and records the
     * new position on every selection.
     */
    fun pickOrder() {
        AnalyticsLogger.logSourcedEvent("edit", "order_show", pageSource)
        val list = mutableListOf<OrderItem>()
        val item =
            OrderItem(
                getString(R.string.order),
                false,
            )
        list.add(item)

        val item2 =
            OrderItem(
                getString(R.string.random),
                true,
            )
        list.add(item2)

        val dialog =
            WheelPickerDialog(this).apply {
                setInternalItems(list)
                internalDefaultPosition = orderPos
                onInternalSelectedListener { position, selected ->
                    orderPos = position
                    if (selected is OrderItem) {
                        random = selected.random
                        binding.tvOrder.text = selected.title
                        AnalyticsLogger.logEventWithSource(
                            "edit",
                            "order_save",
                            Bundle().apply {
                                putString(
                                    "order",
                                    selected.title,
                                )
                            },
                            pageSource,
                        )
                    }
                }
                wheelLayout.wheelView.setStyle(R.style.WheelDefault)
            }

        dialog.show()
    }

    /**
     * The five items must keep this order, because initTimeInterval computes timePos from the same
     * sequence.
     */
    fun pickTimeInterval() {
        AnalyticsLogger.logSourcedEvent("edit", "time_show", pageSource)
        val list = mutableListOf<TimeIntervalItem>()
        val item =
            TimeIntervalItem(
                getString(R.string.seconds, "15"),
                15,
                13,
            )
        list.add(item)

        val item2 =
            TimeIntervalItem(
                getString(R.string.seconds, "30"),
                30,
                13,
            )
        list.add(item2)

        val item3 =
            TimeIntervalItem(
                getString(R.string.minute, "1"),
                1,
                12,
            )
        list.add(item3)

        val item4 =
            TimeIntervalItem(
                getString(R.string.minutes, "5"),
                5,
                12,
            )
        list.add(item4)

        val item5 =
            TimeIntervalItem(
                getString(R.string.minutes, "30"),
                30,
                12,
            )
        list.add(item5)

        val dialog =
            WheelPickerDialog(this).apply {
                setInternalItems(list)
                internalDefaultPosition = timePos
                onInternalSelectedListener { position, selected ->
                    timePos = position

                    if (selected is TimeIntervalItem) {
                        timeInterval = selected.interval
                        timeUnit = selected.unit
                        binding.tvTime.text = selected.title
                        AnalyticsLogger.logEventWithSource(
                            "edit",
                            "time_save",
                            Bundle().apply {
                                putString(
                                    "time",
                                    selected.title,
                                )
                            },
                            pageSource,
                        )
                    }
                }
                wheelLayout.wheelView.setStyle(R.style.WheelDefault)
            }

        dialog.show()
    }

    /**
     * Decodes the cropped file within the widget's dimensions in the background. The bitmap itself
     * is unused; on success the input path is what addPhoto stores, and on failure the crop-failed
     * toast appears.
     */
    private fun setImageUri(imageUri: Uri) {
        val (fullWidth, fullHeight) = WidgetManager.getWidgetDimensions(widgetSize)

        BitmapLoadUtils.decodeBitmapInBackground(
            this,
            imageUri,
            null,
            fullWidth,
            fullHeight,
            object : BitmapLoadCallback {
                override fun onBitmapLoaded(
                    bitmap: Bitmap,
                    exifInfo: ExifInfo,
                    imageInputPath: String,
                    imageOutputPath: String?
                ) {
                    addPhoto(imageInputPath)
                }

                override fun onFailure(e: Exception) {
                    try {
                        Toast.makeText(ShortCutApplication.instance, R.string.cropped_failed, Toast.LENGTH_SHORT).show()
                    } catch (e: Exception) {
                    }
                }
            },
        )
    }

    /**
     * Title label for the size int; unknown values show the small label.
     */
    private fun setSize(view: TextView, size: Int) {
        when (size) {
            0 -> view.text = view.context.getString(R.string.widget_small)
            1 -> view.text = view.context.getString(R.string.widget_medium)
            2 -> view.text = view.context.getString(R.string.widget_large)
            else -> view.text = view.context.getString(R.string.widget_small)
        }
    }

    /**
     * Opens at most one gallery sheet. The list height is the visible height of the scroll view
     * plus the ad container plus 25 dp. Example: 900 px + 150 px + 75 px (25 dp at density 3) =
     * 1125 px.
     */
    fun showGalleryDialog() {
        if (bottomSheetDialog?.isShowing == true) return
        AnalyticsLogger.logSourcedEvent("edit", "gallery_show", pageSource)
        val dialog = BaseBottomSheetDialog(this)
        bottomSheetDialog = dialog
        dialog.apply {
            // Only Android 8.0 to 9 get a black navigation bar here.
            if (Build.VERSION.SDK_INT in (Build.VERSION_CODES.O..Build.VERSION_CODES.P)) {
                window?.navigationBarColor = Color.BLACK
            }
            val contentView = View.inflate(this@EditWidgetActivity, R.layout.dialog_bottom_sheet_gallery, null)
            setContentView(contentView)
            val bottomSheet = findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.setBackgroundResource(android.R.color.transparent)
            val rvDialog = contentView.findViewById<View>(R.id.rvGalleryDialog) as RecyclerView
            val rect = Rect()
            val rect2 = Rect()
            binding.scrollView.getGlobalVisibleRect(rect)
            binding.adContainer.getGlobalVisibleRect(rect2)
            rvDialog.layoutParams.height =
                rect.bottom - rect.top + rect2.bottom - rect2.top + SystemUtils.dipToPxFloat(25).toInt()
            galleryDialogAdapter =
                WidgetAdapter(widgetSize, "edit_widget").apply {
                    setOnItemClickListener(EditWidgetAdapterListener(this@EditWidgetActivity, 5))
                }
            rvDialog.apply {
                // Small widgets fit three per row and the other sizes two.
                layoutManager = GridLayoutManager(this@EditWidgetActivity, if (widgetSize == WidgetSize.SMALL) 3 else 2)
                adapter = galleryDialogAdapter
            }
            // Paging loads automatically, but not while the first page doesn't fill the list.
            galleryDialogAdapter?.loadMoreModule?.run {
                setOnLoadMoreListener(EditWidgetAdapterListener(this@EditWidgetActivity, 5))
                isAutoLoadMore = true
                isEnableLoadMoreIfNotFullPage = false
            }

            window?.setDimAmount(0.0f)
            show()
            // The list is set after show(), and the dismiss listener clears both references.
            galleryDialogAdapter?.setList(galleryList)
            setOnDismissListener(EditWidgetDismissListener(this@EditWidgetActivity, 0))
        }
    }

    /**
     * Rows that aren't WidgetInfo, or that have no image path, are ignored after logging.
     */
    fun onGalleryDialogItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        AnalyticsLogger.logEventWithSource(
            "edit",
            "gallery_click",
            Bundle().apply {
                putString(
                    "size",
                    WidgetManager.sizeName(widgetSize),
                )
            },
            pageSource,
        )
        val imagePath =
            (adapter.getItem(position) as? WidgetInfo)?.img ?: return
        addPhoto(imagePath)
    }

    fun onGalleryDialogDismiss(dialog: DialogInterface) {
        bottomSheetDialog = null
        galleryDialogAdapter = null
    }

    /**
     * Does nothing while the dialog is showing or the activity is finishing. The dialog is reused
     * only until it is dismissed; the dismiss handler nulls it, so the next call builds a new one
     * with fresh listeners.
     */
    fun showTextDialog() {
        if (textDialog?.isShowing == true || isFinishing) return

        if (textDialog == null) {
            val builder = DialogBuilder(this)
            builder.inflateContent(R.layout.dialog_photo_text)
            builder.style = R.style.Edit_Dialog
            builder.width = SystemUtils.screenWidth
            builder.height = SystemUtils.getScreenHeight()
            builder.setClickListener(R.id.cancel, EditWidgetClickListener(this, 7))
            textDialog = builder.create()
        }

        textDialog?.setOnKeyListener(EditWidgetKeyListener())

        val contentView = textDialog?.findViewInContent(R.id.etText) as EditText?
        val tvCount = textDialog?.findViewInContent(R.id.tvCount) as TextView?
        if (contentView != null) {
            contentView.addTextChangedListener(CharCounterWatcher(contentView, tvCount))
        }
        val rlContainer = textDialog?.findViewInContent(R.id.rlContainer) as RelativeLayout?
        val keyboardHelper = KeyboardWatcher(this)
        // Hides the container while the keyboard is up and restores it when the keyboard closes.
        keyboardHelper.callback = KeyboardVisibilityCallback { keyboardShown ->
            if (keyboardShown) {
                rlContainer?.isVisible = false
            } else {
                rlContainer?.isVisible = true
            }
        }

        // Prefills with the current text unless the label shows the placeholder, and puts the
        // cursor at the end.
        if (!TextUtils.isEmpty(binding.tvEnterText.text) && !TextUtils.equals(
                binding.tvEnterText.text,
                getString(R.string.photo_please_enter_text),
            )
        ) {
            contentView?.setText(binding.tvEnterText.text)
            contentView?.setSelection(binding.tvEnterText.text.length)
        }

        textDialog
            ?.findViewInContent(R.id.ok)
            ?.setOnClickListener { onTextDialogOk(contentView) }

        // On Android 8.0 and 8.1 only, the text field is drawn with a software layer.
        if ((Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) &&
            contentView != null
        ) {
            contentView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }

        textDialog?.show()

        // The dismiss listener gets the keyboard watcher so that onTextDialogDismiss can
        // unregister it.
        textDialog?.setOnDismissListener(ThemeDismissListener(3, this, keyboardHelper))

        contentView?.requestFocus()

        AnalyticsLogger.logSourcedEvent("text_popup", "show", pageSource)
    }

    /**
     * Nulls the cached dialog so the next showTextDialog builds it again.
     */
    fun onTextDialogDismiss(keyboardHelper: KeyboardWatcher, dialog: DialogInterface) {
        textDialog = null
        keyboardHelper.unregister()
    }

    fun onTextDialogCancel(view: View) {
        AnalyticsLogger.logSourcedEvent("text_popup", "cancel", pageSource)
        textDialog?.dismiss()
    }

    /**
     * Stores trimmed text; an empty result brings back the placeholder label, and the preview is
     * rebound before the dialog closes.
     */
    internal fun onTextDialogOk(contentView: EditText?) {
        val curWidgetInfo = widgets[0]
        curWidgetInfo.text = contentView?.text.toString().trim()
        if (TextUtils.isEmpty(curWidgetInfo.text)) {
            binding.tvEnterText.text = getString(R.string.photo_please_enter_text)
        } else {
            binding.tvEnterText.text = curWidgetInfo.text
        }
        notifyPreviewChanged()
        textDialog?.dismiss()
        AnalyticsLogger.logSourcedEvent("text_popup", "ok", pageSource)
    }

    /**
     * Shows a 3 by 3 grid of gravities in row-major order, from top-start to bottom-end, anchored
     * below the location button. The local binding shadows the activity's, hence this.binding for
     * the anchor.
     */
    private fun showTextLocation() {
        val widgetInfo = widgets[0]
        val binding = PopTextLocationBinding.inflate(layoutInflater)
        val popupWindow =
            PopupWindow(binding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
                // A background drawable lets outside touches dismiss the popup on older Android
                // versions.
                setBackgroundDrawable(BitmapDrawable())
                isFocusable = true
                isOutsideTouchable = true
            }

        val dataList =
            mutableListOf<Int>().apply {
                add(Gravity.TOP or Gravity.START)
                add(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
                add(Gravity.TOP or Gravity.END)
                add(Gravity.CENTER_VERTICAL or Gravity.START)
                add(Gravity.CENTER_VERTICAL or Gravity.CENTER_HORIZONTAL)
                add(Gravity.CENTER_VERTICAL or Gravity.END)
                add(Gravity.BOTTOM or Gravity.START)
                add(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
                add(Gravity.BOTTOM or Gravity.END)
            }
        // Preselects the cell that equals the stored gravity; with no match the adapter keeps its
        // previous selection.
        dataList.forEachIndexed { index, i ->
            if (i == widgetInfo.textGravity) {
                textLocationAdapter.selectItemPos = index
            }
        }
        binding.rvTextLocation.layoutManager = GridLayoutManager(this, 3)
        binding.rvTextLocation.adapter = textLocationAdapter

        textLocationAdapter.setOnItemClickListener(EditWidgetAdapterListener(this, 3))
        textLocationAdapter.setList(dataList)
        popupWindow.showAsDropDown(this.binding.tvTextLocation)
    }

    /**
     * Stores the chosen gravity (START when the item is null) and applies it straight to the
     * preview's text view without a rebind.
     */
    fun onTextLocationSelected(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val lastSelectPos = textLocationAdapter.selectItemPos
        textLocationAdapter.selectItemPos = position
        textLocationAdapter.notifyItemChanged(lastSelectPos)
        textLocationAdapter.notifyItemChanged(position)
        val curWidgetInfo = widgets[0]
        curWidgetInfo.textGravity = adapter.getItem(position) as Int? ?: Gravity.START
        val view =
            widgetAdapter?.getViewByPosition(0, R.id.tvText)
        (view as? TextView)?.gravity = curWidgetInfo.textGravity
    }

    companion object {
        /**
         * Key of the nested bundle that initView reads the WidgetInfo from.
         */
        const val BUNDLE_EXTRA = "bundle_extra"

        /**
         * Returns true only for the back key; in a dialog key listener, true means the event is
         * consumed.
         */
        fun onTextDialogKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean = keyCode == KeyEvent.KEYCODE_BACK
    }
}
