/*
 * Wraps a component factory and a holder as a no-argument action. A selector fixed at construction
 * decides which RetainedComponentKt factory routine runs on each invoke.
 */
package com.arkivanov.decompose;

import functions.NoArgAction;

public final class RetainedComponentLazy implements NoArgAction {
    public final int $switching_field;
    public final NoArgAction $componentFactory;
    public final RetainedComponentHolder $holder;

    public RetainedComponentLazy(NoArgAction noArgAction, RetainedComponentHolder retainedComponentHolder, int i) {
        this.$switching_field = i;
        this.$componentFactory = noArgAction;
        this.$holder = retainedComponentHolder;
    }

    @Override
    public final Object invoke() {
        switch (this.$switching_field) {
            case 0:
                return RetainedComponentKt.factoryCallback(this.$componentFactory, this.$holder);
            case 1:
                return RetainedComponentKt.factoryTask(this.$componentFactory, this.$holder);
            // Any selector other than 0 or 1, including negative values, falls through to
            // factorySupplier, so an out-of-range selector does not throw here.
            default:
                return RetainedComponentKt.factorySupplier(this.$componentFactory, this.$holder);
        }
    }
}
