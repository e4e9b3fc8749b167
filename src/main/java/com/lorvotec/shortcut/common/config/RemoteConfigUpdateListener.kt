/*
 * Handles real-time Remote Config updates: an update naming at least one changed key activates the
 * shared instance and passes the update to a MultiCallbackListener on completion, while an update
 * with no keys is ignored.
 */
package com.lorvotec.shortcut.common.config

import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.lorvotec.shortcut.app.wallpaper.fragment.MultiCallbackListener

class RemoteConfigUpdateListener : ConfigUpdateListener {
    override fun onUpdate(configUpdate: ConfigUpdate) {
        if (configUpdate.updatedKeys.isNotEmpty()) {
            RemoteConfigRepository.remoteConfig.activate()
                .addOnCompleteListener(MultiCallbackListener(configUpdate, 3))
        }
    }

    override fun onError(error: FirebaseRemoteConfigException) {

    }
}
