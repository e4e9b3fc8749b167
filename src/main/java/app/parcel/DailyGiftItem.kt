package app.parcel

/**
 * The daily-gift row: its gems and the time it was claimed today (-1 while it can still be claimed).
 */
class DailyGiftItem {
    var gems: Int = 0
    var cooldown: Long = -1L
}
