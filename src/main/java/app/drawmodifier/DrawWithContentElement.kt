/*
 * Holds the draw lambda for a DrawWithContentNode, setting it on new nodes in create and on
 * existing ones in update.
 */
package app.drawmodifier

import u2.w0_2
import v2.w1_2
import x8.l_2

internal class DrawWithContentElement(val onDraw: l_2) :
  w0_2<DrawWithContentNode>() {
  override fun create(): DrawWithContentNode { return DrawWithContentNode().also { it.onDraw = onDraw } }
  override fun update(node: DrawWithContentNode) { node.onDraw = onDraw }
  override fun equals(other: Any?): Boolean {
    return if (this === other)
      true
    else {
      // Identity, not structural equality, so a lambda recreated on each call counts as a change.
      other is DrawWithContentElement && onDraw === other.onDraw
    }
  }

  override fun hashCode(): Int = onDraw.hashCode()
  override fun w1_2.inspectableProperties() {
    a = "drawWithContent"
    c.c("onDraw", onDraw)
  }

}
