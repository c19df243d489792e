/*
 * A stateless two-argument function that routes panels work by its kind number. Kind 0 reduces a
 * PanelsNavState with a navigation event. Kind 1 builds child panels from a nav state and a List.
 * Kinds 2 through 17 each take two Panels values and forward them, in the order received, to one
 * completion handler. The handler lives in ChildPanelsFactoryKt, PanelsNavigation.Event or
 * PanelsNavigatorExtKt, depending on the kind.
 */
package com.arkivanov.decompose.router.panels;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class PanelsCombiner implements Function2 {
    // Selects the call made by invoke.
    public final int kind;

    public PanelsCombiner(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // State comes first and the event second here, the reverse of the event-first
                // order that PanelsEventReducer uses.
                return ChildPanelsFactoryKt.reducePanelsEvent((PanelsNavState) obj, (PanelsNavigation.Event) obj2);
            case 1:
                return ChildPanelsFactoryKt.toChildPanels((PanelsNavState) obj, (List) obj2);
            // Kinds 2 to 5 use handlers from ChildPanelsFactoryKt, kind 6 uses the event's
            // default, and kinds 7 onward use PanelsNavigatorExtKt.
            case 2:
                return ChildPanelsFactoryKt.onMainPanelComplete((Panels) obj, (Panels) obj2);
            case 3:
                return ChildPanelsFactoryKt.onDetailsPanelComplete((Panels) obj, (Panels) obj2);
            case 4:
                return ChildPanelsFactoryKt.onExtraPanelComplete((Panels) obj, (Panels) obj2);
            case 5:
                return ChildPanelsFactoryKt.onPanelsModeComplete((Panels) obj, (Panels) obj2);
            case 6:
                return PanelsNavigation.Event.defaultOnComplete((Panels) obj, (Panels) obj2);
            case 7:
                return PanelsNavigatorExtKt.onActivateMainComplete((Panels) obj, (Panels) obj2);
            case 8:
                return PanelsNavigatorExtKt.onActivateDetailsComplete((Panels) obj, (Panels) obj2);
            case 9:
                return PanelsNavigatorExtKt.onDismissDetailsComplete((Panels) obj, (Panels) obj2);
            case 10:
                return PanelsNavigatorExtKt.onActivateExtraComplete((Panels) obj, (Panels) obj2);
            case 11:
                return PanelsNavigatorExtKt.onDismissExtraComplete((Panels) obj, (Panels) obj2);
            case 12:
                return PanelsNavigatorExtKt.onSetModeComplete((Panels) obj, (Panels) obj2);
            case 13:
                return PanelsNavigatorExtKt.onPopComplete((Panels) obj, (Panels) obj2);
            case 14:
                return PanelsNavigatorExtKt.onNavigateComplete((Panels) obj, (Panels) obj2);
            case 15:
                return PanelsNavigatorExtKt.onActivateComplete((Panels) obj, (Panels) obj2);
            case 16:
                return PanelsNavigatorExtKt.onDismissComplete((Panels) obj, (Panels) obj2);
            // Kind 17 and any value outside 0 to 16, negatives included, reach onReplaceComplete.
            default:
                return PanelsNavigatorExtKt.onReplaceComplete((Panels) obj, (Panels) obj2);
        }
    }
}
