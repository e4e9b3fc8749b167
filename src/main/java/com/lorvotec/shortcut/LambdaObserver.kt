package com.lorvotec.shortcut

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer forwarding to a function; equal to any other observer adapter of the same function
class LambdaObserver(function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    val function: Function<*> = function

    override fun onChanged(value: Any?) {
        (function as Function1<Any?, Unit>).invoke(value)
    }

    /**
     * Equality and hashCode follow the wrapped function, so a new adapter around the same lambda
     * matches the one already registered when removing an observer.
     */
    override fun equals(other: Any?): Boolean {
        val unwrapped = if (other is Observer<*>) (other as? FunctionAdapter)?.getFunctionDelegate() else null
        return function == unwrapped
    }

    override fun hashCode(): Int = function.hashCode()

    override fun getFunctionDelegate(): Function<*> = function
}
