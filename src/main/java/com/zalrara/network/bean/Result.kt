package com.zalrara.network.bean

import com.zalrara.network.exception.NetworkError

/**
 * The content server's envelope: errorCode 0 means success and data holds the payload. A request
 * that failed before the server answered is an [Error] with errorCode -1 and no data.
 */
open class Result<T>(var errorCode: Int = 0, var data: T? = null) {

    val succeeded: Boolean
        get() = this !is Error && errorCode == 0

    val value: T?
        get() = data

    class Error<T>(val error: NetworkError) : Result<T>(-1)
}
