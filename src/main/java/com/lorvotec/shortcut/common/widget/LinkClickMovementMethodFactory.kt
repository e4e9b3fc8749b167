package com.lorvotec.shortcut.common.widget

/**
 * Each invoke returns a new ClickableLinkMovementMethod, so no instance is shared between callers.
 */
internal object LinkClickMovementMethodFactory : () -> ClickableLinkMovementMethod {
    override fun invoke(): ClickableLinkMovementMethod {
        return ClickableLinkMovementMethod()
    }
}
