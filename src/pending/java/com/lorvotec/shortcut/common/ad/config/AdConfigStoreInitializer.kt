/*
 * Function object that builds a new AdConfigStore on each invoke.
 */
package com.lorvotec.shortcut.common.ad.config

internal object AdConfigStoreInitializer : () -> AdConfigStore {
    override fun invoke(): AdConfigStore = AdConfigStore()
}
