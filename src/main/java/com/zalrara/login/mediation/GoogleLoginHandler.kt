/*
 * With an empty or null token, makes sure the shared LoginFlow exists and sends it a false login
 * state tagged "google". A non-empty token builds a Google credential from it, with a null access
 * token.
 */
package com.zalrara.login.mediation

import android.text.TextUtils
import com.google.firebase.auth.GoogleAuthProvider
import com.zalrara.login.base.flow.LoginFlow

internal suspend fun handleGoogleLogin(token: String?) {
    if (!TextUtils.isEmpty(token)) {
        GoogleAuthProvider.getCredential(token, null)
        throw NullPointerException()
    } else {
        if (LoginFlow.instance == null) {
            // The check is repeated inside the class lock, so callers that race past the first
            // check still create only one LoginFlow.
            synchronized(LoginFlow::class.java) {
                if (LoginFlow.instance == null) {
                    LoginFlow.instance = LoginFlow()
                }
            }
        }
        val loginFlow = LoginFlow.instance
        loginFlow?.emitLoginState("google", false)
    }
}
