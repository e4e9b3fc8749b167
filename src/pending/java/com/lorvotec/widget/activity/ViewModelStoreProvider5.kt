package com.lorvotec.widget.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ViewModelStoreProvider5(private val activity: ComponentActivity) :
    Lambda<ViewModelStore>(0),
    Function0<ViewModelStore> {
    /**
     * This is fetched per call, and the activity throws if asked before it is attached.
     */
    override fun invoke(): ViewModelStore =
        activity.viewModelStore
}
