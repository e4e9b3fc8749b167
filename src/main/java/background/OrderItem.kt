package background

/**
 * A photo order choice of the wheel picker.
 */
class OrderItem(val title: String, val random: Boolean) {
    override fun toString() = title
}
