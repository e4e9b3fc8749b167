/*
 * Waits until it is invoked to read the activity's default ViewModel factory, so the factory is
 * fetched on each call rather than at construction.
 */
package com.lorvotec.shortcut.app.themes.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0

class DefaultViewModelFactoryLambda1(
    private val activity: ComponentActivity,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
