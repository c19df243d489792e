/*
 * Replays a ContentBlocks.toggle call with arguments it captured earlier. The first constructor
 * (mode 0) stores a MutableState and always recomposes with flags recomputed from 1. The second
 * (mode 1) stores a ToggleState in the same content field. It skips the group when the incoming
 * bits show nothing changed, and otherwise passes changed flags 0. In the second constructor the
 * parameter names sit one place off from the fields they fill.
 */
package app.calendar;

import app.ui.Shape;
import app.ui.action.MutableState;

import styling.ToggleColors;

public final class ToggleContent implements functions.Function2 {
    public final int mode;
    public final MutableState content;
    public final Shape scope;
    public final boolean enabled;
    public final boolean visible;
    public final boolean selected;
    public final boolean checked;
    public final ToggleColors colors;
    public final typography.TextStyle2 first;
    public final typography.TextStyle2 second;
    public final functions.ComposableFunction3 third;

    /**
     * sourceFlags is accepted but not stored, so mode 0 always recomputes from 1.
     */
    public ToggleContent(MutableState content, Shape name, boolean enabled,
                         boolean visible, boolean selected, boolean checked,
                         ToggleColors colors, typography.TextStyle2 first, typography.TextStyle2 second,
                         functions.ComposableFunction3 third, int sourceFlags) {
        this.mode = 0;
        this.content = content;
        this.scope = name;
        this.enabled = enabled;
        this.visible = visible;
        this.selected = selected;
        this.checked = checked;
        this.colors = colors;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * By position, focused fills colors, colors fills first, first fills second and second fills
     * third; keep this mapping if the names change.
     */
    public ToggleContent(styling.ToggleState content, Shape name, boolean enabled,
                         boolean visible, boolean selected, boolean checked,
                         ToggleColors focused, typography.TextStyle2 colors, typography.TextStyle2 first,
                         functions.ComposableFunction3 second) {
        this.mode = 1;
        this.content = content;
        this.scope = name;
        this.enabled = enabled;
        this.visible = visible;
        this.selected = selected;
        this.checked = checked;
        this.colors = focused;
        this.first = colors;
        this.second = first;
        this.third = second;
    }

    @Override
    public final Object invoke(Object composer, Object invalidate) {
        switch (this.mode) {
            case 0: {
                app.ui.action.Composer c = (app.ui.action.Composer) composer;
                // Mode 0 never reads the invalidate argument.
                int updated = app.ui.action.ComposerUpdater.updateChangedFlags(1);
                app.calendar.ContentBlocks.toggle(this.content, this.scope, this.enabled, this.visible,
                    this.selected, this.checked, this.colors, this.first, this.second, this.third, c, updated);
                return core.Unit.INSTANCE;
            }
            default: {
                app.ui.action.Composer c = (app.ui.action.Composer) composer;
                int dirty = ((Integer) invalidate).intValue();
                int mask     = (dirty & 0b11);
                // If the low two bits equal 0b10, nothing changed and nothing is forced; for
                // example, dirty 2 skips, while 0, 1 or 3 runs toggle.
                boolean changed = mask != 0b10;
                int force   = (dirty & 0b1);
                app.ui.action.ComposerImpl impl = (app.ui.action.ComposerImpl) c;
                if (impl.shouldExecute(force, changed)) {
                    // After the check passes, toggle receives the original composer and changed
                    // flags 0.
                    app.calendar.ContentBlocks.toggle(this.content, this.scope, this.enabled, this.visible,
                        this.selected, this.checked, this.colors, this.first, this.second, this.third, c, 0);
                } else {
                    impl.skipToGroupEnd();
                }
                return core.Unit.INSTANCE;
            }
        }
    }
}
