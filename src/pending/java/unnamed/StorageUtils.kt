package unnamed

import android.app.usage.StorageStatsManager
import android.content.Context
import android.os.Build
import android.os.storage.StorageManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.UUID

internal class StorageUtils {

    companion object {

        private suspend fun queryStorageManagerSafe(ctx: Context): StorageInfo? = withContext(Dispatchers.IO) {
            val sm = ctx.getSystemService(Context.STORAGE_SERVICE) as StorageManager
            // getVolumes() is hidden API, so it is reached through reflection
            val volumes = StorageManager::class.java
                .getDeclaredMethod("getVolumes")
                .invoke(sm) as List<Any>
            // Only the first mounted private volume is used; if its total space is zero, null is
            // returned without checking later volumes.
            for (v in volumes) {
                val vcl = v.javaClass
                val type = vcl.getField("type").getInt(v)
                // type 1 marks a private (internal) volume
                if (type != 1) continue

                val isMounted = vcl.getDeclaredMethod("isMountedReadable").invoke(v) as Boolean
                if (!isMounted) continue

                val file = vcl.getDeclaredMethod("getPath").invoke(v) as File
                val totalBytes = file.totalSpace
                val freeBytes = file.usableSpace
                // usableSpace counts space this app can use, so used is total minus that, e.g. 64
                // GB total, 20 GB usable gives 44 GB.
                val usedBytes = totalBytes - freeBytes
                return@withContext if (totalBytes > 0) {
                    StorageInfo(
                        formatBytes(totalBytes),
                        formatBytes(freeBytes),
                        formatBytes(usedBytes),
                        totalBytes, freeBytes, usedBytes
                    )
                } else null
            }
            null
        }

        private suspend fun queryStorageStatsManagerSafe(ctx: Context): StorageInfo? = withContext(Dispatchers.IO) {
            val stats = ctx.getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager
            val sm = ctx.getSystemService(Context.STORAGE_SERVICE) as StorageManager
            // A null uuid means the primary volume is the default one, which UUID.fromString
            // cannot parse.
            val uuid = sm.primaryStorageVolume.uuid?.let { UUID.fromString(it) }
                ?: StorageManager.UUID_DEFAULT
            val totalBytes = stats.getTotalBytes(uuid)
            // A non-positive total gives null, so getStorageInfo falls back to measureStorage.
            if (totalBytes <= 0) return@withContext null
            val freeBytes = stats.getFreeBytes(uuid)
            val usedBytes = totalBytes - freeBytes
            StorageInfo(
                formatBytes(totalBytes),
                formatBytes(freeBytes),
                formatBytes(usedBytes),
                totalBytes, freeBytes, usedBytes
            )
        }

        suspend fun getStorageInfo(ctx: Context): StorageInfo {
            val storageInfo = withContext(Dispatchers.IO) {
                // StorageStatsManager exists only from API 26 (O), so older devices use the
                // reflective StorageManager query.
                val primary = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
                    queryStorageManagerSafe(ctx) else queryStorageStatsManagerSafe(ctx)
                primary ?: run { measureStorage() }
            }
            return storageInfo
        }
    }

}
