/*
 * Binds a KSerializer to a kind. For kind 0, invoke saves its argument as a slot. For any other
 * kind, it restores a slot from a SerializableContainer.
 */
package com.arkivanov.decompose.router.slot;

import com.arkivanov.essenty.statekeeper.SerializableContainer;

import kotlin.jvm.functions.Function1;

import kotlinx.serialization.KSerializer;

public final class SlotSerializerMapper implements Function1 {
    // Selects the call made by invoke.
    public final int kind;
    public final KSerializer serializer;

    public SlotSerializerMapper(KSerializer kSerializer, int i) {
        this.kind = i;
        this.serializer = kSerializer;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The save branch passes its argument uncast, so any object reaches saveSlot.
                return ChildSlotFactoryKt.saveSlot(this.serializer, obj);
            default:
                return ChildSlotFactoryKt.restoreSlot(this.serializer, (SerializableContainer) obj);
        }
    }
}
