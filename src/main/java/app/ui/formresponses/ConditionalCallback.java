/*
 * Runs a wrapped action only when enabled is true, and always returns Unit. FormListSheetContent
 * builds one with kind 0 to serve as its pull-to-refresh callback.
 */
package app.ui.formresponses;

import functions.NoArgAction;

import lang.Unit;

public final class ConditionalCallback implements NoArgAction {

    public final int kind;
    public final boolean enabled;
    public final NoArgAction callback;

    public ConditionalCallback(boolean enabled, int kind, NoArgAction callback) {
        this.kind = kind;
        this.enabled = enabled;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Kind 0 also skips a null callback. Any other kind calls the callback directly, so a null
        // callback there throws NullPointerException when enabled.
        switch (this.kind) {
            case 0:
                if (this.enabled) {
                    NoArgAction callback = this.callback;
                    if (callback != null) {
                        callback.invoke();
                    }
                }

                return Unit.INSTANCE;
            default:
                if (this.enabled) {
                    this.callback.invoke();
                }

                return Unit.INSTANCE;
        }
    }
}
