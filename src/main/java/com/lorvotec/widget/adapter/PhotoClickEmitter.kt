/*
 * Suspends to push an item, or null, into BackGroundAdapter's shared photo-click flow.
 */
package com.lorvotec.widget.adapter

import background.BackGroundItem

internal suspend fun BackGroundAdapter.emitPhotoClick(item: BackGroundItem?) {
    BackGroundAdapter._photoClick.emit(item)
}
