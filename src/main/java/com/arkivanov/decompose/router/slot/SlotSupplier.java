/*
 * A stateless no-argument function that returns ChildSlotFactoryKt.initialSlot() on every call.
 */
package com.arkivanov.decompose.router.slot;

import kotlin.jvm.functions.Function0;

public final class SlotSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return ChildSlotFactoryKt.initialSlot();
    }
}
