package app.parcel

/**
 * The watch-video row and the gems the next video pays.
 */
class GemsTaskItem {
    var gems: Int = 0
}
