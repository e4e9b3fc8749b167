package com.lorvotec.widget.manager

import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnTokenCanceledListener

/** The token of a one-shot current-location request, which is never cancelled. */
class CurrentLocationCancelToken : CancellationToken() {
    override fun onCanceledRequested(listener: OnTokenCanceledListener): CancellationToken =
        CancellationTokenSource().token

    override fun isCancellationRequested(): Boolean = false
}
