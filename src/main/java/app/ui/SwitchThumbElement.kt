/*
 * Describes a Compose modifier element for a switch thumb. create builds a SwitchThumbNode holding
 * the interaction source, checked flag and animation spec, with both from and to values set to
 * NaN, and update copies the current properties onto an existing node. Equality and hashing over
 * the same three properties let Compose decide whether update is needed, and the inspector
 * properties expose them to tooling.
 */
package app.ui

import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo

internal class SwitchThumbElement(
    val interactionSource: b0.i_2,
    val checked: Boolean,
    val animationSpec: u.s0_2<Float>
) : ModifierNodeElement<SwitchThumbNode>() {

    override fun create(): SwitchThumbNode {
        return SwitchThumbNode().also {
            it.interactionSource = interactionSource
            it.checked = checked
            it.animationSpec = animationSpec
            it.fromValue = Float.NaN
            it.toValue = Float.NaN
        }
    }

    override fun update(node: SwitchThumbNode) {
        node.interactionSource = interactionSource
        // u2.k_2.v(node).G() runs only when the checked flag actually flips, and before the new
        // flag is stored.
        if (node.checked != checked) {
            u2.k_2.v(node).G()
        }
        node.checked = checked
        node.animationSpec = animationSpec
        // Each animation is created at most once per node, and only from a value that is no longer
        // NaN. A node whose values are still NaN from create gets none.
        if (node.toAnimation == null && !node.toValue.isNaN()) {
            node.toAnimation = u.d_2.a(node.toValue)
        }
        if (node.fromAnimation == null && !node.fromValue.isNaN()) {
            node.fromAnimation = u.d_2.a(node.fromValue)
        }
    }

    override fun InspectorInfo.inspectableProperties() {
        name = "switchThumb"
        properties["interactionSource"] = interactionSource
        properties["checked"] = checked
        properties["animationSpec"] = animationSpec
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SwitchThumbElement) return false

        if (interactionSource != other.interactionSource) return false
        if (checked != other.checked) return false
        if (animationSpec != other.animationSpec) return false
        return true
    }

    override fun hashCode(): Int {
        var result = interactionSource.hashCode()
        result = 31 * result + checked.hashCode()
        result = 31 * result + animationSpec.hashCode()
        return result
    }

    override fun toString(): String =
        "ThumbElement(interactionSource=$interactionSource, " +
            "checked=$checked, animationSpec=$animationSpec)"
}
