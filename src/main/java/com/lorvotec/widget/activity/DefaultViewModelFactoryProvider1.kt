/*
 * Returns the given activity's default ViewModelProvider.Factory when invoked, reading it from the
 * activity on every call.
 */
package com.lorvotec.widget.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider1(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
