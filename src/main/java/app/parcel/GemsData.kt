package app.parcel

/**
 * A gem pack row: its index in ProductSkus.gemSkus and the gems it buys.
 */
class GemsData {
    var index: Int = 0
    var amount: Int = 0
}
