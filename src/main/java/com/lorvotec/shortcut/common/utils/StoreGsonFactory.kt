/*
 * Function object that returns a new Gson instance on every invoke.
 */
package com.lorvotec.shortcut.common.utils

import com.google.gson.Gson

object StoreGsonFactory : () -> Gson {
    override fun invoke() = Gson()
}
