/*
 * Value holder for a storage size in bytes and as formatted text, with equality and hashing over
 * all six fields.
 */
package unnamed

class StorageInfo(
    val totalFormatted: String,
    val availableFormatted: String,
    val usedFormatted: String,
    val totalBytes: Long,
    val availableBytes: Long,
    val usedBytes: Long
) {
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StorageInfo) {
            return false
        }
        if (totalBytes != other.totalBytes) return false
                if (availableBytes != other.availableBytes) return false
        if (usedBytes != other.usedBytes) return false
                if (totalFormatted != other.totalFormatted) return false
                if (availableFormatted != other.availableFormatted) return false
        if (usedFormatted != other.usedFormatted) return false
        return true
    }
    
    /**
     * Expands to (((((h(totalBytes)·31 + h(availableBytes))·31 + h(usedBytes))·31 +
     * h(totalFormatted))·31 + h(availableFormatted))·31 + h(usedFormatted), h being hashCode, with
     * Int wraparound, so equal instances hash equally.
     */
    override fun hashCode(): Int {
        var result = totalBytes.hashCode() * 31
        result = (availableBytes.hashCode() + result) * 31
        result = hashMix(hashMix((usedBytes.hashCode() + result) * 31, 31, totalFormatted), 31, availableFormatted)
        return usedFormatted.hashCode() + result
    }
    
    /**
     * Byte counts appear under the labels total, available and used, before the formatted strings.
     */
    override fun toString(): String {
        return "StorageInfo(" +
                "total=" + totalBytes + ", " +
                "available=" + availableBytes + ", " +
                "used=" + usedBytes + ", " +
                "totalFormatted=" + totalFormatted + ", " +
                "availableFormatted=" + availableFormatted + ", " +
                "usedFormatted=" + usedFormatted +
                ")"
    }
}
