/*
 * Holds a picked file's name, MIME type, raw bytes and size. Equality, hashing and text are
 * overridden so the byte array is compared, hashed and printed by content rather than by
 * reference.
 */
package app.capture

data class PickedMedia(
    val fileName: String,
    val mimeType: String,
    val bytes: ByteArray,
    val size: Long,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as PickedMedia
        if (fileName != other.fileName) return false
        if (mimeType != other.mimeType) return false
        // contentEquals makes two instances with the same bytes equal, where the data class
        // default would compare array identity.
        if (!bytes.contentEquals(other.bytes)) return false
        if (size != other.size) return false
        return true
    }

    override fun hashCode(): Int {
        var result = fileName.hashCode()
        result = 31 * result + mimeType.hashCode()
        result = 31 * result + bytes.contentHashCode()
        result = 31 * result + size.hashCode()
        return result
    }

    override fun toString(): String =
        "PickedMedia(fileName=$fileName, mimeType=$mimeType, bytes=${bytes.contentToString()}, size=$size)"
}
