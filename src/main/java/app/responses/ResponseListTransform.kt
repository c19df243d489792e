/*
 * Filters responses by form title, then sorts them by the chosen order.
 */
package app.responses

import com.elvovik.dimescollect.domain.model.FormResponse
import status.ResponseSortOrder

/** What a response list shows: the responses whose form title holds the search text, sorted. */
object ResponseListTransform {
    operator fun invoke(responses: List<FormResponse>, query: String, order: ResponseSortOrder): List<FormResponse> {
        val text = query.trim()
        // A blank query keeps every response; a null title never matches a non-blank one.
        val found = if (text.isEmpty()) responses else responses.filter { it.formTitle.orEmpty().contains(text, ignoreCase = true) }
        return when (order) {
            ResponseSortOrder.NEWEST -> found.sortedByDescending { it.updatedAt }
            ResponseSortOrder.OLDEST -> found.sortedBy { it.updatedAt }
            // Null titles sort as empty text, so they come first in TITLE_ASC and last in
            // TITLE_DESC; case is ignored.
            ResponseSortOrder.TITLE_ASC -> found.sortedBy { it.formTitle.orEmpty().lowercase() }
            ResponseSortOrder.TITLE_DESC -> found.sortedByDescending { it.formTitle.orEmpty().lowercase() }
        }
    }
}
