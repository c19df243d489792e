/*
 * Scrolls the pager, without animation, to pageOffset pages past the current page, then calls
 * update(index, true) on the selection. A selection that is not an IndexSelectionState makes the
 * cast throw.
 */
package app.ui

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

class DelayedVisibilityCoroutine(
    val pagerState: PagerState,
    val pageOffset: Int,
    val selection: IndexSelection,
    val index: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        pagerState.scrollToPage(pagerState.currentPage + pageOffset)
        (selection as IndexSelectionState).update(index, true)
    }
}
