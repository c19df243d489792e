/*
 * Supplies a single stateless modifier element that creates MinimumInteractiveSizeNode instances.
 * Equality is by identity, so every use compares equal and update has nothing to copy. The
 * inspector entries only describe the modifier to tooling.
 */
package app.ui

import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo

object MinimumInteractiveSizeElement : ModifierNodeElement<MinimumInteractiveSizeNode>() {
    override fun create(): MinimumInteractiveSizeNode {
        return MinimumInteractiveSizeNode()
    }

    override fun equals(other: Any?): Boolean {
        return other === this
    }

    override fun hashCode(): Int {
        return System.identityHashCode(this)
    }

    override fun InspectorInfo.inspectableProperties() {
        name = "minimumInteractiveComponentSize"
        properties["README"] = "Reserves at least 48.dp in size to disambiguate touch interactions if the element would measure smaller"
    }

    override fun update(node: MinimumInteractiveSizeNode) {}
}
