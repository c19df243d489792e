package app.forms

import com.elvovik.dimescollect.domain.model.Form
import java.util.Locale

/**
 * Orders forms, or forms with their project: kind 4 oldest first, 6 newest first (by createdAt),
 * 7 title Z-A, any other kind title A-Z.
 */
class FormComparator(private val kind: Int = 5) : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int {
        val x = (a as? FormWithProject)?.form ?: a as Form
        val y = (b as? FormWithProject)?.form ?: b as Form
        return when (kind) {
            4 -> x.createdAt.compareTo(y.createdAt)
            6 -> y.createdAt.compareTo(x.createdAt)
            7 -> y.title.lowercase(Locale.ROOT).compareTo(x.title.lowercase(Locale.ROOT))
            else -> x.title.lowercase(Locale.ROOT).compareTo(y.title.lowercase(Locale.ROOT))
        }
    }
}
