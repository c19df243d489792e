/*
 * Holds the arguments of one ProgressHost.showProgress call and replays that call, returning Unit,
 * on the composer passed to invoke.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import app.ui.action.Composer;
import app.ui.action.ComposerUpdater;
import ui.Modifier;

public final class CircularProgressLambda implements Function2 {
    public final ProgressHost host;
    public final ProgressState state;
    public final Modifier theme;
    public final boolean enabled;
    public final ProgressShape shape;
    public final Function2 content;
    public final Function3 error;
    public final float width;
    public final float height;
    /**
     * changedBits and defaultBits are kept as given and fed back on replay; only changedBits is
     * altered.
     */
    public final int changedBits;
    public final int defaultBits;

    public CircularProgressLambda(ProgressHost host, ProgressState state, Modifier theme, boolean enabled, ProgressShape shape, Function2 content, Function3 error, float width, float height, int changedBits, int defaultBits) {
        this.host = host;
        this.state = state;
        this.theme = theme;
        this.enabled = enabled;
        this.shape = shape;
        this.content = content;
        this.error = error;
        this.width = width;
        this.height = height;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Only the first argument is used, as the composer; the second is not read.
        Composer p1c = (Composer) p1;
        // Bit 0 is always added to the changed flags on replay. The default flags are passed as
        // given.
        int updated = ComposerUpdater.updateChangedFlags(changedBits | 1);
        int defBits = defaultBits;
        host.showProgress(state, theme, enabled, shape, content, error, width, height, p1c, updated, defBits);
        return Unit.INSTANCE;
    }
}
