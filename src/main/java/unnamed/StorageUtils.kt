/*
 * Reports total, free and used storage as byte counts plus text in decimal units, and keeps the
 * last result for an hour. getStorageInfo first tries a system service query under a two-second
 * timeout. On null, timeout or error it falls back to StatFs measurement of external storage. The
 * cache in StorageCache is shared by all callers.
 */
package unnamed

import android.app.usage.StorageStatsManager
import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.os.storage.StorageManager
import androidx.annotation.RequiresApi
import java.util.Locale
import kotlin.math.log10
import kotlin.math.pow
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

object StorageUtils {
    
    /**
     * Scales by powers of 1000, not 1024, taking the unit index from the base-1000 logarithm; e.g.
     * 1,500,000 gives digitGroups 2, value 1.5 and "1.50 MB" in an English locale.
     */
    fun formatBytes(bytes: Long): String {
        // Zero and negative sizes all print as "0 B", which also keeps log10 away from
        // non-positive input.
        if (bytes <= 0) return "0 B"
        
        val digitGroups = (log10(bytes.toDouble()) / log10(1000.0)).toInt()
        val value = bytes / 1000.0.pow(digitGroups.toDouble()).toFloat()
        val units = StorageCache.units
        
        // Fewer decimals as the value grows keeps about three significant digits: 250 bytes gives
        // digitGroups 0 and "250 B", while 12,340 bytes gives "12.3 KB".
        return when {
            value >= 100 -> "%.0f %s".format(Locale.getDefault(), value, units[digitGroups])
            value >= 10 -> "%.1f %s".format(Locale.getDefault(), value, units[digitGroups])
            else -> "%.2f %s".format(Locale.getDefault(), value, units[digitGroups])
        }
    }
    
    /**
     * One hour in milliseconds, the lifetime of a cached StorageInfo.
     */
    private const val CACHE_DURATION = 3600000L
    
    suspend fun getStorageInfo(context: Context): StorageInfo {
        val currentTime = System.currentTimeMillis()
        
        // A cached result younger than CACHE_DURATION is returned without any query.
        StorageCache.cachedInfo?.let { info ->
            if (currentTime - StorageCache.cachedTime < CACHE_DURATION) {
                return info
            }
        }
        
        val result = try {
            // Caps the system query at 2000 ms; a query that returns null also falls back to
            // measureStorage.
            withTimeout(2000) {
                // On API 26 and above the stats service is asked first; older versions read the
                // data directory through queryStorageManagerSafe.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    queryStorageStatsManagerSafe(context) ?: measureStorage()
                } else {
                    queryStorageManagerSafe(context) ?: measureStorage()
                }
            }
        } catch (e: TimeoutCancellationException) {
            measureStorage()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            measureStorage()
        }
        
        // Fallback results are cached too, so they are reused for the next hour; the time is taken
        // after the query finishes.
        StorageCache.cachedInfo = result
        StorageCache.cachedTime = System.currentTimeMillis()
        return result
    }
    
    /**
     * Runs on the calling thread and never reads or writes the cache.
     */
    fun measureStorage(): StorageInfo {
        return try {
            val stat = StatFs(Environment.getExternalStorageDirectory().path)
            
            val blockSize = stat.blockSizeLong
            val totalBlocks = stat.blockCountLong
            val availableBlocks = stat.availableBlocksLong
            
            val totalBytes = totalBlocks * blockSize
            val availableBytes = availableBlocks * blockSize
            // e.g. 1000 blocks of 4096 bytes with 250 available gives 3,072,000 bytes used.
            val usedBytes = totalBytes - availableBytes
            
            StorageInfo(
                formatBytes(totalBytes),
                formatBytes(availableBytes),
                formatBytes(usedBytes),
                totalBytes,
                availableBytes,
                usedBytes
            )
        } catch (e: Exception) {
            // On any error the text is "0 B", total and available are 1 and used is 0.
            StorageInfo("0 B", "0 B", "0 B", 1L, 1L, 0L)
        }
    }
    
    /**
     * Reads the data directory on Dispatchers.IO; any exception yields null so getStorageInfo
     * falls back to measureStorage.
     */
    suspend fun queryStorageManagerSafe(context: Context): StorageInfo? = try {
        withContext(Dispatchers.IO) {
            val sm = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
            val dataDir = Environment.getDataDirectory()
            
            val total = dataDir.totalSpace
            // On API 26 and above, available is the allocatable bytes of the data directory's
            // volume; otherwise it is its usable space.
            val available = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                sm.getAllocatableBytes(sm.getUuidForPath(dataDir))
            } else {
                dataDir.usableSpace
            }
            
            StorageInfo(
                formatBytes(total),
                formatBytes(available),
                formatBytes(total - available),
                total,
                available,
                total - available
            )
        }
    } catch (e: Exception) {
        null
    }
    
    /**
     * Asks StorageStatsManager for the default volume's total and free bytes on Dispatchers.IO,
     * returning null on any exception.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    suspend fun queryStorageStatsManagerSafe(context: Context): StorageInfo? = try {
        withContext(Dispatchers.IO) {
            val stats = context.getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager
            
            val total = stats.getTotalBytes(StorageManager.UUID_DEFAULT)
            val available = stats.getFreeBytes(StorageManager.UUID_DEFAULT)
            
            StorageInfo(
                formatBytes(total),
                formatBytes(available),
                formatBytes(total - available),
                total,
                available,
                total - available
            )
        }
    } catch (e: Exception) {
        null
    }
}

/** The units formatBytes steps through and the last result of getStorageInfo, kept for an hour. */
private object StorageCache {
    /**
     * Indexed by digitGroups in formatBytes; the largest positive Long gives index 6, so EB is the
     * last unit needed.
     */
    val units = arrayOf("B", "KB", "MB", "GB", "TB", "PB", "EB")
    var cachedInfo: StorageInfo? = null
    var cachedTime = 0L
}
