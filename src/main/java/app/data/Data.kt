package app.data

import java.util.Arrays
import java.util.Objects

/**
 * A key-value map, where the key is a [String].
 */
class Data {
    @JvmField
    val values: HashMap<String, Any?>

    /**
     * The copy is shallow, so array values stay shared with input.
     */
    constructor(input: Data) {
        val entries = input.values
        values = HashMap(entries)
    }

    /**
     * Copying into a HashMap drops the insertion order.
     */
    constructor(values: LinkedHashMap<String, Any?>) {
        this.values = HashMap(values)
    }

    /**
     * Checks whether the value corresponding to the given `key` is a `String`.
     *
     * @param key The key to query
     * @return True if the value corresponding to the given `key` is a `String`;
     * False otherwise
     */
    fun hasString(key: String): Boolean {
        val value = values[key]
        return value != null && value is String
    }

    /**
     * Used to compare two [Data] objects.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        val data = other as Data
        val items1: Map<String, Any?> = values
        val items2: Map<String, Any?> = data.values
        // Key sets must match first, so a missing key and a key mapped to null are unequal.
        if (items1.keys != items2.keys) {
            return false
        }
        val iterator: Iterator<String> = items1.keys.iterator()
        while (iterator.hasNext()) {
            val key = iterator.next()
            val o1 = items1[key]
            val o2 = items2[key]
            // null equals only null, and arrays compare by content, nested arrays included.
            val equal = if (o1 == null || o2 == null) {
                o1 === o2
            } else if (o1 is Array<*> && o2 is Array<*>) {
                o1.contentDeepEquals(o2)
            } else {
                o1.equals(o2)
            }
            if (!equal) {
                return false
            }
        }
        return true
    }

    /**
     * Used to get the hash code for the [Data].
     */
    override fun hashCode(): Int {
        var result = 0
        for (entry in values.entries) {
            val value = entry.value
            // Arrays hash by deep content to stay consistent with equals. Other entries hash as
            // key hash xor value hash, the same form.
            val hash = if (value is Array<*>) {
                Objects.hashCode(entry.key).xor(
                    Arrays.deepHashCode(value)
                )
            } else {
                entry.hashCode()
            }
            result += hash
        }
        // The sum ignores iteration order, and an empty map hashes to 0.
        return result * 31
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("Data {")
        // Entries follow HashMap order, e.g. "Data {a : 1, b : [x, y]}".
        sb.append(values.entries.joinToString(
            transform = EntryFormatter.FORMATTER
        ))
        sb.append("}")
        return sb.toString()
    }

    companion object {
        @JvmField
        val serializer: Composer = Composer()

        /**
         * A static field for an empty [Data] object.
         */
        @JvmField
        val EMPTY: Data

        /**
         * serializer is declared above this block, so it is already initialized here.
         */
        init {
            val data = Data(LinkedHashMap())
            serializer.toByteArrayInternalV1(data)
            EMPTY = data
        }

        /**
         * Converts a byte array to a [Data] object.
         *
         * @param bytes A byte array representing [Data]
         * @return A [Data] object
         */
        @JvmStatic
        fun fromByteArray(bytes: ByteArray): Data {
            return serializer.fromByteArray(bytes)
        }

        /**
         * Converts a [Data] object to a byte array.
         *
         * @param data A [Data] to convert
         * @return a byte array representing the [Data] object
         */
        @JvmStatic
        fun toByteArrayInternalV1(data: Data): ByteArray {
            return serializer.toByteArrayInternalV1(data)
        }
    }
}
