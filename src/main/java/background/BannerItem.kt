package background

/**
 * One card of the themes banner: its title, text and picture, with the outline and shadow colours
 * of its lettering.
 */
data class BannerItem(
    val titleRes: Int,
    val contentRes: Int,
    val imageRes: Int,
    val strokeColor: Int,
    val shadowColor: Int,
)
