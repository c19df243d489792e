/*
 * Holds the draw lambda for a DrawBehindNode: create sets it on a new node, update replaces it on
 * an existing one, and equality and hash rest on the lambda's identity.
 */
package app.drawmodifier

import u2.w0_2
import v2.w1_2
import x8.l_2

internal class DrawBehindElement(val onDraw: l_2) : w0_2<DrawBehindNode>() {
  override fun create(): DrawBehindNode = DrawBehindNode().also { it.onDraw = onDraw }
  override fun update(node: DrawBehindNode) { node.onDraw = onDraw }
  override fun equals(other: Any?): Boolean {
    return if (this === other)
      true
    else {
      other is DrawBehindElement && onDraw === other.onDraw
    }
  }

  override fun hashCode(): Int = onDraw.hashCode()
  override fun w1_2.inspectableProperties() {
    a = "drawBehind"
    c.c("onDraw", onDraw)
  }

}
