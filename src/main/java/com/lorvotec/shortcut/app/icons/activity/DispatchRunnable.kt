/*
 * Runs one of two deferred actions, picked by mType. Type 0 shows the keyboard for the name field
 * in mp on the activity in mThis. Type 1 reads the advertising ID for the Context in mThis and
 * passes it to the callback in mp. Other types do nothing.
 */
package com.lorvotec.shortcut.app.icons.activity

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.lorvotec.shortcut.databinding.DialogCustomIconEditNameBinding

/**
 * Runs one of several deferred calls, chosen by [mType], on the stored [mThis] and [mp].
 */
class DispatchRunnable(val mType: Int, val mThis: Any?, val mp: Any?) : Runnable {
    override fun run() {
        when (mType) {
            0 -> (mThis as CustomIconsActivity).showKb((mp as DialogCustomIconEditNameBinding).etName)
            1 -> {
                val context = mThis as Context
                val gaidCallback = mp as (String) -> Unit
                try {
                    // getAdvertisingIdInfo blocks and cannot run on the main thread, and on
                    // failure the callback is never called.
                    val advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
                    if (advertisingIdInfo != null) {
                        val id = advertisingIdInfo.id
                        if (id != null) {
                            gaidCallback(id)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
