/*
 * A singleton that shows params as a dialog inside a restartable composition group, using
 * params.onDismiss, params.properties and a remembered content lambda.
 */
package app.ui;

import callbacks.ComposableLambdas;
import app.ui.action.Composer;
import app.ui.action.ComposerImpl;
import composition.RecomposeScope;
import kotlin.jvm.functions.Function0;
import window.DialogProperties;
import window.Dialogs;

public final class ContentWrapper {
    public static final ContentWrapper INSTANCE = new ContentWrapper();

    public final void drawContent(ContentParams params, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1565826668);
        // Puts 4 into the caller's bits when params changed since the last pass, and 2 otherwise.
        // The dialog is composed only when shouldSkip returns true.
        int changeRequests = (composerImpl.changed(params) ? 4 : 2) | changed;
        if (composerImpl.shouldSkip(changeRequests & 1, (changeRequests & 3) != 2)) {
            Dialogs.dialog((Function0) params.onDismiss, (DialogProperties) params.properties, ComposableLambdas.remember(1163527043, new ComposeLambdaAdapter(2, params), composerImpl), composerImpl, 384);
        } else {
            composerImpl.skipToGroupEnd();
        }

        RecomposeScope scope = composerImpl.endRestartGroup();
        // A null scope means nothing can restart this group. Otherwise the stored block captures
        // this, params and the original changed bits for a later restart.
        if (scope != null) {
            scope.block = new ComposeLambda3(changed, 4, this, params);
        }
    }
}
