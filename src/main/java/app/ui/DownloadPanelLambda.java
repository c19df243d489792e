/*
 * Captures every argument of one DownloadHost.downloadPanel call. When invoked with a composer, it
 * re-issues that call with the same values and returns Unit.
 */
package app.ui;

import composition.ResultCallback;
import interaction.TextStyle;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import layout.ColumnScope;
import app.ui.action.Composer;
import app.ui.action.ComposerUpdater;
import text.ColorSet;

public final class DownloadPanelLambda implements Function2 {
    public final DownloadHost host;
    public final String label;
    public final Function2 onClick;
    public final boolean enabled;
    public final boolean visible;
    public final ColorSet colors;
    public final TextStyle textStyle;
    public final boolean selected;
    public final Function2 onLongClick;
    public final Function2 onDismiss;
    public final Function2 trailing;
    public final Function2 leading;
    public final ModifierValue modifier;
    public final ColumnScope interactionSource;
    public final ResultCallback indication;
    /**
     * The changed-flags word of the captured call. No defaults word is captured, so the replay
     * passes this single flags word.
     */
    public final int changedBits;

    public DownloadPanelLambda(DownloadHost host, String label, Function2 onClick, boolean enabled, boolean visible, ColorSet colors, TextStyle textStyle, boolean selected, Function2 onLongClick, Function2 onDismiss, Function2 trailing, Function2 leading, ModifierValue modifier, ColumnScope interactionSource, ResultCallback indication, int changedBits) {
        this.host = host;
        this.label = label;
        this.onClick = onClick;
        this.enabled = enabled;
        this.visible = visible;
        this.colors = colors;
        this.textStyle = textStyle;
        this.selected = selected;
        this.onLongClick = onLongClick;
        this.onDismiss = onDismiss;
        this.trailing = trailing;
        this.leading = leading;
        this.modifier = modifier;
        this.interactionSource = interactionSource;
        this.indication = indication;
        this.changedBits = changedBits;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // The first argument must be a Composer; the second is not read.
        Composer p1c = (Composer) p1;
        // Bit 0 is set before updateChangedFlags runs, so the replay always carries it whatever
        // the original word held; for example, a captured 0b110 becomes 0b111 before conversion.
        int updated = ComposerUpdater.updateChangedFlags(changedBits | 1);
        // Argument order matches the constructor, with the composer and converted flags appended
        // last.
        host.downloadPanel(label, onClick, enabled, visible, colors, textStyle, selected, onLongClick, onDismiss, trailing, leading, modifier, interactionSource, indication, p1c, updated);
        return Unit.INSTANCE;
    }
}
