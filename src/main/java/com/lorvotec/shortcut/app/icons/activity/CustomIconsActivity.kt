/*
 * Lets the user build custom app icons as a list of rows, each tied to an app picked from an
 * app-list dialog, where a row's image can be chosen from the gallery and cropped square, its name
 * edited, or the row deleted. A tap on a row control goes through handleItemChildClick, which
 * stores the row index in customPos. The later crop-decode callback and the rename dialog both
 * read that index, so it must be set before either flow starts. An image pick runs from a
 * permission check to the document picker, then to UCrop, then to a background decode, and ends
 * with an adapter update. The activity also keeps a bottom native or banner ad that reloads on
 * refresh ticks and on resume for non-VIP users, and it asks for confirmation before exiting.
 */
package com.lorvotec.shortcut.app.icons.activity

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorvotec.shortcut.ShortCutApplication
import com.lorvotec.shortcut.app.applist.viewmodel.AppListViewModel
import com.lorvotec.shortcut.app.icons.adapter.CustomIconAdapter
import com.lorvotec.shortcut.app.icons.viewmodel.ChangeIconViewModel
import com.lorvotec.shortcut.common.ad.AdManager
import com.lorvotec.shortcut.common.dialog.AlertDialogFragment
import com.lorvotec.shortcut.common.extension.createRationaleDialog
import com.lorvotec.shortcut.common.subscribe.SubscribeManager
import com.lorvotec.shortcut.common.utils.ActivityTracker
import com.lorvotec.shortcut.common.utils.PermissionIntentUtils
import com.lorvotec.shortcut.common.utils.SystemUtils
import com.lorvotec.shortcut.common.viewmodel.AutoRefreshNativeBannerAdViewModel
import com.lorvotec.shortcut.common.viewmodel.AutoRefreshNativeBannerAdViewModelFactory
import com.lorvotec.shortcut.common.widget.CustomDialog
import com.lorvotec.shortcut.common.widget.DialogBuilder
import com.lorvotec.shortcut.common.widget.KeyboardVisibilityCallback
import com.yalantis.ucrop.callback.BitmapLoadCallback
import com.yalantis.ucrop.model.ExifInfo
import com.lorvotec.shortcut.common.widget.KeyboardWatcher
import com.lorvotec.shortcut.databinding.ActivityCustomIconsBinding
import com.lorvotec.shortcut.databinding.DialogCustomIconEditNameBinding
import com.lorvotec.shortcut.databinding.ItemCustomAddBinding
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.util.BitmapLoadUtils
import analytics.AnalyticsLogger
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import storage.FileStorage
import widgetheme.icon.wallpaper.widgetsart.R
import java.io.File

@AndroidEntryPoint
class CustomIconsActivity : Hilt_CustomIconsActivity<ActivityCustomIconsBinding>() {
    /**
     * Last subscription state seen by handleBottomAd, so the ad is hidden only once when the state
     * turns to VIP; it starts as false.
     */
    private var vipState = false

    /**
     * Request code for the media or storage permission request, matched in
     * onRequestPermissionsResult.
     */
    val REQUEST_PERMISSION_STORAGE = 1001
    /**
     * Request code for the document picker, matched in onActivityResult.
     */
    val REQUEST_CODE_GALLERY = 1002

    val viewModel: ChangeIconViewModel by viewModels()
    private val applistViewModel: AppListViewModel by viewModels()
    /**
     * One adapter instance is created on first use and shared by initAdapter, the flow observers
     * and every callback below.
     */
    val customIconAdapter: CustomIconAdapter by lazy { CustomIconAdapter() }

    /**
     * The factory is given the ad slot name "bottomNativeOrBanner" and null.
     */
    private val adViewModel: AutoRefreshNativeBannerAdViewModel by viewModels {
        AutoRefreshNativeBannerAdViewModelFactory("bottomNativeOrBanner", null)
    }

    private var editNameDialog: CustomDialog? = null
    /**
     * True means the next onResume should load the bottom ad. It is set when a refresh tick
     * arrives while paused or when the ad is clicked, and cleared after a load. It starts as true
     * so the first resume loads an ad.
     */
    private var needLoadNativeBannerAd = true

    /**
     * Index of the adapter row last touched; the image and name flows write to this row when they
     * finish.
     */
    var customPos = 0
    var installImg: String? = null
    /**
     * Rationale dialog currently on screen, or null. It is cleared on dismiss so repeated denials
     * do not stack dialogs.
     */
    var alertDialogFragment: AlertDialogFragment? = null

    override fun getViewBinding(): ActivityCustomIconsBinding {
        return ActivityCustomIconsBinding.inflate(layoutInflater)
    }

    /**
     * The view model gets its activity before the adapter is set up, and the adapter is attached
     * before refreshUi reads its data.
     */
    override fun initView(savedInstanceState: Bundle?) {
        binding.includeTitle.tvTitle.text = getString(R.string.custom_icons)
        viewModel.activity = this
        initAdapter()
        refreshUi()
        binding.includeTitle.flBack.setOnClickListener(CustomIconsClickListener(this, 1))
        binding.ivAdd.setOnClickListener(CustomIconsClickListener(this, 0))
        AdManager.showUnlockRewardAd(this)
        AdManager.showSlotAd(this, "detailInterstitial", null)
        initBottomAd()
        AnalyticsLogger.logSimpleEvent("diy_icon", "show")
    }

    /**
     * The title back button and the system back key both lead to the same exit confirmation.
     */
    fun onBackClick(view: View) {
        showExitDialog()
    }

    /**
     * Logs the choice and opens the app list dialog with the source tag "diy_icon";
     * onAddIconViewClick does the same thing.
     */
    fun onAddIconClick(view: View) {
        AnalyticsLogger.logSimpleEvent("choose_app", "click")
        applistViewModel.showAppListDialog(this, -1, "diy_icon")
    }

    /**
     * Each flow is collected in its own coroutine, because collect suspends until its flow ends;
     * putting two collections in one launch would keep the second from ever starting. All of them
     * stop with the lifecycle scope.
     */
    override fun initObserves() {
        lifecycleScope.launch {
            customIconAdapter.installIcon.collect(ActivityFlowCollector(this@CustomIconsActivity, 1))
        }
        lifecycleScope.launch {
            applistViewModel.chooseAppInfo.collect(ActivityFlowCollector(this@CustomIconsActivity, 2))
        }
        // Every change in subscription state rebinds all rows, so any VIP-dependent row content
        // redraws.
        SubscribeManager.vipStateFlow
            .onEach {
                customIconAdapter.notifyDataSetChanged()
            }.launchIn(lifecycleScope)
        lifecycleScope.launch {
            viewModel.installSuccess.collect(ActivityFlowCollector(this@CustomIconsActivity, 3))
        }
        lifecycleScope.launch {
            viewModel.showIconPermission.collect(ActivityFlowCollector(this@CustomIconsActivity, 0))
        }
        lifecycleScope.launch {
            customIconAdapter.unlock.collect(ActivityFlowCollector(this@CustomIconsActivity, 4))
        }
    }

    /**
     * Attaches the adapter with a vertical list, adds the footer that holds the add button, and
     * registers the child views whose taps reach handleItemChildClick.
     */
    private fun initAdapter() {
        customIconAdapter.viewModel = viewModel
        binding.rvIcons.adapter = customIconAdapter
        binding.rvIcons.layoutManager =
            LinearLayoutManager(
                binding.rvIcons.context
            )

        val footView = ItemCustomAddBinding.inflate(layoutInflater)
        footView.ivAddIcon.setOnClickListener(CustomIconsClickListener(this, 2))
        customIconAdapter.addFooterView(footView.root)
        // Only taps on these five view IDs are delivered to the child click listener; other views
        // in a row do not reach handleItemChildClick.
        customIconAdapter.addChildClickViewIds(
            R.id.ivCustomIcon,
            R.id.flAddPhoto,
            R.id.ivEditName,
            R.id.tvConvertName,
            R.id.ivDel
        )
        customIconAdapter.setOnItemChildClickListener(CustomIconsListener(this))
    }

    fun onAddIconViewClick(view: View) {
        AnalyticsLogger.logSimpleEvent("choose_app", "click")
        applistViewModel.showAppListDialog(this, -1, "diy_icon")
    }

    /**
     * The position is stored first because the crop and rename flows finish later, after other
     * callbacks have run, and they read customPos instead of a parameter. For a delete, the row is
     * removed and then refreshUi runs. For example, removing the only row leaves a size of 0, and
     * the empty view is shown.
     */
    fun handleItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        customPos = position
        when (view.id) {
            R.id.ivCustomIcon, R.id.flAddPhoto -> {
                AnalyticsLogger.logSimpleEvent("diy_icon", "add")
                pickGallery()
            }

            R.id.ivEditName, R.id.tvConvertName -> {
                AnalyticsLogger.logSimpleEvent("icon_name", "edit")
                showEditNameDialog()
            }

            R.id.ivDel -> {
                AnalyticsLogger.logSimpleEvent("icon", "delete")
                customIconAdapter.remove(customPos)
                refreshUi()
            }

            else -> {}
        }
    }

    /**
     * Checks only the adapter's data list, so the footer does not count. With no rows, the list is
     * hidden and the empty placeholder is shown in its place.
     */
    fun refreshUi() {
        if (customIconAdapter.data.size > 0) {
            binding.rvIcons.visibility = View.VISIBLE
            binding.llEmpty.visibility = View.GONE
        } else {
            binding.rvIcons.visibility = View.GONE
            binding.llEmpty.visibility = View.VISIBLE
        }
    }

    /**
     * A refresh tick that arrives while paused only sets the flag, and handleBottomAd loads the ad
     * on the next resume. The background uses INVISIBLE rather than GONE, so its layout space is
     * kept while no ad shows.
     */
    private fun initBottomAd() {
        binding.adContainer.setOnClickCallback(CustomIconsListener(this))
        adViewModel.timeToRefresh.observe(this) {
            if (it) {
                if (isPaused) {
                    needLoadNativeBannerAd = true
                } else {
                    loadBottomAd()
                }
            }
        }
        adViewModel.adShow.observe(this) {
            binding.bottomBg.visibility = if (it) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * Setting the flag makes the next resume load a fresh ad after the user comes back from the
     * ad's target.
     */
    fun clickBottomAdChild() {
        needLoadNativeBannerAd = true
        // Pass the click on to the first ad view that handles it
        if (binding.adContainer.childCount > 0) {
            // Stops at the first child whose performClick returns true, meaning it had a click
            // listener.
            for (i in 0 until binding.adContainer.childCount) {
                val child = binding.adContainer.getChildAt(i)
                if (child != null && child.performClick()) {
                    break
                }
            }
        }
    }

    /**
     * VIP users get no load, and the flag stays as it was.
     */
    private fun loadBottomAd() {
        if (!SubscribeManager.isVip()) {
            adViewModel.loadNativeAd(binding.adContainer)
            needLoadNativeBannerAd = false
        }
    }

    /**
     * Loads when a reload was requested or the container is empty, for non-VIP users. For example,
     * if the user is not VIP, the flag is false and the container has no children, an ad is
     * loaded. Otherwise, if the VIP state changed since the last check, the new state is recorded
     * and a switch to VIP hides the ad. vipState is updated only in this else branch.
     */
    private fun handleBottomAd() {
        val isVip = SubscribeManager.isVip()
        if ((needLoadNativeBannerAd || binding.adContainer.childCount == 0) && !isVip) {
            loadBottomAd()
        } else {
            if (isVip != vipState) {
                vipState = isVip
                if (isVip) {
                    adViewModel.hideNativeAd(binding.adContainer)
                }
            }
        }
    }

    /**
     * Shows the interstitial on the tracked main activity, since this activity calls finish()
     * right after. If no main activity is tracked, it returns and shows nothing.
     */
    private fun loadInterstitialAd() {
        val mainActivity = ActivityTracker.getMainActivity() ?: return
        AdManager.showSlotAd(mainActivity, "detailInterstitial", AdEventRouter(mainActivity, this))
    }

    /**
     * Exit logs the event, shows the interstitial and then finishes. The stay button and cancel
     * use separate listener objects. The "show" event is logged once the dialog is displayed.
     */
    private fun showExitDialog() {
        AlertDialog.Builder(this)
            .setMessage(R.string.custom_icon_exit_content)
            .setPositiveButton(R.string.exit) { dialog, _ ->
                dialog.dismiss()
                AnalyticsLogger.logSimpleEvent("icon_exit", "click")
                loadInterstitialAd()
                finish()
            }
            .setNegativeButton(R.string.stay, CustomIconsConfirmListener())
            .setOnCancelListener(CustomIconsCancelListener(0)).show()
        AnalyticsLogger.logSimpleEvent("icon_exit", "show")
    }

    override fun onPause() {
        super.onPause()
        viewModel.onPause()
    }

    /**
     * Forwards resume to the view model, then decides whether the bottom ad needs loading or
     * hiding.
     */
    override fun onResume() {
        super.onResume()
        viewModel.onResume(this)
        handleBottomAd()
    }

    /**
     * skipNextAdOpen is set before the app is left for the picker. The permission depends on the
     * API level: READ_MEDIA_IMAGES on API 33 and above, READ_EXTERNAL_STORAGE below that. This
     * method is also called again after a grant, and the check then passes.
     */
    fun pickGallery() {
        val app = ShortCutApplication.instance
        app.skipNextAdOpen = true
        val permission: String =
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                Manifest.permission.READ_MEDIA_IMAGES
            } else {
                Manifest.permission.READ_EXTERNAL_STORAGE
            }
        // 如果已经有权限就直接操作，否则申请权限
        if (ContextCompat.checkSelfPermission(
                this,
                permission
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            pickGalleryWithPermission()
        } else {
            ActivityCompat.requestPermissions(this, arrayOf(permission), REQUEST_PERMISSION_STORAGE)
        }
    }

    /**
     * Opens the system document picker for openable images. If the launch throws, the exception is
     * caught and nothing else happens.
     */
    private fun pickGalleryWithPermission() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "image/*"
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        try {
            startActivityForResult(intent, REQUEST_CODE_GALLERY)
        } catch (e: Exception) {
        }
    }

    /**
     * A grant calls pickGallery again, which now finds the permission and opens the picker. After
     * a denial, the rationale dialog appears only when shouldShowRequestPermissionRationale
     * returns false, which after a refusal usually means the system will not prompt again. It is
     * skipped if one is already showing.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_PERMISSION_STORAGE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickGallery()
            } else {
                val permission: String =
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                        Manifest.permission.READ_MEDIA_IMAGES
                    } else {
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    }
                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        this, permission
                    )
                ) {
                    if (alertDialogFragment?.dialog?.isShowing == true) {
                        return
                    }
                    val message = getString(R.string.storage_access_required_photo_widget)
                    alertDialogFragment = this.createRationaleDialog(message)
                    alertDialogFragment?.dialog?.setOnDismissListener {
                        alertDialogFragment = null
                    }
                }
            }
        }
    }

    /**
     * The target size is 58 dp converted to pixels, used both as the crop limit and the decode
     * size; for example, at a density of 3 it is 174 px. A picker result starts the crop. A crop
     * result either updates the row or shows the failure toast. A crop error result also shows the
     * toast and logs "no".
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        if (resultCode == RESULT_OK) {
            val size = (SystemUtils.dipToPxFloat(58)).toInt()
            if (REQUEST_CODE_GALLERY == requestCode) {
                if (uri != null) {
                    startCrop(uri, size)
                }
            } else if (requestCode == UCrop.REQUEST_CROP && data != null) {
                val resultUri = UCrop.getOutput(data)
                if (resultUri != null) {
                    setImageUri(resultUri, size)
                    AnalyticsLogger.logSourcedEvent("edit_crop", "yes", "diy_icon")
                } else {
                    try {
                        Toast.makeText(
                            ShortCutApplication.instance,
                            R.string.cropped_failed,
                            Toast.LENGTH_SHORT
                        ).show()
                    } catch (e: Exception) {
                    }
                    AnalyticsLogger.logSourcedEvent("edit_crop", "no", "diy_icon")
                }
            }
        } else if (resultCode == UCrop.RESULT_ERROR && data != null) {
            try {
                Toast.makeText(
                    ShortCutApplication.instance,
                    R.string.cropped_failed,
                    Toast.LENGTH_SHORT
                ).show()
            } catch (e: Exception) {
            }
            AnalyticsLogger.logSourcedEvent("edit_crop", "no", "diy_icon")
        }
    }

    /**
     * Decodes the cropped file off the main thread at no more than size by size. On success, the
     * row at customPos stores the input path. If that row no longer exists, for example after a
     * delete, getItemOrNull returns null and nothing changes.
     */
    private fun setImageUri(resultUri: Uri, imageSize: Int) {
        BitmapLoadUtils.decodeBitmapInBackground(
            this,
            resultUri,
            null,
            imageSize,
            imageSize,
            object : BitmapLoadCallback {
                // The cropped file becomes the icon image of the row being edited.
                override fun onBitmapLoaded(
                    bitmap: Bitmap,
                    exifInfo: ExifInfo,
                    imageInputPath: String,
                    imageOutputPath: String?
                ) {
                    customIconAdapter.getItemOrNull(customPos)?.let {
                        it.img = imageInputPath
                        customIconAdapter.notifyItemChanged(customPos)
                    }
                }

                override fun onFailure(bitmapWorkerException: Exception) {
                    try {
                        Toast.makeText(
                            ShortCutApplication.instance,
                            R.string.cropped_failed,
                            Toast.LENGTH_SHORT
                        ).show()
                    } catch (e: Exception) {
                    }
                }
            }
        )
    }

    /**
     * The output file sits in the "icon" storage directory and is named by the current time in
     * milliseconds, so each crop writes a new file. UCrop is set to a 1:1 ratio, PNG output and a
     * size cap, and its result comes back to onActivityResult with UCrop.REQUEST_CROP.
     */
    fun startCrop(uri: Uri, size: Int) {
        val app = ShortCutApplication.instance
        app.skipNextAdOpen = true
        val file = File(FileStorage.getDirectory(app, "icon"), System.currentTimeMillis().toString())
        val destinationUri = Uri.fromFile(file)  // 保存裁剪后图片的路径
        val options = UCrop.Options()
        options.setCompressionFormat(Bitmap.CompressFormat.PNG)
        UCrop.of(uri, destinationUri)
            .withAspectRatio(1f, 1f)
            .withOptions(options)
            .withMaxResultSize(size, size)
            .start(this)
        AnalyticsLogger.logSourcedEvent("edit_crop", "show", "diy_icon")
    }

    /**
     * Does nothing while the activity is stopped or finishing, or while the dialog is already
     * showing. The dialog fills the screen and is pre-filled with the row's label, or with the app
     * name when there is no label. The keyboard watcher lives only as long as the dialog and is
     * unregistered on dismiss. Focus and the keyboard are set up in onEditNameDialogShow.
     */
    private fun showEditNameDialog() {
        if (isStopped || isFinishing) return
        if (editNameDialog != null && editNameDialog?.isShowing == true) {
            return
        }
        val dialogBuilder = DialogBuilder(this)
        val customIconEditDialogBinding =
            DialogCustomIconEditNameBinding.inflate(LayoutInflater.from(this))
        dialogBuilder.setContentView(customIconEditDialogBinding.root)
        dialogBuilder.style = R.style.Edit_Dialog
        dialogBuilder.canceledOnTouchOutside = true
        dialogBuilder.cancelable = true
        dialogBuilder.setClickListener(R.id.cancel, CustomIconEditDialogListener(customIconEditDialogBinding, this))
        dialogBuilder.setClickListener(R.id.ok, CustomIconEditDialogListener(this, customIconEditDialogBinding))
        dialogBuilder.width = SystemUtils.screenWidth
        dialogBuilder.height = SystemUtils.screenHeight
        editNameDialog = dialogBuilder.create()
        val keyboardWatcher = KeyboardWatcher(this)
        keyboardWatcher.callback = KeyboardVisibilityCallback { visible ->
            // The name field gives up focus once the keyboard is closed.
            if (!visible) customIconEditDialogBinding.etName.clearFocus()
        }
        val data = customIconAdapter.getItemOrNull(customPos)
        if (data != null) {
            val nameApp = data.label ?: data.appInfo?.appName
            customIconEditDialogBinding.etName.setText(nameApp)
        }
        //取消时候执行
        editNameDialog?.setOnCancelListener(CustomIconsCancelListener(1))
        // 对话框dismiss时取消监听键盘
        editNameDialog?.setOnDismissListener {
            keyboardWatcher.unregister()
        }
        editNameDialog?.setOnShowListener {
            onEditNameDialogShow(customIconEditDialogBinding)
        }
        editNameDialog?.show()
        AnalyticsLogger.logSimpleEvent("icon_name", "popup")
    }

    /**
     * The keyboard is hidden before dismissing so it does not stay open over the list.
     */
    fun onCustomNameCloseClick(customIconEditDialogBinding: DialogCustomIconEditNameBinding, view: View) {
        hideKb(customIconEditDialogBinding.etName)
        editNameDialog?.dismiss()
        AnalyticsLogger.logSimpleEvent("icon_name", "cancel")
    }

    /**
     * The input is trimmed, so an entry such as "  " becomes empty: a toast is shown and the
     * dialog stays open. A valid name is written to the row at customPos and that row is rebound.
     * The "ok" event is logged in both cases.
     */
    fun onCustomNameSaveClick(customIconEditDialogBinding: DialogCustomIconEditNameBinding, view: View) {
        val name = customIconEditDialogBinding.etName.text.toString().trim()
        if (!TextUtils.isEmpty(name)) {
            hideKb(customIconEditDialogBinding.etName)
            val item = customIconAdapter.getItemOrNull(customPos)
            if (item != null) {
                item.label = name
                customIconAdapter.notifyItemChanged(customPos)
            }
            editNameDialog?.dismiss()
        } else {
            try {
                Toast.makeText(
                    ShortCutApplication.instance,
                    R.string.custom_please_enter_name,
                    Toast.LENGTH_SHORT
                ).show()
            } catch (e: Exception) {
            }
        }
        AnalyticsLogger.logSimpleEvent("icon_name", "ok")
    }

    /**
     * Makes the field focusable, focuses it and moves the cursor to the end of the pre-filled
     * text. The keyboard request is posted on the field with a 300 ms delay, so it runs on the UI
     * thread after the dialog has been shown.
     */
    internal fun onEditNameDialogShow(customIconEditDialogBinding: DialogCustomIconEditNameBinding) {
        customIconEditDialogBinding.etName.isFocusable = true
        customIconEditDialogBinding.etName.isFocusableInTouchMode = true
        customIconEditDialogBinding.etName.requestFocus()
        val etName = customIconEditDialogBinding.etName
        etName.setSelection(etName.length())
        customIconEditDialogBinding.etName.postDelayed({
            showKb(customIconEditDialogBinding.etName)
        }, 300L)
    }

    override fun onBackPressed() {
        showExitDialog()
    }

    /**
     * Static handlers for the exit dialog's stay and cancel actions and for the rename dialog's
     * cancel. All of them log a stay or cancel event, and onExitDialogClick also dismisses its
     * dialog.
     */
    companion object {
        @JvmStatic
        fun onExitDialogClick(dialog: DialogInterface, which: Int) {
            AnalyticsLogger.logSimpleEvent("icon_exit", "stay")
            dialog.dismiss()
        }

        @JvmStatic
        fun onExitDialogCancel(dialog: DialogInterface) {
            AnalyticsLogger.logSimpleEvent("icon_exit", "stay")
        }

        @JvmStatic
        fun onCustomNameDialogCancel(dialog: DialogInterface) {
            AnalyticsLogger.logSimpleEvent("icon_name", "cancel")
        }
    }
}
