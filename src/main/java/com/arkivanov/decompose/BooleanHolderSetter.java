/*
 * Adapts a Consumer callback onto a holder: each accepted value is cast to Boolean and handed,
 * with the stored holder, to RetainedComponentHolder.applyFlag.
 */
package com.arkivanov.decompose;

import callbacks.Consumer;

public final class BooleanHolderSetter implements Consumer {
    public final RetainedComponentHolder $holder;

    public BooleanHolderSetter(RetainedComponentHolder retainedComponentHolder) {
        this.$holder = retainedComponentHolder;
    }

    @Override
    public final void accept(Object obj) {
        RetainedComponentHolder.applyFlag(this.$holder, (Boolean) obj);
    }
}
