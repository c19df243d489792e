package app.dragdrop

import android.view.DragEvent
import android.view.View
import androidx.collection.ArraySet
import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
import androidx.fragment.app.t_2
import kotlin.jvm.internal.Ref
import s4.h_2
import u2.k_2

internal class RootDragAndDropManager : View.OnDragListener, DragAndDropManager {
    /**
     * The root of the drag and drop node tree.
     */
    val rootNode = DragAndDropNode().apply { timestamp = 0L }

    /**
     * Nodes notified through [DragAndDropNode.dispatchDragEnded] when a drag starts.
     * Cleared when the drag ends.
     */
    val interestedNodes = ArraySet<DragAndDropNode>()

    /**
     * The element used to connect the root drag and drop modifier node
     * to the modifier node tree.
     */
    val element = DragAndDropNodeElement(this)

    override fun onDrag(view: View, event: DragEvent): Boolean {
        val dragEvent = h_2(12, event)
        return when (event.action) {
            DragEvent.ACTION_DRAG_STARTED -> {
                // The traversal callback is given isSuccess, and its value after the traversal is
                // what the start event returns.
                val isSuccess = Ref.BooleanRef()
                // Visits the root first, then its descendants while traversal continues.
                val startTraversal = p2.f_2(dragEvent, rootNode, isSuccess)
                // Descendants are visited only if the root's own visit asks to continue.
                if (startTraversal.invoke(rootNode) == TraverseDescendantsAction.ContinueTraversal) {
                    k_2.B(rootNode, startTraversal)
                }

                val foundInterest = isSuccess.element
                interestedNodes.forEach {
                    it.dispatchDragEnded()
                }

                return foundInterest
            }
            DragEvent.ACTION_DRAG_ENDED -> {
                val endTraversal = t_2(28, dragEvent)
                if (endTraversal.invoke(rootNode) == TraverseDescendantsAction.ContinueTraversal) {
                    k_2.B(rootNode, endTraversal)
                }

                // Clearing here limits the set to the drag that just ended.
                interestedNodes.clear()

                // For actions other than start and drop, Android ignores the listener's result.
                false
            }
            DragEvent.ACTION_DRAG_LOCATION -> {
                rootNode.updateDragTarget(dragEvent)

                false
            }
            DragEvent.ACTION_DRAG_ENTERED -> {
                rootNode.dispatchDragEntered()

                false
            }
            DragEvent.ACTION_DRAG_EXITED -> {
                rootNode.dispatchDragExited()

                false
            }
            DragEvent.ACTION_DROP -> {
                // On a drop, Android reads this result as whether the drop was accepted.
                rootNode.dispatchDragAccepted()
            }
            else -> false
        }
    }
}
