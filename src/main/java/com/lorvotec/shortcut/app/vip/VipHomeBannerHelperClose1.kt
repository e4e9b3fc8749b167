/*
 * Emits true into VipAnimHelper's shared event flow.
 */
package com.lorvotec.shortcut.app.vip

suspend fun `vipHomeBannerHelperClose1`() {
    VipAnimHelper.eventFlow.emit(true)
}
