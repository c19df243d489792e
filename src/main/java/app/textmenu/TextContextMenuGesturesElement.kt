/*
 * Creates or updates a TextContextMenuGesturesNode holding one TextGestures instance. Elements are
 * equal only when they hold the same instance, and inspection lists that instance under
 * onPreShowContextMenu.
 */
package app.textmenu

import app.text.selection.TextGestures
import u2.w0_2
import v2.w1_2

internal class TextContextMenuGesturesElement(
    val gestures: TextGestures
) : w0_2<TextContextMenuGesturesNode>() {

    override fun create(): TextContextMenuGesturesNode = TextContextMenuGesturesNode(gestures)

    override fun equals(other: Any?): Boolean =
        other is TextContextMenuGesturesElement && gestures === other.gestures

    override fun hashCode(): Int = gestures.hashCode()

    override fun w1_2.inspectableProperties() {
        a = "TextContextMenuGestures"
        c.c("onPreShowContextMenu", gestures)
    }

    /**
     * Reassigns the gestures on the existing node instead of recreating it.
     */
    override fun update(node: TextContextMenuGesturesNode) {
        node.gestures = gestures
    }
}
