/*
 * A coroutine context element whose handleException does nothing, so any uncaught exception that
 * reaches it is dropped.
 */
package com.lorvotec.widget.widgethelper;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class WidgetCoroutineExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    /**
     * Coroutines look up handlers under CoroutineExceptionHandler.Key, so that key must be passed
     * for this handler to be found.
     */
    public WidgetCoroutineExceptionHandler(CoroutineContext.Key<?> key) {
        super(key);
    }

    // Exceptions from widget coroutines are deliberately ignored.
    @Override
    public void handleException(CoroutineContext coroutineContext, Throwable throwable) {
    }
}
