package background

/**
 * One text colour of the editors' palettes: type 1 is the "none" entry, type 2 a colour.
 */
class FontColorItem(val type: Int, val color: String?)
