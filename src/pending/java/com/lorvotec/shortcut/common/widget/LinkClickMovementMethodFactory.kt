package com.lorvotec.shortcut.common.widget

/**
 * Each invoke returns a new LinkClickMovementMethod, so no instance is shared between callers.
 */
internal object LinkClickMovementMethodFactory : () -> LinkClickMovementMethod {
    override fun invoke(): LinkClickMovementMethod {
        return LinkClickMovementMethod()
    }
}
