/*
 * With an empty or null token, makes sure the shared LoginFlow exists and sends it a false login
 * state tagged "fb". A non-empty token builds a Facebook credential from the token.
 */
package com.zalrara.login.mediation

import android.text.TextUtils
import com.google.firebase.auth.FacebookAuthProvider
import com.zalrara.login.base.flow.LoginFlow

suspend fun handleFbLogin(token: String?) {
    if (!TextUtils.isEmpty(token)) {
        FacebookAuthProvider.getCredential(token!!)
        throw NullPointerException()
    } else {
        if (LoginFlow.instance == null) {
            // The second null check, made inside the lock, stops two callers that both saw null
            // from each creating a LoginFlow.
            synchronized(LoginFlow::class.java) {
                if (LoginFlow.instance == null) {
                    LoginFlow.instance = LoginFlow()
                }
            }
        }
        val loginFlow = LoginFlow.instance
        loginFlow?.emitLoginState("fb", false)
    }
}
