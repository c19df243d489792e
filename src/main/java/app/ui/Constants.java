/*
 * Holds DEFAULT_INDEX, which the static initializer sets to 0.
 */
package app.ui;

import tokens.ThemeDefaults;

public abstract class Constants {
    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
        float baseSize = ThemeDefaults.baseSize;
    }
}
