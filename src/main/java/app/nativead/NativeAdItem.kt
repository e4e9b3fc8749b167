package app.nativead

/**
 * A list entry that marks the slot of an ad (or another fixed tile) among the data items.
 */
class NativeAdItem
