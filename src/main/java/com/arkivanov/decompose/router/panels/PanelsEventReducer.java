/*
 * Passes a panels navigation event and two PanelsNavState values, unchanged and in order, to
 * onPanelsEventComplete.
 */
package com.arkivanov.decompose.router.panels;

import kotlin.jvm.functions.Function3;

public final class PanelsEventReducer implements Function3 {
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        return ChildPanelsFactoryKt.onPanelsEventComplete((PanelsNavigation.Event) obj, (PanelsNavState) obj2, (PanelsNavState) obj3);
    }
}
