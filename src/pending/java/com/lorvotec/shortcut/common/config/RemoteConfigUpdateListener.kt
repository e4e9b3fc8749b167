package com.lorvotec.shortcut.common.config

import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.lorvotec.shortcut.common.ad.AdManager

class RemoteConfigUpdateListener : ConfigUpdateListener {
    override fun onUpdate(configUpdate: ConfigUpdate) {
        // Activation happens only when the update lists changed keys. Values already cached in
        // RemoteConfigRepository are not cleared.
        if (configUpdate.updatedKeys.isNotEmpty()) {
            // Each updated key is evicted from both caches so its next read takes the fresh value.
            // Slots are refreshed only when the ad config key is among them.
            RemoteConfigRepository.remoteConfig.activate()
                .addOnCompleteListener {
                    configUpdate.updatedKeys.forEach {
                        RemoteConfigRepository.stringCache.remove(it)
                        RemoteConfigRepository.longCache.remove(it)
                        if (AdManager.configKey == it) {
                            AdManager.updateOnlineSlots()
                        }
                    }
                }
        }
    }

    /**
     * Listener errors are ignored.
     */
    override fun onError(error: FirebaseRemoteConfigException) {

    }
}
