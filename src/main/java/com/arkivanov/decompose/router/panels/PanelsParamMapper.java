/*
 * Captures an untyped owner and hands it, with the Panels argument, to one of the activate calls
 * in PanelsNavigatorExtKt. Kind 0 activates main, 1 details, 2 extra, and any other kind calls
 * activatePanel.
 */
package com.arkivanov.decompose.router.panels;

import kotlin.jvm.functions.Function1;

public final class PanelsParamMapper implements Function1 {
    // Selects the call made by invoke.
    public final int kind;
    /**
     * Never cast here, so this class accepts any object and leaves type checks to the callee.
     */
    public final Object owner;

    public PanelsParamMapper(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return PanelsNavigatorExtKt.activateMainPanel(this.owner, (Panels) obj);
            case 1:
                return PanelsNavigatorExtKt.activateDetailsPanel(this.owner, (Panels) obj);
            case 2:
                return PanelsNavigatorExtKt.activateExtraPanel(this.owner, (Panels) obj);
            default:
                return PanelsNavigatorExtKt.activatePanel(this.owner, (Panels) obj);
        }
    }
}
