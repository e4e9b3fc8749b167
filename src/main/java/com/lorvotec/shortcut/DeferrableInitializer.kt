/*
 * Does network and SDK setup in an IO coroutine. It settles on a device id and hands it to
 * RequestManager, initialises and starts AppsFlyer with non-GDPR consent, starts billing and then
 * runs StartupTask. needsInitialization is true, so the application calls init from onStart
 * instead of onCreate, and keeps calling it on later starts while isInitialized is false. That
 * flag is set only as the coroutine's last step.
 */
package com.lorvotec.shortcut

import android.app.Application
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerConsent
import com.appsflyer.AppsFlyerLib
import com.appsflyer.attribution.AppsFlyerRequestListener
import com.lorvotec.shortcut.common.http.RequestManager
import com.lorvotec.shortcut.common.subscribe.SubscribeManager
import com.lorvotec.shortcut.common.utils.MmkvStore
import com.lorvotec.shortcut.common.utils.StoreImpl
import com.lorvotec.shortcut.common.utils.AppDispatchers
import com.lorvotec.shortcut.common.utils.WidgetUtils
import java.util.UUID
import kotlinx.coroutines.launch
import unnamed.StartupTask

class DeferrableInitializer : AppInitializer {
    private var initialized = false

    override fun needsInitialization(): Boolean {
        return true
    }

    override fun init(context: Application) {
        AppDispatchers.io.launch {
            // init apis
            // reuse the stored device id, or create and persist a new one
            var deviceId: String
            // The id comes from the first source that has one: the in-memory
            // WidgetUtils.lastLocation, then the "duid" entry in MMKV, then a new random UUID with
            // its dashes removed, which leaves 32 hex characters.
            if (WidgetUtils.lastLocation.isBlank()) {
                deviceId = MmkvStore.getString("duid")
                if (deviceId.isBlank()) {
                    deviceId = UUID.randomUUID().toString().replace("-", "")
                    WidgetUtils.lastLocation = deviceId
                    MmkvStore.mmkvStore
                    try {
                        // A null default store or a throwing write is silently ignored. In that
                        // case the new id lives only in memory for this process.
                        StoreImpl.defaultMmkv()?.encode("duid", deviceId)
                    } catch (e: Throwable) {
                    }
                }
            } else {
                deviceId = WidgetUtils.lastLocation
            }
            RequestManager.init(context, deviceId)

            // init af sdk
            val appsFlyer = AppsFlyerLib.getInstance()
            // The app reads no conversion or attribution data, so every callback is empty.
            appsFlyer.init("YOUR_APPSFLYER_DEV_KEY", object : AppsFlyerConversionListener {
                override fun onConversionDataSuccess(conversionData: Map<String, Any>?) {}
                override fun onConversionDataFail(errorMessage: String?) {}
                override fun onAppOpenAttribution(attributionData: Map<String, String>?) {}
                override fun onAttributionFailure(errorMessage: String?) {}
            }, context)
            val consent = AppsFlyerConsent.forNonGDPRUser()
            // The AppsFlyer SDK treats launches less than 8 seconds apart as one session.
            appsFlyer.setMinTimeBetweenSessions(8)
            appsFlyer.setConsentData(consent)
            appsFlyer.start(context, "YOUR_APPSFLYER_DEV_KEY", object : AppsFlyerRequestListener {
                override fun onSuccess() {}
                override fun onError(errorCode: Int, errorDescription: String) {}
            })

            // init subscribe
            SubscribeManager.initBilling(context)

            StartupTask.run()
            // This is set only after every step above has returned. An exception earlier leaves it
            // false, so the next onStart launches the whole sequence again.
            initialized = true
        }
    }

    override fun isInitialized(): Boolean {
        return initialized
    }

}
