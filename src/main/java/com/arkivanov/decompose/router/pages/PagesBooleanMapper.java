/*
 * Holds a boolean and a kind as a one-argument function. Kind 0 checks isBackEnabled against a
 * PagesNavState, and kind 1 passes a Pages to selectNextPage with the same boolean.
 */
package com.arkivanov.decompose.router.pages;

import kotlin.jvm.functions.Function1;

public final class PagesBooleanMapper implements Function1 {
    // Selects the call made by invoke.
    public final int kind;
    public final boolean enabled;

    public PagesBooleanMapper(boolean z, int i) {
        this.kind = i;
        this.enabled = z;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ChildPagesFactoryKt.isBackEnabled(this.enabled, (PagesNavState) obj);
            case 1:
                return PagesNavigatorExtKt.selectNextPage(this.enabled, (Pages) obj);
            // Every kind other than 0 or 1 selects the previous page.
            default:
                return PagesNavigatorExtKt.selectPrevPage(this.enabled, (Pages) obj);
        }
    }
}
