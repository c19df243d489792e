/*
 * A stateless no-argument function that returns ChildPagesFactoryKt.initialPages() on each call.
 */
package com.arkivanov.decompose.router.pages;

import kotlin.jvm.functions.Function0;

public final class ChildPagesInitializer implements Function0 {
    @Override
    public final Object invoke() {
        return ChildPagesFactoryKt.initialPages();
    }
}
