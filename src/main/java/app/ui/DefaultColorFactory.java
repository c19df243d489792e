/*
 * A shared supplier whose invoke wraps ColorValue.defaultColor in a new ColorValue object on every
 * call.
 */
package app.ui;

import graphics.ColorValue;
import kotlin.jvm.functions.Function0;

public final class DefaultColorFactory implements Function0 {
    public static final DefaultColorFactory INSTANCE = new DefaultColorFactory();

    @Override
    public final Object invoke() {
        long color = ColorValue.defaultColor;
        return new ColorValue(color);
    }
}
