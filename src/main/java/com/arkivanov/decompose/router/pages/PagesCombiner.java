/*
 * A stateless two-argument function whose kind, fixed at construction, picks one of nine calls.
 * Kind 0 builds child pages from a PagesNavState and a List. Kinds 1 to 8 take two Pages values
 * and forward them, in the order received, to the default completion handler of
 * PagesNavigation.Event or to one of the per-operation completion handlers in PagesNavigatorExtKt.
 */
package com.arkivanov.decompose.router.pages;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class PagesCombiner implements Function2 {
    // Selects the call made by invoke.
    public final int kind;

    public PagesCombiner(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return ChildPagesFactoryKt.toChildPages((PagesNavState) obj, (List) obj2);
            case 1:
                return PagesNavigation.Event.defaultOnComplete((Pages) obj, (Pages) obj2);
            case 2:
                return PagesNavigatorExtKt.onSelectNextComplete((Pages) obj, (Pages) obj2);
            case 3:
                return PagesNavigatorExtKt.onSelectPrevComplete((Pages) obj, (Pages) obj2);
            case 4:
                return PagesNavigatorExtKt.onSelectComplete((Pages) obj, (Pages) obj2);
            case 5:
                return PagesNavigatorExtKt.onSelectFirstComplete((Pages) obj, (Pages) obj2);
            case 6:
                return PagesNavigatorExtKt.onSelectLastComplete((Pages) obj, (Pages) obj2);
            case 7:
                return PagesNavigatorExtKt.onClearComplete((Pages) obj, (Pages) obj2);
            // Kind 8 and any number outside 0 to 7, negatives included, reach onNavigateComplete.
            default:
                return PagesNavigatorExtKt.onNavigateComplete((Pages) obj, (Pages) obj2);
        }
    }
}
