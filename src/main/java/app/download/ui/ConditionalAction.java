/*
 * No-argument action that, on invoke, runs whenTrue when condition is set and whenFalse otherwise,
 * then returns f0_2.a.
 */
package app.download.ui;

import i8.f0_2;

public final class ConditionalAction implements x8.a_2 {

    public final int index;

    public final x8.a_2 whenFalse;

    public final boolean condition;

    public final x8.a_2 whenTrue;

    /**
     * The last parameter, n, becomes index, so the parameter order differs from the field order.
     */
    public ConditionalAction(
            final boolean condition,

            final x8.a_2 whenTrue,

            final x8.a_2 whenFalse,

            final int n
    ) {

        this.index = n;

        this.condition = condition;

        this.whenTrue = whenTrue;

        this.whenFalse = whenFalse;
    }

    @Override
    public Object invoke() {

        // Index 0 and every other index run the same selection, so which action runs depends only
        // on condition.
        switch (index) {

            case 0: {

                (condition
                ? whenTrue
                : whenFalse).invoke();

                return f0_2.a;
            }

            default: {

                (condition
                        ? whenTrue
                        : whenFalse).invoke();

                return f0_2.a;
            }

        }
    }
}
