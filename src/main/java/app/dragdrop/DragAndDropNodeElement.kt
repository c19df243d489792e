package app.dragdrop

import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo

/**
 * [ModifierNodeElement] that attaches the manager's root [DragAndDropNode] to the modifier tree.
 */
internal class DragAndDropNodeElement(
    private val manager: RootDragAndDropManager,
) : ModifierNodeElement<DragAndDropNode>() {

    /**
     * Every element from one manager hands out the same root node instance, so all attachments
     * share one node.
     */
    override fun create(): DragAndDropNode = manager.rootNode

    /**
     * Only the same element instance counts as equal; a new element for the same manager does not.
     */
    override fun equals(other: Any?): Boolean {
        return this === other
    }

    override fun hashCode(): Int {
        return manager.rootNode.hashCode()
    }

    override fun InspectorInfo.inspectableProperties() {
        name = "RootDragAndDropNode"
    }

    override fun update(node: DragAndDropNode) {
        // The root node keeps no element state to update.
    }
}
