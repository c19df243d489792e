/*
 * Produces a TextContextMenuDataNode bound to a ComposeLambda3 source. Elements are equal only
 * when they share the same source instance, and update only replaces the source.
 */
package app.textmenu

import app.ui.ComposeLambda3
import s1.s_2
import u2.w0_2
import v2.w1_2

internal class TextContextMenuDataElement(
    val source: ComposeLambda3
) : w0_2<TextContextMenuDataNode>() {

    /**
     * The s_2 handler captures the new node and is added once, through an ActionWrapper delegate,
     * at creation; update leaves that delegate in place.
     */
    override fun create(): TextContextMenuDataNode = TextContextMenuDataNode().apply {
        source = this@TextContextMenuDataElement.source
        val handler = s_2(1, this)
        addDelegate(ActionWrapper().apply { action = handler })
    }

    override fun equals(other: Any?): Boolean =
        other is TextContextMenuDataElement && source === other.source

    override fun hashCode(): Int = source.hashCode()

    override fun w1_2.inspectableProperties() {
        a = "addTextContextMenuDataComponentsWithResources"
        c.c("builder", source)
    }

    override fun update(node: TextContextMenuDataNode) {
        node.source = source
    }
}
