/*
 * A restart callback that reruns Menus.dropdownMenu with the values captured at construction: the
 * expanded state, dismiss callback, modifier, offset, scroll, popup properties, shape, container
 * color, both elevations and content.
 */
package app.ui;

import callbacks.ResultCallback;
import app.ui.action.Composer;
import composition.RecomposeFlags;
import foundation.ThemeRef;
import graphics.ColorState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import modifiers.Modifier;
import window.PopupProperties;

public final class SwitchLambda implements Function2 {
    public final boolean expanded;
    public final Function0 onDismiss;
    public final Modifier modifier;
    public final long offset;
    public final ThemeRef scroll;
    public final PopupProperties properties;
    public final ColorState shape;
    public final long containerColor;
    public final float tonalElevation;
    public final float shadowElevation;
    public final ResultCallback content;

    public SwitchLambda(boolean expanded, Function0 onDismiss, Modifier modifier, long offset, ThemeRef scroll, PopupProperties properties, ColorState shape, long containerColor, float tonalElevation, float shadowElevation, ResultCallback content, int unused) {
        this.expanded = expanded;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.offset = offset;
        this.scroll = scroll;
        this.properties = properties;
        this.shape = shape;
        this.containerColor = containerColor;
        this.tonalElevation = tonalElevation;
        this.shadowElevation = shadowElevation;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The incoming int is ignored, and the flags come from
        // RecomposeFlags.updateChangedFlags(49) on every call. The trailing constructor int is not
        // kept, so each rerun uses the same captured values.
        int changed = RecomposeFlags.updateChangedFlags(49);
        Menus.dropdownMenu(expanded, onDismiss, modifier, offset, scroll, properties, shape, containerColor, tonalElevation, shadowElevation, content, composer, changed);
        return Unit.INSTANCE;
    }
}
