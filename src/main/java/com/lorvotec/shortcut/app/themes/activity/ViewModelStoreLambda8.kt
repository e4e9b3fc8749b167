/*
 * Gives lazy access to the activity's ViewModelStore and reads it afresh every time the function
 * is invoked.
 */
package com.lorvotec.shortcut.app.themes.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0

class ViewModelStoreLambda8(
    private val activity: ComponentActivity,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
