package rom

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

object RomUtils {

    /**
     * Reads a system property through the getprop command; null when it cannot be read.
     */
    @JvmStatic
    fun getSystemProperty(propName: String): String? {
        var input: BufferedReader? = null
        return try {
            val p = Runtime.getRuntime().exec("getprop $propName")
            input = BufferedReader(InputStreamReader(p.inputStream), 1024)
            input.readLine()
        } catch (ex: IOException) {
            null
        } finally {
            try {
                input?.close()
            } catch (e: IOException) {
            }
        }
    }
}
