package background

/**
 * One entry of the shortcut editor's background list: type 1 clears the background, type 2 is a
 * colour and type 3 is the photo slot, whose [path] holds the picked photo.
 */
class BackGroundItem(val type: Int, val color: String? = null) {
    var path: String? = null
}
