/*
 * Wraps a Kotlin function as a LiveData Observer and forwards each change to it; equality and hash
 * code follow the wrapped function, so two adapters around one function count as the same
 * observer.
 */
package com.lorvotec.shortcut.app.themes.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserverAdapter(val function: Function1<Any?, Unit>) : Observer<Any?>,
    FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate

    override fun hashCode(): Int = function.hashCode()

}
