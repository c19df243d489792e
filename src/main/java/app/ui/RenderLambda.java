/*
 * A two-argument composable callback that forwards its captured modifier, style, typography,
 * shape, brush, color, size and border to MenuContent.render. The first constructor selects mode
 * 0, which acts as content: it checks the incoming flags and either renders with fixed flags 384
 * or skips the group. The second constructor differs only by its trailing int and selects mode 1,
 * which acts as a restart entry. Mode 1 ignores the incoming int and renders with flags from
 * RecomposeFlags.updateChangedFlags(385).
 */
package app.ui;

import anim.TextStyle;
import callbacks.ResultCallback;
import app.ui.action.Composer;
import app.ui.action.ComposerImpl;
import composition.RecomposeFlags;
import app.ui.action.StateProvider;
import foundation.ThemeRef;
import graphics.ColorState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import modifiers.Modifier;

public final class RenderLambda implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final TextStyle style;
    public final StateProvider typography;
    public final ThemeRef shape;
    public final ColorState brush;
    public final long color;
    public final float width;
    public final float height;
    public final ResultCallback border;

    public RenderLambda(Modifier modifier, TextStyle style, StateProvider typography, ThemeRef shape, ColorState brush, long color, float width, float height, ResultCallback border) {
        this.kind = 0;
        this.modifier = modifier;
        this.style = style;
        this.typography = typography;
        this.shape = shape;
        this.brush = brush;
        this.color = color;
        this.width = width;
        this.height = height;
        this.border = border;
    }

    /**
     * The trailing int only selects mode 1 and is not stored.
     */
    public RenderLambda(Modifier modifier, TextStyle style, StateProvider typography, ThemeRef shape, ColorState brush, long color, float width, float height, ResultCallback border, int unused) {
        this.kind = 1;
        this.modifier = modifier;
        this.style = style;
        this.typography = typography;
        this.shape = shape;
        this.brush = brush;
        this.color = color;
        this.width = width;
        this.height = height;
        this.border = border;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) p1;
                int version = (Integer) p2;
                // Only the low two bits of the incoming value matter. render runs only when
                // shouldSkip returns true; otherwise the whole group is skipped.
                boolean canSkip = (version & 3) != 2;
                ComposerImpl impl = (ComposerImpl) composer;
                if (impl.shouldSkip(version & 1, canSkip)) {
                    MenuContent.render(modifier, style, this.typography, shape, brush, color, width, height, border, impl, 384);
                } else {
                    impl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) p1;
                ((Integer) p2).intValue();
                int flags = RecomposeFlags.updateChangedFlags(385);
                MenuContent.render(modifier, style, typography, shape, brush, color, width, height, border, composer2, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
