package app.dragdrop

import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Ref
import s4.h_2
import u2.e2_2
import u2.k_2
import u2.u_2
import v1.o_2

/**
 * A node of the drag and drop tree. Events are forwarded along the linked [parent] and [child]
 * nodes.
 */
internal class DragAndDropNode : Modifier.Node(), e2_2, u_2 {

    /**
     * The descendant currently under the drag position, or null when there is none.
     */
    var parent: DragAndDropNode? = null
    var child: DragAndDropNode? = null
    var timestamp = 0L

    /**
     * Forwards down the chain of links and stops at a node with neither child nor parent.
     */
    fun dispatchDragEnded() = if (child == null) {
        parent?.dispatchDragEnded()
    } else {
        child?.dispatchDragEnded()
    }

    override fun b(timestamp: Long) {
        this.timestamp = timestamp
    }

    override fun f(): Any = DragAndDropTraverseKey

    /**
     * Clears both links when the node is detached.
     */
    override fun onDetach() {
        child = null
        parent = null
    }

    /**
     * Returns the result of [parent] if there is one, otherwise of [child], or false.
     */
    fun dispatchDragAccepted(): Boolean {
        return parent?.dispatchDragAccepted() ?: child?.dispatchDragAccepted() ?: false
    }

    /**
     * Forwards to [child] if there is one, otherwise to [parent].
     */
    fun dispatchDragEntered() = if (child == null) {
        parent?.dispatchDragEntered()
    } else {
        child?.dispatchDragEntered()
    }

    /**
     * Forwards to [child] and [parent], then drops the [parent] link.
     */
    fun dispatchDragExited() {
        child?.dispatchDragExited()
        parent?.dispatchDragExited()
        // Because parent is dropped, the next updateDragTarget treats any target it finds as newly
        // entered.
        parent = null
    }

    /**
     * Points [parent] at the descendant under the drag position of [event], sending entered and
     * exited events to the nodes that gain or lose the drag.
     */
    fun updateDragTarget(event: h_2) {
        val oldParent = parent
        val newParent =
            if (oldParent == null || !u9.a_2.e(oldParent, o_2.o(event))) {
                // A detached node never searches, so its target becomes null.
                val match = if (!node.isAttached) {
                    null
                } else {
                    val found = Ref.ObjectRef<e2_2>()
                    k_2.B(this, t.f_2(found, this, event, 4))
                    found.element
                }

                // The match must be a DragAndDropNode or null. Any other type throws
                // ClassCastException.
                match as DragAndDropNode?
            } else {
                oldParent
            }

        // There are four cases: target gained, lost, switched or kept. In each, the incoming side
        // is entered before the outgoing side is exited.
        if (newParent != null && oldParent == null) {
            newParent.dispatchDragEntered()
            newParent.updateDragTarget(event)
            this.child?.dispatchDragExited()
        } else
            if (newParent == null && oldParent != null) {
                child?.dispatchDragEntered()
                child?.updateDragTarget(event)
                oldParent.dispatchDragExited()
            } else
                if (newParent != oldParent) {
                    if (newParent != null) {
                        newParent.dispatchDragEntered()
                        newParent.updateDragTarget(event)
                    }

                    if (oldParent != null) {
                        oldParent.dispatchDragExited()
                    }
                } else
                    if (newParent != null) {
                        // When the target is unchanged, no entered or exited events are sent; only
                        // the position update recurses.
                        newParent.updateDragTarget(event)
                    } else {
                        child?.updateDragTarget(event)
                    }

        // This is assigned last so the branches above compare against the previous target.
        this.parent = newParent
    }
}
