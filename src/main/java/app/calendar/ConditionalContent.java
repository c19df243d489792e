/*
 * Composable lambda object that reruns ContentBlocks.conditional with a stored key and inner
 * content. The constructor that runs picks one of two modes. Mode 0 reads the incoming change bits
 * and may skip the group. Mode 1 never skips and always recomputes its flags starting from 1.
 */
package app.calendar;

public final class ConditionalContent implements functions.Function2 {
    public final int mode;
    public final long key;
    public final functions.Function2 content;

    public ConditionalContent(long key, functions.Function2 content) {
        this.mode = 0;
        this.key = key;
        this.content = content;
    }

    /**
     * sourceFlags is not stored; this overload only selects mode 1.
     */
    public ConditionalContent(long key, functions.Function2 content, int sourceFlags) {
        this.mode = 1;
        this.key = key;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composer, Object invalidate) {
        switch (this.mode) {
            case 0: {
                app.ui.action.Composer c = (app.ui.action.Composer) composer;
                int dirty = ((Integer) invalidate).intValue();
                // If the low two bits equal 0b10, nothing changed and nothing is forced, so the
                // body may be skipped; for example, dirty 2 gives changed false and force 0.
                int mask = dirty & 0b11;
                boolean changed = mask != 0b10;
                int force = dirty & 0b1;
                app.ui.action.ComposerImpl impl = (app.ui.action.ComposerImpl) c;
                if (impl.shouldExecute(force, changed)) {
                    app.calendar.ContentBlocks.conditional(this.key, this.content, impl, 0);
                } else {
                    // Skipping through skipToGroupEnd keeps the composer's slot position in step
                    // with the group that was not run.
                    impl.skipToGroupEnd();
                }
                return core.Unit.INSTANCE;
            }
            default: {
                app.ui.action.Composer c = (app.ui.action.Composer) composer;
                // Mode 1 ignores the invalidate argument and recomputes flags from a fixed bit 0.
                int updated = app.ui.action.ComposerUpdater.updateChangedFlags(1);
                app.calendar.ContentBlocks.conditional(this.key, this.content, c, updated);
                return core.Unit.INSTANCE;
            }
        }
    }
}
