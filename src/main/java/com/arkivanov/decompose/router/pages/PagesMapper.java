/*
 * A one-argument function over Pages whose kind picks selectFirstPage for 0, selectLastPage for 1
 * and clearPages for anything else.
 */
package com.arkivanov.decompose.router.pages;

import kotlin.jvm.functions.Function1;

public final class PagesMapper implements Function1 {
    // Selects the call made by invoke.
    public final int kind;

    public PagesMapper(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        // The cast runs before the switch, so a non-Pages argument fails whatever the kind.
        Pages pages = (Pages) obj;
        switch (i) {
            case 0:
                return PagesNavigatorExtKt.selectFirstPage(pages);
            case 1:
                return PagesNavigatorExtKt.selectLastPage(pages);
            default:
                return PagesNavigatorExtKt.clearPages(pages);
        }
    }
}
