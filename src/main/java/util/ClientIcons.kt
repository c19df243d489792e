package util

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull

/** Stored JSON answers back to the plain values the form and its validation work with. */
object ClientIcons {
    fun toLinkedHashMap(json: JsonObject): LinkedHashMap<String, Any?> =
        json.mapValuesTo(LinkedHashMap()) { (_, value) -> plain(value) }

    // Strings stay strings; other primitives become Boolean, Long or Double.
    private fun plain(element: JsonElement): Any? = when (element) {
        JsonNull -> null
        is JsonPrimitive -> if (element.isString) element.content
            else element.booleanOrNull ?: element.content.toLongOrNull() ?: element.content.toDoubleOrNull()
        is JsonArray -> element.map { plain(it) }
        is JsonObject -> toLinkedHashMap(element)
    }
}
