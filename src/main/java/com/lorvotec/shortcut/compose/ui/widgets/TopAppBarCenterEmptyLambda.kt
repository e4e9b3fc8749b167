/*
 * A no-argument callback that does nothing when invoked.
 */
package com.lorvotec.shortcut.compose.ui.widgets

import kotlin.jvm.internal.Lambda

private object TopAppBarCenterEmptyLambda : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
    }
}
