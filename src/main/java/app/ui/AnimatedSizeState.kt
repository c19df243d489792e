/*
 * Maps the current interaction to one of four Dp sizes and drives a single Animatable toward that
 * size. animateTo chooses the pressed, hovered or focused size for Press, Enter or Focus, and the
 * default size for anything else, including null. snapToTarget reuses the stored targetInteraction
 * to jump to the size without animation. lastInteraction is set in finally blocks, so it advances
 * even when the animation is cancelled.
 */
package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.unit.Dp

class AnimatedSizeState(
    var defaultValue: Dp,
    var pressedValue: Dp,
    var hoveredValue: Dp,
    var focusedValue: Dp
) {
    var lastInteraction: Interaction? = null
    var targetInteraction: Interaction? = null
    val animatable = Animatable(defaultValue, Dp.VectorConverter)

    suspend fun animateTo(interaction: Interaction?) {
        val target = when (interaction) {
            is PressInteraction.Press -> pressedValue
            is HoverInteraction.Enter -> hoveredValue
            is FocusInteraction.Focus -> focusedValue
            else -> defaultValue
        }
        targetInteraction = interaction
        try {
            // Skips work when the animatable is already heading to this size. For example, two
            // Enter events in a row with a hovered size of 40.dp leave the running animation
            // untouched. The previous and new interactions are passed to animateBetween.
            if (animatable.targetValue != target) {
                animateBetween(animatable, target, lastInteraction, interaction)
            }
        } finally {
            lastInteraction = interaction
        }
    }

    suspend fun snapToTarget() {
        val target = when (targetInteraction) {
            is PressInteraction.Press -> pressedValue
            is HoverInteraction.Enter -> hoveredValue
            is FocusInteraction.Focus -> focusedValue
            else -> defaultValue
        }
        if (animatable.targetValue != target) {
            try {
                animatable.snapTo(target)
            } finally {
                lastInteraction = targetInteraction
            }
        }
    }
}
