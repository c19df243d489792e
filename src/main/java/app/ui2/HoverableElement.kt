/*
 * Creates a HoverableNode bound to an interaction source and, on update, rebinds an existing node
 * only when the source differs, resetting the node's interaction first. Equality and hash depend
 * only on the source, so elements with equal sources count as unchanged.
 */
package app.ui2

import interaction.MutableInteractionSource
import node.ModifierNodeElement
import platform.InspectorInfo

/**
 * HoverableElement - 可悬停的修饰符元素
 */
internal class HoverableElement(
    val interactionSource: MutableInteractionSource,
) : ModifierNodeElement<HoverableNode>() {

    override fun create() = HoverableNode().also { it.interactionSource = interactionSource }

    override fun update(node: HoverableNode) {
        if (node.interactionSource != interactionSource) {
            // Runs while the old source is still set on the node, before the new one replaces it.
            node.resetInteraction()
            node.interactionSource = interactionSource
        }
    }

    override fun hashCode(): Int {
        var result = interactionSource.hashCode()
        result = 31 * result
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HoverableElement) return false

        if (other.interactionSource != interactionSource) return false

        return true
    }

    override fun inspectableProperties(inspectorInfo: InspectorInfo) {
        inspectorInfo.name = "hoverable"
        val properties = inspectorInfo.properties

        properties.set("interactionSource", interactionSource)
        // Always reported as true; the element has no enabled parameter.
        properties.set("enabled", true)
    }
}
