/*
 * Forwards a slot navigation event and two SlotNavState values, in received order, to
 * onSlotEventComplete.
 */
package com.arkivanov.decompose.router.slot;

import kotlin.jvm.functions.Function3;

public final class SlotEventReducer implements Function3 {
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        return ChildSlotFactoryKt.onSlotEventComplete((SlotNavigation.Event) obj, (SlotNavState) obj2, (SlotNavState) obj3);
    }
}
