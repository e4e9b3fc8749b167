@file:JvmName("a_2")

package dagger.hilt.android.lifecycle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory

/**
 * Copies these extras and registers [callback] under Hilt's creation callback key.
 *
 * @param callback An action that receives the view model factory and creates the view model
 * @return MutableCreationExtras holding the callback under [HiltViewModelFactory.CREATION_CALLBACK_KEY]
 */
fun <T> CreationExtras.a(
    callback: (T) -> ViewModel
): MutableCreationExtras {
    // Copies the receiver, so the original extras stay unchanged.
    val extras = MutableCreationExtras(this)
    // The factory arrives as Any?, and the cast to T is unchecked, so a wrong type fails only when
    // the callback runs.
    extras[HiltViewModelFactory.CREATION_CALLBACK_KEY] = { factory: Any? ->
        @Suppress("UNCHECKED_CAST")
        callback(factory as T)
    }
    return extras
}
