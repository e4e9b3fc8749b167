package app.parcel

/**
 * The share row: shares left today and the gems each pays.
 */
class GemsShareData {
    var count: Int = 0
    var gems: Int = 0
}
