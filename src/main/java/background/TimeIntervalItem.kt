package background

/**
 * A slideshow interval of the wheel picker: [interval] in [unit], where 12 means minutes and 13
 * seconds.
 */
class TimeIntervalItem(val title: String, val interval: Int, val unit: Int) {
    override fun toString() = title
}
