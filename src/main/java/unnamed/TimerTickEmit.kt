/*
 * Emits true on GemsAnimHelper.animTrigger at once, without the delay used by showAnimEffect.
 */
package unnamed

internal suspend fun emitTimerTick() {
    GemsAnimHelper.animTrigger.emit(true)
}
