/*
 * Function object that builds a new StoreImpl each time it is invoked.
 */
package com.lorvotec.shortcut.common.utils

object StoreInstanceFactory : () -> StoreImpl {
    override fun invoke() = StoreImpl()
}
