/*
 * Provides a LocalHolder whose default value is ArcStyleFallback.DEFAULT, set at class load.
 */
package app.ui;

import runtime.LocalHolder;

public abstract class ArcDefaults {
    public static final LocalHolder defaultArcStyles;

    static {
        defaultArcStyles = new LocalHolder(ArcStyleFallback.DEFAULT);
    }
}
