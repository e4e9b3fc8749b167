/*
 * Returns a newly constructed default AdUiConfig each time it is invoked as a function.
 */
package com.lorvotec.shortcut

import com.lorvotec.shortcut.common.ad.AdUiConfig

object AdUiConfigProvider : () -> AdUiConfig {

    override fun invoke(): AdUiConfig {
        return AdUiConfig()
    }
}
