/*
 * Forwards a pages navigation event and two PagesNavState values, in the order received, to
 * onPagesEventComplete.
 */
package com.arkivanov.decompose.router.pages;

import kotlin.jvm.functions.Function3;

public final class PagesEventReducer implements Function3 {
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        return ChildPagesFactoryKt.onPagesEventComplete((PagesNavigation.Event) obj, (PagesNavState) obj2, (PagesNavState) obj3);
    }
}
