package app.parcel

/**
 * The rate-us row and the gems it pays once.
 */
class GemsRateData {
    var amount: Int = 0
}
