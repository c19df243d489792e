/*
 * Creates and updates a SelectionNode from four collaborators. Equality compares each collaborator
 * by identity, so a new element holding the same instances counts as unchanged and leads to update
 * rather than create.
 */
package app.textmenu

import app.compat.delegate.MultiDelegate
import app.form.ClockState
import app.text.selection.GestureState
import app.ui.SuspendDispatchLambda
import u2.w0_2
import v2.w1_2

internal class SelectionElement(
    val selectionSource: MultiDelegate,
    val textLayout: SuspendDispatchLambda,
    val gestureState: GestureState,
    val pointerHandler: ClockState
) : w0_2<SelectionNode>() {

    override fun create(): SelectionNode = SelectionNode(
        selectionSource = selectionSource,
        textLayout = textLayout,
        gestureState = gestureState,
        pointerHandler = pointerHandler
    )

    override fun equals(other: Any?): Boolean =
        other is SelectionElement &&
            selectionSource === other.selectionSource &&
            textLayout === other.textLayout &&
            gestureState === other.gestureState &&
            pointerHandler === other.pointerHandler

    override fun hashCode(): Int {
        var h = selectionSource.hashCode()
        h = 31 * h + textLayout.hashCode()
        h = 31 * h + gestureState.hashCode()
        h = 31 * h + pointerHandler.hashCode()
        return h
    }

    override fun w1_2.inspectableProperties() {}

    /**
     * Clears the owner of the node's previous selection source before swapping it out, so the old
     * source no longer points at this node. It then makes the new source point at the node and
     * copies the node's current attach state into it. If both sources are the same instance, the
     * owner is cleared and then set again.
     */
    override fun update(node: SelectionNode) {
        node.selectionSource.owner = null
        node.selectionSource = selectionSource
        val nestedSelection = selectionSource
        nestedSelection.owner = node
        nestedSelection.state =
            if (node.isAttached) AttachState.Attached else AttachState.Detached
        node.textLayout = textLayout
        node.gestureState = gestureState
        node.pointerHandler = pointerHandler
    }
}
