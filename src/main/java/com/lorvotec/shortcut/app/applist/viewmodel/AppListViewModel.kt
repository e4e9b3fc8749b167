/*
 * Shows a bottom-sheet dialog where the user picks an installed app from a searchable list, and
 * reports the pick. showAppListDialog builds the sheet and wires up the search field, close button
 * and list adapter. It then starts one coroutine that collects appList into the adapter and a
 * second that calls fetchAppList. fetchAppList and searchPkg both emit into the same _appList
 * flow, so search results replace the whole list in the open sheet. A tapped row is emitted on
 * chooseAppInfo together with the itemPos the dialog was opened with. Dismissing the sheet clears
 * the dialog, the adapter and the collector, so the next call builds a fresh sheet.
 */
package com.lorvotec.shortcut.app.applist.viewmodel

import android.content.Context
import android.graphics.Rect
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.R
import com.lorvotec.shortcut.app.applist.adapter.AppListAdapter
import com.lorvotec.shortcut.app.applist.manager.AppListManager
import com.lorvotec.widget.dialog.BaseBottomSheetDialog
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import app.info.AppInfo
import analytics.AnalyticsLogger
import app.AppContextHolder
import widgetheme.icon.wallpaper.widgetsart.R as AppR

class AppListViewModel : ViewModel() {
    @JvmField
    var appListAdapter: AppListAdapter? = null
    /**
     * The one sheet currently open; it is null when no sheet exists and is reset by the dismiss
     * listener.
     */
    private var bottomSheetDialog: BaseBottomSheetDialog? = null
    /**
     * Collects appList into the current sheet's views; it is cancelled on dismiss and before a new
     * collector starts.
     */
    private var appListCollectJob: Job? = null

    /**
     * The flow has no replay, so a list emitted while nothing collects is not delivered to a sheet
     * opened later.
     */
    private val _appList = MutableSharedFlow<List<AppInfo>>()
    val appList: SharedFlow<List<AppInfo>>
        get() = _appList

    /**
     * The Int is the itemPos passed to showAppListDialog, which is -1 when the caller gives none.
     */
    private val _chooseAppInfo = MutableSharedFlow<Pair<AppInfo, Int>>()
    val chooseAppInfo: SharedFlow<Pair<AppInfo, Int>>
        get() = _chooseAppInfo

    /**
     * Must be assigned before fetchAppList, queryApp or searchPkg run; reading it earlier throws.
     */
    lateinit var appListManager: AppListManager

    suspend fun fetchAppList() {
        _appList.emit(
            appListManager.queryAppList()
        )
    }

    suspend fun queryApp(p: String?) = appListManager.queryApp(p)

    /**
     * Keeps only apps whose name contains the text, ignoring case; a null or empty query keeps
     * every app.
     */
    suspend fun searchPkg(pkg: String?) {
        // Queries the full list again on every call instead of filtering what is shown, so
        // clearing the query brings back every app.
        val filterAppList = appListManager.queryAppList().asSequence().filter {
            pkg.isNullOrEmpty() || it.appName.contains(pkg, true)
        }.toList()
        _appList.emit(filterAppList)
    }

    /**
     * Dismissing here also runs the dismiss listener, which cancels the collector.
     */
    override fun onCleared() {
        bottomSheetDialog?.dismiss()
        bottomSheetDialog = null
        appListAdapter = null
        super.onCleared()
    }

    fun showAppListDialog(
        context: Context?, itemPos: Int = -1, source: String? = null, ivClose: View? = null, iconWrapper: View? = null
    ) {
        // A call made while a sheet is showing returns early, so no second sheet or collector is
        // created.
        val isShowing = bottomSheetDialog?.isShowing ?: false
        if (isShowing) {
            return
        }
        if (context == null) return
        AnalyticsLogger.logSourcedEvent("select_app", "show", source)
        bottomSheetDialog = BaseBottomSheetDialog(context)
        val inflate = View.inflate(context, AppR.layout.dialog_bottom_sheet_app_list, null)
        bottomSheetDialog?.setContentView(inflate)
        // Clears the background of the Material sheet container, so only the inflated layout's own
        // background is drawn.
        val behavior = bottomSheetDialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        behavior?.setBackgroundResource(android.R.color.transparent)

        val rvApps: RecyclerView = inflate.findViewById(AppR.id.rvApps)
        val closeButton: ImageView = inflate.findViewById(AppR.id.ivClose)
        val etSeatch: EditText = inflate.findViewById(AppR.id.etSeatch)
        val loadingIV: LottieAnimationView = inflate.findViewById(AppR.id.loadingIV)


        // The list height is the wrapper's visible height plus the close icon's visible height.
        // For example, a 600px wrapper and a 48px icon give a 648px list. The window dim is
        // removed in this mode.
        if (ivClose != null && iconWrapper != null) {
            val viewRect = Rect()
            val wrapperRect = Rect()
            // 获取view在窗口中可见的位置
            ivClose.getGlobalVisibleRect(viewRect)
            iconWrapper.getGlobalVisibleRect(wrapperRect)
            val layoutParams = rvApps.layoutParams
            val closeHeightFromTop = viewRect.bottom - viewRect.top
            val heightFromTop = wrapperRect.bottom - wrapperRect.top + closeHeightFromTop
            layoutParams.height = heightFromTop
            bottomSheetDialog?.window?.setDimAmount(0.0f)
        }
        // The animation keeps playing until the first non-empty list arrives.
        loadingIV.playAnimation()
        etSeatch.setOnTouchListener { view, event: MotionEvent ->
            onSearchTouched(etSeatch, source, view, event)
        }
        etSeatch.setOnEditorActionListener { textView, actionId, event: KeyEvent? ->
            onSearchEditorAction(etSeatch, textView, actionId, event)
        }
        closeButton.setOnClickListener {
            bottomSheetDialog?.dismiss()
        }
        etSeatch.addTextChangedListener(AppListSearchWatcher(this))

        appListAdapter = AppListAdapter()
        rvApps.layoutManager = LinearLayoutManager(context)
        rvApps.adapter = appListAdapter

        // Hides the keyboard, then drops references and stops the collector. A failure in the
        // keyboard step is swallowed, so the cleanup still runs.
        bottomSheetDialog?.setOnDismissListener {
            try {
                etSeatch.isCursorVisible = false
                val imm =
                    AppContextHolder.getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(etSeatch.windowToken, 0)
            } catch (ignore: Exception) {

            }
            bottomSheetDialog = null
            appListAdapter = null
            appListCollectJob?.cancel()
            appListCollectJob = null
            AnalyticsLogger.logSourcedEvent("select_app", "close", source)
        }
        bottomSheetDialog?.show()
        // The sheet is dismissed before the chosen app is emitted with the itemPos from this call.
        appListAdapter?.setOnItemClickListener { adapter, _, position ->
            AnalyticsLogger.logSourcedEvent("select_app", "click", source)
            bottomSheetDialog?.dismiss()
            viewModelScope.launch {
                try {
                    // If anything here throws, the coroutine ends without emitting.
                    val appInfo = adapter.data[position] as AppInfo
                    _chooseAppInfo.emit(Pair(appInfo, itemPos))
                } catch (ignore: Exception) {
                }

            }
        }
        appListCollectJob?.cancel()
        // This collector is launched before fetchAppList, so it is already listening when the
        // first list is emitted.
        appListCollectJob = viewModelScope.launch {
            appList.collect {
                // Once the animation is hidden, a later empty list, such as a search with no
                // match, does not show it again.
                if (it.isNotEmpty()) {
                    loadingIV.visibility = View.GONE
                }
                appListAdapter?.setList(it)
            }
        }
        viewModelScope.launch {
            fetchAppList()
        }
    }

    companion object {
        internal fun onSearchTouched(etSeatch: EditText, source: String?, view: View, event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_UP) {
                etSeatch.isCursorVisible = true
                AnalyticsLogger.logSourcedEvent("icon_choose", "click", source)
            }
            // Returns false so the EditText still handles the touch itself.
            return false
        }

        internal fun onSearchEditorAction(etSeatch: EditText, textView: TextView, actionId: Int, event: KeyEvent?): Boolean {
            // The event is consumed for both the send action and the Enter key. The keyboard is
            // hidden only when an up key event comes with it.
            if (actionId == EditorInfo.IME_ACTION_SEND || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                if (event?.action == KeyEvent.ACTION_UP) {
                    try {
                        etSeatch.isCursorVisible = false
                        val imm =
                            AppContextHolder.getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(etSeatch.windowToken, 0)
                    } catch (ignore: Exception) {
                    }

                }
                return true
            }
            return false
        }
    }
}
