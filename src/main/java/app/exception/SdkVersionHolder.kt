package app.exception

/**
 * The API level read once from android.os.Build.VERSION by reflection; null off Android or when
 * it cannot be read.
 */
internal object SdkVersionHolder {
    @JvmField
    val sdkVersion: Int? = try {
        Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
    } catch (e: Throwable) {
        null
    }?.takeIf { it > 0 }
}
