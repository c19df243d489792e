/*
 * Wraps a Function1 that invoke uses in one of two ways. For kind 0 it transforms a SlotNavState.
 * For any other kind it restores a slot from a SerializableContainer.
 */
package com.arkivanov.decompose.router.slot;

import com.arkivanov.essenty.statekeeper.SerializableContainer;

import kotlin.jvm.functions.Function1;

public final class SlotFunctionMapper implements Function1 {
    // Selects the call made by invoke.
    public final int kind;
    /**
     * The same function serves both branches; only the expected argument type changes with kind.
     */
    public final Function1 child;

    public SlotFunctionMapper(Function1 function, int i) {
        this.kind = i;
        this.child = function;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ChildSlotFactoryKt.transformSlotNavState(this.child, (SlotNavState) obj);
            default:
                return ChildSlotFactoryKt.restoreSlotWith(this.child, (SerializableContainer) obj);
        }
    }
}
