/*
 * A handler lambda that accepts a Throwable and ignores it.
 */
package com.lorvotec.shortcut.common.http

internal val RequestManagerInit = { throwable: Throwable ->
}
