/*
 * A frame key whose toString reports the name ComposeStackTraceFrame instead of the data-class
 * default.
 */
package app.stacktrace

import app.graphics.ImageVectorFactory

internal data class StackTraceFrameKey(
  val groupKey: Int,
  val sourceInfo: ImageVectorFactory?,
  val groupOffset: Int?,
) {
  override fun toString(): String =
    "ComposeStackTraceFrame(groupKey=$groupKey, sourceInfo=$sourceInfo, groupOffset=$groupOffset)"
}
