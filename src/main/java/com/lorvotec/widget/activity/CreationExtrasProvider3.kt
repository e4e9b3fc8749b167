/*
 * Function object that yields ViewModel CreationExtras, using the optional producer when one is
 * given and the activity's defaultViewModelCreationExtras when it is null.
 */
package com.lorvotec.widget.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider3(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Local copy lets the compiler smart-cast the nullable producer below.
        val extrasProducer = extrasProducer
        return if (extrasProducer != null) {
            extrasProducer.invoke() ?: activity.defaultViewModelCreationExtras
        } else {
            activity.defaultViewModelCreationExtras
        }
    }
}
