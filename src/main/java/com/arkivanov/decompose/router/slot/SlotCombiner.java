/*
 * A stateless two-argument function. Kind 0 reduces a SlotNavState with an event, and kind 1 turns
 * a state and a List into a child slot. Other kinds pass two uncast values to a completion
 * handler.
 */
package com.arkivanov.decompose.router.slot;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class SlotCombiner implements Function2 {
    // Selects the call made by invoke.
    public final int kind;

    public SlotCombiner(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return ChildSlotFactoryKt.reduceSlotEvent((SlotNavState) obj, (SlotNavigation.Event) obj2);
            case 1:
                return ChildSlotFactoryKt.toChildSlot((SlotNavState) obj, (List) obj2);
            case 2:
                // Slot completion handlers take plain Objects, so these two branches cast nothing
                // and cannot throw ClassCastException.
                return SlotNavigation.Event.defaultOnComplete(obj, obj2);
            default:
                return SlotNavigatorExtKt.onNavigateComplete(obj, obj2);
        }
    }
}
