/*
 * A composable callback that draws Button.Content for its ContentHolder, or skips the group when
 * the composer reports nothing to redo; every flags branch does the same work.
 */
package app.form2;

import app.ui.Button;
import app.ui.ContentHolder;

import app.ui.action.Composer;
import app.ui.action.ComposerImpl;

import core.Unit;

import functions.Function2;

public final class ComposableContentWrapper implements Function2 {
    public final ContentHolder contentHolder;
    public final int flags;

    public ComposableContentWrapper(ContentHolder contentHolder, int i7) {
        this.flags = i7;
        this.contentHolder = contentHolder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument carries the composer's changed bits, and only the two lowest bits
        // are read.
        int iIntValue = ((Integer) obj2).intValue();
        // The flags value picks a branch, but all three branches are identical, so any value gives
        // the same output.
        switch (this.flags) {
            case 0:
                ComposerImpl composerImpl = (ComposerImpl) ((Composer) obj);
                // The second condition is false only when the low two bits equal exactly 2: a
                // value of 2 allows a skip, while 0, 1 or 3 force a redraw, subject to
                // shouldExecute's own check on the lowest bit.
                if (composerImpl.shouldExecute(iIntValue & 1, (iIntValue & 3) != 2)) {
                    Button.Content(this.contentHolder, null, null, composerImpl, 6);
                } else {
                    // Keeps what was composed before instead of redrawing it.
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                ComposerImpl composerImpl2 = (ComposerImpl) ((Composer) obj);
                if (composerImpl2.shouldExecute(iIntValue & 1, (iIntValue & 3) != 2)) {
                    Button.Content(this.contentHolder, null, null, composerImpl2, 6);
                } else {
                    composerImpl2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                ComposerImpl composerImpl3 = (ComposerImpl) ((Composer) obj);
                if (composerImpl3.shouldExecute(iIntValue & 1, (iIntValue & 3) != 2)) {
                    Button.Content(this.contentHolder, null, null, composerImpl3, 6);
                } else {
                    composerImpl3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
