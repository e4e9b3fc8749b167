/*
 * Manages the icon-change screen's state: it builds the icon list, pins home-screen shortcuts that
 * use a custom icon bitmap, and reports results through three shared flows. Icons are matched to
 * installed apps, and the list is emitted once. A single install, or a queue of installs, goes
 * through installShortCut, which picks a pinning method by API level and launcher support. On API
 * 26 and above, each return to the screen (onResume) rechecks whether the last pinned shortcut
 * exists and then pops the next queued icon. The onPause and onResume hooks track whether a system
 * pin dialog paused the screen, and that decides whether a permission prompt is requested.
 */
package com.lorvotec.shortcut.app.icons.viewmodel

import android.app.Activity
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import android.os.Build
import android.util.Log
import android.widget.Toast
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.AppContextHolder
import com.lorvotec.shortcut.app.applist.manager.AppListManager
import com.lorvotec.shortcut.app.icons.activity.ChangeIconProxyActivity
import com.lorvotec.shortcut.app.icons.model.Icon
import com.lorvotec.shortcut.app.icons.model.IconData
import com.lorvotec.shortcut.common.ad.AdManager
import com.lorvotec.shortcut.common.base.BaseActivity
import com.lorvotec.shortcut.common.utils.MmkvStore
import com.lorvotec.widget.manager.WidgetManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import shortcut.ShortCutManager
import shortcut.ShortCutManagerImpl
import shortcut.ShortCutReceiver
import widgetheme.icon.wallpaper.widgetsart.R

class ChangeIconViewModel : ViewModel() {

    /**
     * The icon whose install result is still pending. It is set when an install starts and cleared
     * once success is reported or the screen resumes, unless the ad view is involved.
     */
    @Volatile
    var lastIconDataToInstall: IconData? = null
    var activity: Activity? = null
    lateinit var appListManager: AppListManager
    lateinit var shortCutManager: ShortCutManager
    /**
     * This is the wait before re-checking a pin request: 200 ms after the request, and twice that
     * (400 ms) after onResume.
     */
    val TIMEOUT_MILLIS = 200L
    /**
     * Lowercased once so it can be compared with the lowercase manufacturer names that decide
     * where the permission prompt is raised.
     */
    val manufacturer by lazy { Build.MANUFACTURER.lowercase() }
    /**
     * These flows are created with no replay or buffer, so emit suspends until the current
     * collectors take the value, and a value emitted while nothing collects is lost.
     */
    private val _icons = MutableSharedFlow<List<IconData>>()
    val icons: SharedFlow<List<IconData>>
        get() = _icons.asSharedFlow()
    private val _installSuccess = MutableSharedFlow<IconData>()
    val installSuccess: SharedFlow<IconData>
        get() = _installSuccess.asSharedFlow()

    private val _showIconPermission = MutableSharedFlow<Boolean>()
    val showIconPermission: SharedFlow<Boolean>
        get() = _showIconPermission.asSharedFlow()
    /**
     * When true, the permission prompt is suppressed and onResume keeps lastIconDataToInstall
     * instead of clearing it; the delayed onResume check resets it to false.
     */
    var isFromAdView = false
    /**
     * True from onResume until the next onPause; onPause reads it for the two manufacturers
     * checked there.
     */
    private var onResume = false
    /**
     * When set, onPause treats the pause as caused by the app's own permission screen and does not
     * count it as a pin dialog.
     */
    var startPermissionActivity = false
    /**
     * True when the last pause happened while an install was pending, which is taken to mean a
     * system pin dialog covered the screen; a permission prompt is requested only when this is
     * false.
     */
    var addDialogShowing = false
    var showIconPermissionDialog = true
    /**
     * Set when an install is confirmed, so the delayed onResume check can report success even
     * after lastIconDataToInstall has been cleared.
     */
    var installIconSuccess = false
    /**
     * The queue used by installAllShortCut; icons are removed from the front, and the field is set
     * to null when the queue empties.
     */
    var addIconList: MutableList<IconData>? = null
    /**
     * The img of the first icon taken from the current batch on API 26 and above; onResume uses it
     * to decide whether the whole batch should be dropped in favour of the permission prompt.
     */
    var firstIconDataToInstall: String? = null


    /**
     * A null url returns null before any loading, and installShortCut then does nothing for that
     * icon, with no event and no toast.
     */
    private suspend fun getIconBitmap(context: Context, url: String?): Bitmap? {
        // The same value is passed as both width and height to the bitmap loader.
        val iconSize = Integer.MIN_VALUE
        return WidgetManager.loadBitmap(context, url ?: return null, iconSize, iconSize)
    }

    /**
     * Resets the batch marker so that the first icon popped from this list becomes the new
     * firstIconDataToInstall.
     */
    fun installAllShortCut(context: Context, list: MutableList<IconData>) {
        firstIconDataToInstall = null
        addIconList = list
        installShortCut(context)
    }

    /**
     * Takes icons from the front of addIconList. Below API 26 it drains the whole queue at once.
     * From API 26 on it takes one icon per call, and onResume or an already-installed result calls
     * it again for the next one.
     */
    private fun installShortCut(context: Context) {
        addIconList?.let { it1 ->
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                // Each inner install only launches a coroutine, so the loop does not wait for
                // bitmaps; it queues every request and reports success as soon as the last icon is
                // taken.
                while (true) {
                    if (it1.isEmpty()) {
                        break
                    } else {
                        // For example, with a queue [A, B], A is removed and installed, the queue
                        // is not yet empty, then B is removed; now it is empty, so success is
                        // emitted for B alone.
                        val remove = it1.removeAt(0)
                        installShortCut(context, remove, true)
                        if (it1.isEmpty()) {
                            addIconList = null
                            viewModelScope.launch {
                                _installSuccess.emit(remove)
                            }
                            log("installShortCut _installSuccess 2")
                            try {
                                Toast.makeText(
                                    AppContextHolder.getContext(),
                                    R.string.shortcut_success,
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                            } catch (_: Exception) {
                            }
                            lastIconDataToInstall = null
                        }
                    }
                }
            } else {
                if (it1.isNotEmpty()) {
                    val remove = it1.removeAt(0)
                    // Only the first icon of a batch is recorded, because later calls in the same
                    // batch find it already set.
                    if (firstIconDataToInstall == null) {
                        firstIconDataToInstall = remove.img
                    }
                    installShortCut(context, remove, true)
                    // The batch state is cleared as soon as the last icon is taken, before its pin
                    // result is known.
                    if (it1.isEmpty()) {
                        addIconList = null
                        firstIconDataToInstall = null
                    }
                }
            }
        }
    }

    /**
     * Loads the icon bitmap, pins or updates the shortcut, and then decides between reporting
     * success right away and scheduling a delayed check. Icons without appInfo are ignored. The
     * icon is stored as pending before the coroutine starts, so onPause can see it while the pin
     * dialog is open.
     */
    fun installShortCut(context: Context, icon: IconData, isInstallAll: Boolean = false) {
        val info = icon.appInfo ?: return
        lastIconDataToInstall = icon
        viewModelScope.launch {
            val bitmap = getIconBitmap(context, icon.img)
            bitmap?.run {
                // The id is built from the package name and the label, or appName when there is no
                // label; every later existence check builds it the same way, so the ids match.
                val s = (shortCutManager as ShortCutManagerImpl).shortcutId(
                    info.activityInfo.packageName,
                    icon.label ?: info.appName
                )
                // Taken before any pin request, so true means the shortcut already existed and the
                // request below only updates it.
                var shortCutInstalled = (shortCutManager as ShortCutManagerImpl).isShortcutInstalled(context, s)

                // 按系统版本添加桌面快捷方式
                if (icon.img != null) run addShortcut@{
                    val localShortCutManager = shortCutManager as ShortCutManagerImpl
                    val pkg = info.activityInfo.packageName
                    val appName = icon.label ?: info.appName
                    val mainActivity = info.activityInfo.name
                    val sdkInt = Build.VERSION.SDK_INT
                    // API 24 and 25 go to the legacy install broadcast at the end. Lower levels
                    // use the compat pin API, and API 26 and above use the framework
                    // ShortcutManager.
                    if (sdkInt != 25 && sdkInt != 24) {
                        if (sdkInt < 26) {
                            try {
                                // When the launcher does not support pin requests, nothing is sent
                                // on this path, and the result is left to the checks that follow.
                                if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
                                    // The shortcut opens a proxy intent that carries the target
                                    // package and main activity as extras.
                                    val intent = ShortCutManagerImpl.proxyIntent(context.applicationInfo!!)
                                    intent.putExtra("packageName", pkg)
                                    intent.putExtra("mainActivity", mainActivity)
                                    intent.putExtra("duplicate", false)
                                    val shortcutId = localShortCutManager.shortcutId(pkg, appName)
                                    val builder = ShortcutInfoCompat.Builder(context, shortcutId)
                                        .setShortLabel(appName)
                                        .setLongLabel(appName)
                                        .setIcon(IconCompat.createWithBitmap(this@run))
                                        .setIntent(intent)
                                    try {
                                        val brand = Build.MANUFACTURER
                                        // The shortcut is tied to the proxy activity unless the
                                        // manufacturer string matches either name checked here; if
                                        // that call throws, the whole shortcut request is
                                        // abandoned.
                                        if (!brand.equals("Google", true) && !brand.contains("Nokia", true)) {
                                            builder.setActivity(
                                                ComponentName(context, ChangeIconProxyActivity::class.java)
                                            )
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        Log.e("ShortCutManager", "\u6dfb\u52a0\u5931\u8d25")
                                        return@addShortcut
                                    }
                                    // An existing id is updated in place so a second pin request
                                    // is not raised; otherwise a pin request is sent, with a
                                    // broadcast to ShortCutReceiver as the confirmation callback.
                                    if (localShortCutManager.isShortcutInstalled(context, shortcutId)) {
                                        ShortcutManagerCompat.updateShortcuts(context, listOf(builder.build()))
                                    } else {
                                        val broadcast = PendingIntent.getBroadcast(
                                            context,
                                            0,
                                            Intent(context, ShortCutReceiver::class.java),
                                            201326592
                                        )
                                        ShortcutManagerCompat.requestPinShortcut(
                                            context,
                                            builder.build(),
                                            broadcast.intentSender
                                        )
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            if (context is Activity) {
                                val activityIntent = context.intent
                                // When the activity was started to create a shortcut for the
                                // launcher, the shortcut is returned as the activity result with
                                // RESULT_OK (-1), and the activity finishes instead of pinning.
                                if ("android.intent.action.CREATE_SHORTCUT" == activityIntent?.action) {
                                    val intent = ShortCutManagerImpl.proxyIntent(context.applicationInfo!!)
                                    intent.putExtra("packageName", pkg)
                                    intent.putExtra("mainActivity", mainActivity)
                                    val result = Intent("com.android.launcher.action.INSTALL_SHORTCUT")
                                    result.putExtra("android.intent.extra.shortcut.NAME", appName)
                                    result.putExtra("android.intent.extra.shortcut.ICON", this@run)
                                    result.putExtra("android.intent.extra.shortcut.INTENT", intent)
                                    intent.putExtra("duplicate", false)
                                    context.setResult(-1, result)
                                    context.finish()
                                    return@addShortcut
                                }
                            }
                            try {
                                val manager: ShortcutManager = context.getSystemService(ShortcutManager::class.java)
                                if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
                                    val intent = ShortCutManagerImpl.proxyIntent(context.applicationInfo!!)
                                    intent.putExtra("packageName", pkg)
                                    intent.putExtra("mainActivity", mainActivity)
                                    intent.putExtra("duplicate", false)
                                    val shortcutId = localShortCutManager.shortcutId(pkg, appName)
                                    val builder = ShortcutInfo.Builder(context, shortcutId)
                                        .setShortLabel(appName)
                                        .setLongLabel(appName)
                                        .setIcon(android.graphics.drawable.Icon.createWithBitmap(this@run))
                                        .setIntent(intent)
                                    try {
                                        val brand = Build.MANUFACTURER
                                        if (!brand.equals("Google", true) && !brand.contains("Nokia", true)) {
                                            builder.setActivity(
                                                ComponentName(context, ChangeIconProxyActivity::class.java)
                                            )
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        return@addShortcut
                                    }
                                    if (localShortCutManager.isShortcutInstalled(context, shortcutId)) {
                                        manager.updateShortcuts(listOf(builder.build()))
                                    } else {
                                        val broadcast = PendingIntent.getBroadcast(
                                            context,
                                            0,
                                            Intent(context, ShortCutReceiver::class.java),
                                            201326592
                                        )
                                        manager.requestPinShortcut(builder.build(), broadcast.intentSender)
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } else {
                        val intent = ShortCutManagerImpl.proxyIntent(context.applicationInfo!!)
                        intent.putExtra("packageName", pkg)
                        intent.putExtra("mainActivity", mainActivity)
                        intent.putExtra("duplicate", false)
                        intent.addFlags(276824064)
                        val installIntent = Intent()
                        installIntent.putExtra("android.intent.extra.shortcut.ICON", this@run)
                        installIntent.putExtra("android.intent.extra.shortcut.INTENT", intent)
                        installIntent.putExtra("android.intent.extra.shortcut.NAME", appName)
                        installIntent.putExtra("duplicate", false)
                        installIntent.action = "com.android.launcher.action.INSTALL_SHORTCUT"
                        context.sendBroadcast(installIntent)
                    }
                }

                // This shortcut already existed, so the update alone counts as success and the
                // next queued icon, if any, is started at once.
                if (shortCutInstalled) {
                    installIconSuccess = true
                    lastIconDataToInstall = null
                    if (!addIconList.isNullOrEmpty()) {
                        //有多个icon 需要创建
                        installShortCut(context)
                    } else {
                        try {
                            Toast.makeText(
                                AppContextHolder.getContext(),
                                R.string.shortcut_success,
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        } catch (_: Exception) {
                        }
                        viewModelScope.launch {
                            _installSuccess.emit(icon)
                            // This is cleared only after the collectors have received the success
                            // event.
                            installIconSuccess = false
                        }
                        log("installShortCut _installSuccess")
                    }
                } else {
                    // Below API 26 there is no later confirmation check for a single icon, so
                    // success is reported as soon as the request is made.
                    if (!isInstallAll && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        viewModelScope.launch {
                            _installSuccess.emit(icon)
                        }
                        try {
                            Toast.makeText(
                                AppContextHolder.getContext(),
                                R.string.shortcut_success,
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        } catch (_: Exception) {
                        }
                        lastIconDataToInstall = null
                    }
                    // 小米、Vivo 不在此处弹权限提示框
                    if (!isInstallAll && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manufacturer != "xiaomi" && manufacturer != "vivo") {
                        viewModelScope.launch {
                            // The wait gives the launcher and the pause callback time to act
                            // before the state is read. For example, if a pin dialog paused the
                            // screen, onPause has set addDialogShowing to true, so false is
                            // emitted. If nothing appeared and the shortcut is still missing, true
                            // is emitted.
                            delay(TIMEOUT_MILLIS)
                            if (icon.img != null) {
                                val localShortCutManager = shortCutManager as ShortCutManagerImpl
                                val pkgName = info.activityInfo.packageName
                                val label = icon.label ?: info.appName
                                val s = localShortCutManager.shortcutId(pkgName, label)
                                shortCutInstalled =
                                    localShortCutManager.isShortcutInstalled(context, s)
                                log("install timeout addDialogShowing = $addDialogShowing shortCutInstalled = $shortCutInstalled  isFromAdView = $isFromAdView")
                                // onPause turns showIconPermissionDialog off when a dialog caused
                                // the pause, so this check then raises no prompt.
                                if (showIconPermissionDialog && !isFromAdView) {
                                    val emitValue =
                                        !(addDialogShowing || shortCutInstalled)
                                    log("install timeout  _showIconPermission.emit = $emitValue")
                                    _showIconPermission.emit(emitValue)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The key is the prefix followed by the url, so a null url reads the key ending in "null";
     * unlockIcon writes the same key.
     */
    private fun isUnlock(imgUrl: String?): Boolean {
        return MmkvStore.getBoolean("icon_unlock$imgUrl", false)
    }

    /**
     * Runs on the IO dispatcher and emits the list once; a null list emits nothing. An icon takes
     * the first installed app whose package equals pkgName, and otherwise the first whose package
     * contains it.
     */
    suspend fun loadData(data: List<Icon>?, vip: Boolean) {
        withContext(Dispatchers.IO) {
            val installedApps = appListManager.queryAppList()
            data?.run {
                val results = ArrayList<IconData>()
                forEach {
                    val pkgName = it.pkgName
                    val iconData = IconData(it.img, pkgName)
                    if (pkgName != null) {
                        iconData.appInfo =
                            installedApps.firstOrNull { i ->
                                i.activityInfo.packageName == pkgName
                            } ?: installedApps.firstOrNull { i ->
                                i.activityInfo.packageName.contains(
                                    pkgName
                                )
                            }
                    }
                    // Unlock state is read only for vip; otherwise unlocked keeps the value
                    // IconData was created with.
                    if (vip) {
                        iconData.unlocked = isUnlock(iconData.img)
                    }
                    // icon列表排序，将可以安装的app 放前面
                    if (iconData.appInfo != null) {
                        // Inserting at index 0 puts installable icons first, in reverse order. For
                        // example, installable A then B come out as B, A, followed by the rest in
                        // their original order.
                        results.add(0, iconData)
                    } else {
                        results.add(iconData)
                    }
                }
                _icons.emit(results)
            }
        }
    }

    override fun onCleared() {
        activity = null
        super.onCleared()
    }

    /**
     * If the app's own permission screen caused the pause, the flags are reset. Otherwise, any
     * pending install or non-empty queue marks the pause as a pin dialog, and for the two
     * manufacturers checked a single pending install counts only when no resume came before this
     * pause.
     */
    fun onPause() {
        if (!startPermissionActivity) {
            val manufacturer = manufacturer
            addDialogShowing =
                if (manufacturer == "xiaomi" || manufacturer == "vivo") {
                    !onResume && lastIconDataToInstall != null || !addIconList.isNullOrEmpty()
                } else {
                    lastIconDataToInstall != null || !addIconList.isNullOrEmpty()
                }
            // After these two checks, showIconPermissionDialog always equals !addDialogShowing;
            // for example, true with a dialog showing becomes false, and false with none becomes
            // true.
            if (showIconPermissionDialog && addDialogShowing) {
                showIconPermissionDialog = false
            } else if (!showIconPermissionDialog && !addDialogShowing) {
                showIconPermissionDialog = true
            }
        } else {
            showIconPermissionDialog = true
            addDialogShowing = false
        }
        log("onPause() addDialogShowing = $addDialogShowing   showIconPermissionDialog = $showIconPermissionDialog")
        onResume = false
    }

    /**
     * Runs every time the screen returns. It rechecks the pending icon, schedules a delayed check
     * that may report success or request the permission prompt, and then pops the next queued
     * icon.
     */
    fun onResume(context: Context) {
        log("onResume()")
        startPermissionActivity = false
        addDialogShowing = false
        onResume = true
        // The code that follows inside this block runs only when an install is still pending.
        lastIconDataToInstall?.apply {
            var shortCutInstalled = false
            val info = appInfo
            info?.run {
                if (!appName.isNullOrEmpty() && !activityInfo.packageName.isNullOrEmpty() && !img.isNullOrEmpty()) {
                    val localShortCutManager = shortCutManager as ShortCutManagerImpl
                    val s = localShortCutManager.shortcutId(
                        activityInfo.packageName,
                        label ?: appName
                    )
                    shortCutInstalled = localShortCutManager.isShortcutInstalled(context, s)
                    // When the shortcut is confirmed right away, the pending icon is cleared and
                    // installIconSuccess lets the delayed check below report it.
                    if (shortCutInstalled) {
                        if (!addIconList.isNullOrEmpty()) {
                            try {
                                Toast.makeText(
                                    AppContextHolder.getContext(),
                                    R.string.shortcut_success,
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                            } catch (_: Exception) {
                            }
                        }
                        lastIconDataToInstall = null
                        installIconSuccess = true
                    }
                    if (!addIconList.isNullOrEmpty()) {
                        // For a batch, only the return after the first icon gets the delayed
                        // check. If that check asks for the permission prompt, the rest of the
                        // batch is dropped by nulling the queue.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && img == firstIconDataToInstall) {
                            viewModelScope.launch {
                                try {
                                    delay(TIMEOUT_MILLIS * 2)
                                    val localInfo = appInfo ?: return@launch
                                    val localShortCutManager = shortCutManager as ShortCutManagerImpl
                                    val pkgName = localInfo.activityInfo.packageName
                                    val label = this@apply.label ?: localInfo.appName
                                    val s = localShortCutManager.shortcutId(pkgName, label)
                                    shortCutInstalled =
                                        localShortCutManager.isShortcutInstalled(context, s)
                                    log("list install timeout onResume = $onResume addDialogShowing = $addDialogShowing shortCutInstalled = $shortCutInstalled   isFromAdView = $isFromAdView")
                                    val emitValue =
                                        !(addDialogShowing || shortCutInstalled)
                                    if (emitValue) {
                                        addIconList = null
                                        firstIconDataToInstall = null
                                    }
                                    _showIconPermission.emit(emitValue)
                                } catch (e: Exception) {
                                }
                            }
                        }
                    } else {
                        // This is the single-icon path, and it runs 400 ms later. By then the
                        // synchronous code below has usually cleared lastIconDataToInstall unless
                        // isFromAdView, so success mostly depends on installIconSuccess.
                        viewModelScope.launch {
                            delay(TIMEOUT_MILLIS * 2)
                            val localInfo = appInfo ?: return@launch
                            val localShortCutManager = shortCutManager as ShortCutManagerImpl
                            val pkgName = localInfo.activityInfo.packageName
                            val label = this@apply.label ?: localInfo.appName
                            val s = localShortCutManager.shortcutId(pkgName, label)
                            shortCutInstalled =
                                localShortCutManager.isShortcutInstalled(context, s)
                            // 延时检测是否创建成功
                            if (installIconSuccess || lastIconDataToInstall != null && shortCutInstalled) {
                                log("onResume _installSuccess 1")
                                viewModelScope.launch {
                                    _installSuccess.emit(this@apply)
                                }
                                try {
                                    Toast.makeText(
                                        AppContextHolder.getContext(),
                                        R.string.shortcut_success,
                                        Toast.LENGTH_SHORT
                                    )
                                        .show()
                                } catch (_: Exception) {
                                }
                                lastIconDataToInstall = null
                            }
                            installIconSuccess = false
                            log("onResume install timeout addDialogShowing = $addDialogShowing shortCutInstalled = $shortCutInstalled  isFromAdView = $isFromAdView")
                            if (!isFromAdView) {
                                lastIconDataToInstall = null
                            }
                            val manufacturer = manufacturer
                            // The two manufacturers skipped in installShortCut get their
                            // permission decision here, using the same rule of no dialog and no
                            // shortcut.
                            if ((manufacturer == "xiaomi" || manufacturer == "vivo") &&
                                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && showIconPermissionDialog && !isFromAdView
                            ) {
                                val emitValue =
                                    !(addDialogShowing || shortCutInstalled)
                                log("onResume install timeout  _showIconPermission.emit = $emitValue")
                                _showIconPermission.emit(emitValue)
                            }
                            isFromAdView = false
                        }

                    }
                }
            }
            // This runs synchronously, before the delayed coroutine above resumes, so the pending
            // icon is kept only for the ad flow.
            if (!isFromAdView) {
                lastIconDataToInstall = null
            }
        }
        // Called on every resume; with an empty or null queue it does nothing, and otherwise it
        // starts the next icon.
        installShortCut(context)
    }

    /**
     * It does nothing, and never calls unlock, when activity is not set or is not a BaseActivity.
     */
    fun watchAd(unlock: (Boolean) -> Unit) {
        val baseActivity = activity as? BaseActivity<*> ?: return
        AdManager.showUnlockRewardAdWithListener(
            baseActivity,
            RewardedAdCallback(
                baseActivity,
                this,
                unlock
            )
        )
    }

    /**
     * Returns the store's result for the write, after running it on the IO dispatcher.
     */
    suspend fun unlockIcon(imgUrl: String?): Boolean {
        return withContext(Dispatchers.IO) {
            MmkvStore.putBoolean("icon_unlock$imgUrl", true)
        }
    }

    /**
     * The body is empty, so every log call in this class produces no output.
     */
    fun log(msg: String) {}
}
