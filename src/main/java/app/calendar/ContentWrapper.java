/*
 * Function2 adapter that replays a composable call with arguments it captured earlier. Modes 0 and
 * 1 come from the first constructor's variant argument. They send a text style and an inner block
 * to CalendarHelpers.renderStyled or ContentBlocks.render. Mode 2 comes from the second
 * constructor and calls the ContentRenderer's render with a modifier, a key and flags. target and
 * content are untyped and are cast back in each mode, so the mode must match what the constructor
 * stored.
 */
package app.calendar;

import app.ui.ContentRenderer;

public final class ContentWrapper implements functions.Function2 {
    public final int mode;
    public final long key;
    public final Object target;
    public final Object content;
    public final int flags;

    /**
     * variant should be 0 or 1; any other value reaches the default branch, whose casts expect the
     * second constructor's types.
     */
    public ContentWrapper(long key, typography.TextStyle2 style, functions.Function2 block, int sourceFlags, int variant) {
        this.mode = variant;
        this.key = key;
        this.target = style;
        this.content = block;
        this.flags = sourceFlags;
    }

    public ContentWrapper(ContentRenderer renderer, int sourceFlags, ui.Modifier userContent, long userKey, int changedFlags) {
        this.mode = 2;
        this.target = renderer;
        this.flags = sourceFlags;
        this.content = userContent;
        this.key = userKey;
    }

    @Override
    public final Object invoke(Object composer, Object invalidate) {
        switch (this.mode) {
            case 0: {
                typography.TextStyle2 style = (typography.TextStyle2) this.target;
                functions.Function2 block = (functions.Function2) this.content;
                app.ui.action.Composer c = (app.ui.action.Composer) composer;
                // Bit 0 is ORed into the stored flags before updateChangedFlags; mode 1 does the
                // same.
                int dirty = app.ui.action.ComposerUpdater.updateChangedFlags(this.flags | 0b1);
                app.calendar.CalendarHelpers.renderStyled(this.key, style, block, c, dirty);
                return core.Unit.INSTANCE;
            }
            case 1: {
                typography.TextStyle2 style = (typography.TextStyle2) this.target;
                functions.Function2 block = (functions.Function2) this.content;
                app.ui.action.Composer c = (app.ui.action.Composer) composer;
                int dirty = app.ui.action.ComposerUpdater.updateChangedFlags(this.flags | 0b1);
                app.calendar.ContentBlocks.render(this.key, style, block, c, dirty);
                return core.Unit.INSTANCE;
            }
            default:
                // In this mode target holds the ContentRenderer and content holds the user
                // modifier, both set by the second constructor.
                ContentRenderer target = (ContentRenderer) this.target;
                ui.Modifier inner = (ui.Modifier) this.content;
                app.ui.action.Composer c = (app.ui.action.Composer) composer;
                int dirty = app.ui.action.ComposerUpdater.updateChangedFlags(3121);
                // flags carries the constructor's sourceFlags as render's first argument, and key
                // carries userKey.
                target.render(this.flags, inner, this.key, c, dirty);
                return core.Unit.INSTANCE;
        }
    }
}
