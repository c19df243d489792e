/*
 * Modifier element for AnimatedFloat nodes. create builds a node from the four values, and update
 * copies them into an existing node. Only a change of selection starts work: the new selection is
 * stored and animateToSelection is launched in the node's coroutine scope. equals and hashCode
 * cover all four values.
 */
package app.ui

import animation.AnimationSpec
import kotlinx.coroutines.launch
import node.ModifierNodeElement
import platform.InspectorInfo

class ClockDialModifier(
    val state: ClockState,
    val autoSwitchToMinute: Boolean,
    val selection: Int,
    val animationSpec: AnimationSpec<Float>,
) : ModifierNodeElement<AnimatedFloat>() {

    override fun create() = AnimatedFloat(state, autoSwitchToMinute, selection, animationSpec)

    override fun update(node: AnimatedFloat) {
        node.state = state
        node.autoSwitchToMinute = autoSwitchToMinute
        node.animationSpec = animationSpec
        // Comparing before assigning keeps the animation from restarting when update is called
        // with an unchanged selection.
        if (node.selection != selection) {
            node.selection = selection
            node.coroutineScope.launch {
                state.animateToSelection(animationSpec)
            }
        }
    }

    override fun hashCode(): Int {
        var result = state.hashCode()
        result = 31 * result + autoSwitchToMinute.hashCode()
        result = 31 * result + selection.hashCode()
        result = 31 * result + animationSpec.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClockDialModifier) return false

        if (state != other.state) return false
        if (autoSwitchToMinute != other.autoSwitchToMinute) return false
        if (selection != other.selection) return false
        if (animationSpec != other.animationSpec) return false

        return true
    }

    override fun InspectorInfo.inspectableProperties() = Unit

    /**
     * Selection 0 prints as Hour, 1 as Minute, and any other value as an empty string.
     */
    override fun toString(): String = "ClockDialModifier(" +
        "state=$state, " +
        "autoSwitchToMinute=$autoSwitchToMinute, " +
        "selection=${selection.let { if (it == 0) "Hour" else if (it == 1) "Minute" else "" }}, " +
        "animationSpec=$animationSpec)"
}
