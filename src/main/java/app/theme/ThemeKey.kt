/*
 * Keys a lookup by a theme together with a resource id. Two keys are equal only when both theme
 * and id are equal, and the hash combines the same two values.
 */
package app.theme

import android.content.res.Resources

class Key(val theme: Resources.Theme, val id: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Key) return false
        if (theme != other.theme) return false
        // If the keys' themes are equal, compare by resource id
        return id == other.id
    }

    override fun hashCode(): Int {
        var result = theme.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String {
        return "Key(theme=$theme, id=$id)"
    }
}
