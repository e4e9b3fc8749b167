package com.zalrara.network.exception

/**
 * Why a request failed, as carried by Result.Error.
 */
sealed class NetworkError {
    class Http(val code: Int, val message: String?) : NetworkError()
    class Network(val cause: Throwable?) : NetworkError()
    object Unauthorized : NetworkError()
    object Timeout : NetworkError()
    class Unknown(val cause: Throwable?) : NetworkError()
}
