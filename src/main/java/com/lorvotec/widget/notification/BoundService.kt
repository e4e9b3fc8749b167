/*
 * Returns the same ServiceBinder, built around this service, to every client that binds.
 */
package com.lorvotec.widget.notification

import android.app.Service
import android.content.Intent
import android.os.IBinder
import service.ServiceBinder

class BoundService : Service() {
    private val binder = ServiceBinder(this)

    override fun onBind(intent: Intent?): IBinder {
        return binder
    }
}
