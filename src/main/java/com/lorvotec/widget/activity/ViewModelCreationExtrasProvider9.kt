/*
 * Supplies CreationExtras by calling the optional extras producer first; if the producer is null
 * or returns null, the activity's defaultViewModelCreationExtras is returned instead.
 */
package com.lorvotec.widget.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ViewModelCreationExtrasProvider9(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val activity: ComponentActivity,
) : Lambda<CreationExtras>(0),
    Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke()
            ?: activity.defaultViewModelCreationExtras
    }
}
