/*
 * Progress state that wraps the latest navigation event; equality requires the exact same class,
 * and equality and hashing depend only on that event.
 */
package app.navigation

import progress.ProgressState

class InProgressEvent(val latestEvent: NavigationEvent) : ProgressState() {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    return other != null && other.javaClass == InProgressEvent::class.java && latestEvent == (other as InProgressEvent).latestEvent
  }

  override fun hashCode(): Int = latestEvent.hashCode() - 31

  override fun toString(): String = "InProgress(latestEvent=$latestEvent, direction=-1)"
}
