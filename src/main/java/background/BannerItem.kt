package background

/**
 * One card of the themes banner: title, text and image resources and the shadow and stroke
 * colours of its texts.
 */
class BannerItem(
    val titleRes: Int,
    val contentRes: Int,
    val imageRes: Int,
    val shadowColor: Int,
    val strokeColor: Int,
)
