/*
 * Describes a fixed alignment pair whose expanded alignment is always the minimized one, u1.b_2.r.
 * It gives that pair value equality, a hash and a text form, all of which also account for an
 * alwaysMinimize flag that is constantly false.
 */
package a1

class Attached {
    @JvmField
    val minimizedAlignment: u1.g_2 = u1.b_2.r

    @JvmField
    val expandedAlignment: u1.g_2 = minimizedAlignment

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Attached) return false

        if (minimizedAlignment != other.minimizedAlignment) return false
        return expandedAlignment == other.expandedAlignment
    }

    override fun hashCode(): Int {
        // alwaysMinimize is always false
        var result = false.hashCode() * 31
        result = r.j.b(minimizedAlignment.a, result, 31)
        return expandedAlignment.a.hashCode() + result
    }

    override fun toString(): String {
        return "Attached(" +
            "alwaysMinimize=false, " +
            "minimizedAlignment=$minimizedAlignment, " +
            "expandedAlignment=$expandedAlignment)"
    }
}
