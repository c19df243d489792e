/*
 * Composable content that draws the scaffold through renderScaffold with the held ScaffoldContent
 * and every optional argument left null or false. The first argument is ignored, the second is the
 * composer and the third the changed flags, and any kind takes the same path.
 */
package app.form.actions;

import app.ui.ScaffoldComposables;
import app.ui.ScaffoldContent;

import app.ui.action.Composer;
import app.ui.action.ComposerImpl;

import core.Unit;

import functions.ComposableFunction3;

public final class FormScaffold implements ComposableFunction3 {
    public final int kind;
    public final ScaffoldContent scaffold;

    public FormScaffold(ScaffoldContent scaffold, int kind) {
        this.kind = kind;
        this.scaffold = scaffold;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object object1) {
        int kind = this.kind;
        Composer composer = (Composer) p2;
        int changed = (Integer) object1;
        // Only bits 0 and 4 matter: the body is skipped when bit 4 is set and bit 0 clear. For
        // example changed 16 gives shouldRun false and force 0, while 17 gives shouldRun true and
        // force 1.
        int skipBits = changed & 0x11;
        switch (kind) {
            case 0: {
                boolean shouldRun = skipBits != 16;
                int force = changed & 0x1;
                ComposerImpl object = (ComposerImpl) composer;
                if (object.shouldExecute(force, shouldRun)) {
                    ScaffoldComposables.renderScaffold(
                            scaffold, null, null, null, null, null, false, null, object, 0
                    );
                } else {
                    object.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                boolean shouldRun = skipBits != 16;
                int force = changed & 0x1;
                ComposerImpl object = (ComposerImpl) composer;
                if (object.shouldExecute(force, shouldRun)) {
                    ScaffoldComposables.renderScaffold(
                            scaffold, null, null, null, null, null, false, null, object, 0
                    );
                } else {
                    object.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
