/*
 * Immutable list of navigation entries with a cursor into it, checked when constructed.
 * currentIndex must be -1 for an empty list and a valid index otherwise, and equality and hashing
 * use both values.
 */
package app.navigation

import format.HashCodeUtils
import layout.ExceptionThrower
import text.TextListUtils

class NavigationEventHistory(val mergedHistory: List<Any> = emptyList(), val currentIndex: Int = -1) {
  init {
    val valid =
        if (mergedHistory.isEmpty()) {
          currentIndex == -1
        } else {
          currentIndex in mergedHistory.indices
        }
    // For example, three entries accept indices 0 to 2, while 3, or 0 on an empty list, throws
    // here. No instance can therefore hold an out-of-range cursor.
    if (!valid) {
      ExceptionThrower.throwIllegalArgumentFromBuilder(HashCodeUtils.appendBetween(
                    currentIndex,
                    "Invalid 'NavigationEventHistory' state:  'currentIndex' must be within the bounds of 'mergedHistory' (or -1 if empty). Received: currentIndex = '",
                    "', bounds = '"), TextListUtils.indicesOf(mergedHistory), "'.")
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other.javaClass != NavigationEventHistory::class.java) return false
    other as NavigationEventHistory
    if (currentIndex != other.currentIndex) return false
    return mergedHistory == other.mergedHistory
  }

  /**
   * Both fields that equals compares feed the hash, so equal histories always hash alike.
   */
  override fun hashCode(): Int = mergedHistory.hashCode() + currentIndex * 31

  override fun toString(): String = "NavigationEventHistory(currentIndex=$currentIndex, mergedHistory=$mergedHistory)"
}
