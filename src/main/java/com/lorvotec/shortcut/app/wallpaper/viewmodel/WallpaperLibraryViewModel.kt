/*
 * Loads the wallpaper library in viewModelScope and publishes it through a SharedFlow, once per
 * loadData call. Any exception yields an empty list.
 */
package com.lorvotec.shortcut.app.wallpaper.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorvotec.shortcut.app.wallpaper.model.Wallpaper
import com.lorvotec.shortcut.common.utils.WidgetUtils
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class WallpaperLibraryViewModel : ViewModel() {

    /**
     * There is no replay, so a collector must already be subscribed when loadData emits. Otherwise
     * the list is lost.
     */
    private val _wallpaperList = MutableSharedFlow<MutableList<Wallpaper>>()
    val wallpaperList = _wallpaperList.asSharedFlow()

    fun loadData() {
        viewModelScope.launch {
            val list = mutableListOf<Wallpaper>()
            try {
                val ids = WidgetUtils.loadWallpaperLibrary()
                if (ids.isNotEmpty()) {
                    val builtinIds = ids.map { wallpaper ->
                        wallpaper.id
                    }
                    list.addAll(ids)
                    if (list.isNotEmpty()) {
                        // The list from WidgetUtils is published in reverse order, so [a, b, c] is
                        // emitted as [c, b, a].
                        list.reverse()
                    }
                }

            } catch (e: Exception) {

            }
            // This emits even after a failure, so collectors always receive a list, possibly an
            // empty one.
            _wallpaperList.emit(list)
        }
    }
}
