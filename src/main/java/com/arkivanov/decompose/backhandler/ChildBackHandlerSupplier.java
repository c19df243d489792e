/*
 * Binds a ChildBackHandler to a no-argument action: on invoke, selector 0 calls handlerCallback
 * and every other selector calls handlerTask, each with the stored handler.
 */
package com.arkivanov.decompose.backhandler;

import functions.NoArgAction;

public final class ChildBackHandlerSupplier implements NoArgAction {
    public final int $switching_field;
    public final ChildBackHandler $tmp0;

    public ChildBackHandlerSupplier(ChildBackHandler childBackHandler, int i) {
        this.$switching_field = i;
        this.$tmp0 = childBackHandler;
    }

    @Override
    public final Object invoke() {
        switch (this.$switching_field) {
            case 0:
                return ChildBackHandlerKt.handlerCallback(this.$tmp0);
            default:
                return ChildBackHandlerKt.handlerTask(this.$tmp0);
        }
    }
}
