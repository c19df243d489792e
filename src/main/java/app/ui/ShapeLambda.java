/*
 * A restart callback that reruns style.render with the values captured at construction: the
 * enabled and checked state, interaction source, modifier, shape, colors, both elevations and key.
 * The int handed to invoke is unboxed and ignored.
 */
package app.ui;

import app.ui.action.Composer;
import composition.RecomposeFlags;
import graphics.ColorState;
import interaction.InteractionSource;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import modifiers.Modifier;

public final class ShapeLambda implements Function2 {
    public final ToggleStyle style;
    public final boolean enabled;
    public final boolean checked;
    public final InteractionSource interaction;
    public final Modifier modifier;
    public final ToggleColors shape;
    public final ColorState colors;
    public final float elevation;
    public final float pressedElevation;
    public final int flags;
    public final int key;

    public ShapeLambda(ToggleStyle style, boolean enabled, boolean checked, InteractionSource interaction, Modifier modifier, ToggleColors shape, ColorState colors, float elevation, float pressedElevation, int flags, int key) {
        this.style = style;
        this.enabled = enabled;
        this.checked = checked;
        this.interaction = interaction;
        this.modifier = modifier;
        this.shape = shape;
        this.colors = colors;
        this.elevation = elevation;
        this.pressedElevation = pressedElevation;
        this.flags = flags;
        this.key = key;
    }

    @Override
    public final Object invoke(Object composer, Object composition) {
        Composer c = (Composer) composer;
        ((Integer) composition).intValue();
        // The stored flags get their lowest bit set before the call, so
        // RecomposeFlags.updateChangedFlags always receives flags with bit 1 on, whatever value
        // was captured. key is passed through unchanged.
        int changed = RecomposeFlags.updateChangedFlags(flags | 1);
        style.render(enabled, checked, interaction, modifier, shape, colors, elevation, pressedElevation, c, changed, key);
        return Unit.INSTANCE;
    }
}
