/*
 * Returns the stored activity's viewModelStore each time it is invoked, read through the activity
 * reference.
 */
package com.lorvotec.widget.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider8(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
