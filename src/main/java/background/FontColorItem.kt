package background

/**
 * One swatch of a text-colour palette (WidgetManager.getColorPalette): type 1 is the "no colour"
 * entry, type 2 a colour given as "#RRGGBB".
 */
data class FontColorItem(val type: Int, val color: String?)
