/*
 * Relays login events to suspended observers through three shared flows: pairs of source and login
 * flag, and tokens sent under "google" or "fb". Emit calls launch on the main scope, and observe
 * calls collect until their coroutine is cancelled.
 */
package com.zalrara.login.base.flow

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class LoginFlow {
    private val mainScope by lazy {
        MainScope()
    }

    private val loginStateChange by lazy {
        MutableSharedFlow<Pair<String, Boolean>>()
    }

    private val googleLogin by lazy {
        MutableSharedFlow<String>()
    }

    private val facebookLogin by lazy {
        MutableSharedFlow<String>()
    }

    fun emitLoginState(loginSource: String, isLogin: Boolean) {
        // With no subscriber, emit returns at once and the event is dropped, since these flows
        // keep no replay.
        mainScope.launch {
            loginStateChange.emit(loginSource to isLogin)
        }
    }

    fun emitToken(source: String, token: String) {
        mainScope.launch {
            // Any other source matches no branch, so its token is discarded.
            when (source) {
                "google" -> googleLogin.emit(token)
                "fb" -> facebookLogin.emit(token)
            }
        }
    }

    /**
     * Never returns, so cancel the calling coroutine to stop observing.
     */
    suspend fun observerLoginState(callback: (Pair<String, Boolean>) -> Unit): Nothing =
        loginStateChange.collect { callback.invoke(it) }

    suspend fun observerGoogleLogin(callback: (String) -> Unit): Nothing =
        googleLogin.collect { callback.invoke(it) }

    suspend fun observerFbLogin(callback: (String) -> Unit): Nothing =
        facebookLogin.collect { callback.invoke(it) }

    companion object {
        internal var instance: LoginFlow? = null

    }
}
