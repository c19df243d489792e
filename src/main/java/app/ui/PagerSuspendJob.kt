/*
 * Single suspend entry point for three jobs chosen by kind, each moving some state toward
 * argument: kind 0 scrolls a lazy list, kind 1 moves a selection target, and any other kind moves
 * a pager to a page.
 */
package app.ui

import checks.Preconditions
import lazylayout.StateHolder
import pager.PagerStateHolder
import selection.SelectionController

suspend fun pagerSuspendJob(
    kind: Int,
    payload: Any?,
    argument: Int,
) {
    when (kind) {
        0 -> with(payload as StateHolder) {
            // Does nothing while a scroll is running, and scrolls only when the current index
            // differs from argument.
            if (scrollableState.isScrollInProgress()) return@with

            if (position.indexState.currentIndex() != argument) {
                StateHolder.scrollToIndex(this, argument)
            }
        }

        1 -> with(payload as SelectionController) {
            target.moveTo(argument)
        }

        else -> with(payload as PagerStateHolder) {
            // Waits until scrolling can proceed, then jumps to the page for argument; the fixed
            // offset of 0.0 always passes the range check.
            awaitScrollReady()
            val pageOffsetFraction = 0.0
            if (!(-0.5 <= pageOffsetFraction) || !(pageOffsetFraction <= 0.5)) {
                Preconditions.requirementFailed("pageOffsetFraction 0.0 is not within the range -0.5 to 0.5")
            }
            updatePosition(0f, pageFor(argument), true)
        }
    }
}
