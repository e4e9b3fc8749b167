/*
 * Loads the widget library entries for one size, checks each entry's bound widget id against the
 * widgets currently placed for that size's provider, and emits the list through a shared flow. The
 * checking runs on the default dispatcher, and each loadData call emits once. initWidgetId changes
 * the library's own WidgetInfo objects, so the emitted list shares them. A widgetId of 0 marks an
 * entry as not placed.
 */
package com.lorvotec.widget.viewmodel

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.AppContextHolder
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.lorvotec.shortcut.common.utils.MmkvStore
import com.lorvotec.widget.manager.WidgetManager
import com.lorvotec.widget.model.WidgetInfo
import com.lorvotec.widget.model.WidgetSize
import com.lorvotec.widget.providers.Widget2x2Provider
import com.lorvotec.widget.providers.Widget4x2Provider
import com.lorvotec.widget.providers.Widget4x4Provider
import com.lorvotec.widget.widgethelper.WidgetHelperRegistry
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WidgetLibraryViewModel : ViewModel() {

    /**
     * There is no replay buffer, so a list emitted while no collector is active is dropped;
     * observers must start collecting before calling loadData.
     */
    private val _widgetsList = MutableSharedFlow<List<WidgetInfo>>()
    val widgetsList: SharedFlow<List<WidgetInfo>> = _widgetsList.asSharedFlow()

    fun loadData(widgetSize: WidgetSize) {
        viewModelScope.launch {
            val data = mutableListOf<WidgetInfo>()
            val ids = StringBuilder()
            try {
                val loadedLibrary = WidgetManager.loadWidgetLibrary()
                // Entries are looked up by the size's ordinal. A missing or empty entry skips the
                // work, and an empty list is emitted.
                loadedLibrary[widgetSize.ordinal]?.let { widgets ->
                    if (widgets.isNotEmpty()) {
                        // The AppWidgetManager query and the saved-file reads run on the default
                        // dispatcher. The await suspends here, so data is complete before the emit
                        // below.
                        val job = async {
                            withContext(Dispatchers.Default) {
                                val appWidgetIds = getAppWidgetIds(widgetSize)

                                widgets.forEach {
                                    if (it.category != "photo") {
                                        ids.append(it.id + ",")
                                    }
                                    initWidgetId(it, appWidgetIds)
                                }
                                data.addAll(widgets)

                                if (data.isNotEmpty()) {
                                    // The list is reversed so the library's last entry comes
                                    // first: entries A, B, C are emitted as C, B, A.
                                    data.reverse()
                                }
                            }
                        }
                        job.await()
                    }
                }
            } catch (e: Exception) {
                // On failure the list collected so far is emitted
            }
            _widgetsList.emit(data)
        }
    }

    /**
     * Each size maps to its own provider class: SMALL to 2x2, MEDIUM to 4x2 and LARGE to 4x4. The
     * returned ids are the instances of that provider currently placed.
     */
    private fun getAppWidgetIds(widgetSize: WidgetSize): IntArray {
        val appWidgetManager = AppWidgetManager.getInstance(AppContextHolder.getContext())
        return when (widgetSize) {
            WidgetSize.SMALL -> {
                val providerComponent = ComponentName(
                    AppContextHolder.getContext(),
                    Widget2x2Provider::class.java
                )
                appWidgetManager.getAppWidgetIds(providerComponent)
            }

            WidgetSize.MEDIUM -> {
                val providerComponent = ComponentName(
                    AppContextHolder.getContext(),
                    Widget4x2Provider::class.java
                )
                appWidgetManager.getAppWidgetIds(providerComponent)
            }

            WidgetSize.LARGE -> {
                val providerComponent = ComponentName(
                    AppContextHolder.getContext(),
                    Widget4x4Provider::class.java
                )
                appWidgetManager.getAppWidgetIds(providerComponent)
            }
        }
    }

    /**
     * Keeps a nonzero widgetId only when it is still hosted and the info stored for it has the
     * same id; otherwise it resets the widgetId to 0. For example, widgetId 17 with hosted ids
     * [12, 17] and matching stored info stays 17, while with hosted ids [12] it becomes 0.
     */
    private fun initWidgetId(widgetInfo: WidgetInfo, appWidgetIds: IntArray) {
        if (widgetInfo.widgetId != 0) {
            if (!appWidgetIds.contains(widgetInfo.widgetId)) {
                widgetInfo.widgetId = 0
                return
            }
            // A live helper's info takes priority, and the file is read only when the registry has
            // no helper for this id.
            val storedInfo =
                WidgetHelperRegistry.helpers.get(widgetInfo.widgetId)?.widgetInfo
                    ?: run {
                        // Fall back to the widget info saved as JSON in the app's private dir
                        val key = WidgetManager.newWidgetPrefix + widgetInfo.widgetId
                        var saved: WidgetInfo? = null
                        try {
                            val dir = AppContextHolder.getContext().getDir("saved_objects", 0)
                            val file = File(dir, key)
                            try {
                                // A missing file, or a read or parse error, leaves saved null,
                                // which clears the widget id below.
                                if (file.exists() && file.isFile) {
                                    val type = object : TypeToken<WidgetInfo>() {}.type
                                    saved = JsonReader(InputStreamReader(FileInputStream(file))).use { reader ->
                                        MmkvStore.gson.fromJson<WidgetInfo>(reader, type)
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        saved
                    }
            if (storedInfo == null) {
                widgetInfo.widgetId = 0
                return
            }
            // An id reused for a different library entry is treated as unbound.
            if (widgetInfo.id != storedInfo.id) {
                widgetInfo.widgetId = 0
                return
            }
        }
    }
}
