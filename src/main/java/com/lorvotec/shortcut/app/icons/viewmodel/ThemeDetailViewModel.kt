/*
 * ViewModel that holds an icon data list and keeps only the first list it receives.
 */
package com.lorvotec.shortcut.app.icons.viewmodel

import androidx.lifecycle.ViewModel
import com.lorvotec.shortcut.app.icons.model.IconData

class ThemeDetailViewModel : ViewModel() {
    private var iconDataList: List<IconData>? = null

    /**
     * Returns null until setIconData has been called.
     */
    fun getIconData(): List<IconData>? = iconDataList

    fun setIconData(data: List<IconData>) {
        if (iconDataList == null) {
            iconDataList = data
        }
    }
}
