/*
 * Immutable set of four packed long colors, one pair for the enabled state and one for the
 * disabled state, each pair being a container color and a content color. copy replaces single
 * fields, and equals and hashCode both use all four fields.
 */
package app.ui;

import app.ui.color.ColorValue;
import app.util.HashCodeUtils;

public final class ColorSet {
    /**
     * Each color is a packed long, and equals compares them through ColorValue.equalTo rather than
     * with raw ==.
     */
    public final long container;
    public final long contentColor;
    public final long disabledContainer;
    public final long disabledContent;

    public ColorSet(long container, long contentColor, long disabledContainer, long disabledContent) {
        this.container = container;
        this.contentColor = contentColor;
        this.disabledContainer = disabledContainer;
        this.disabledContent = disabledContent;
    }

    // A value of 16L means "not given" and keeps the current value.
    public final ColorSet copy(long newContainer, long newContentColor, long newDisabledContainer, long newDisabledContent) {
        // Each argument is resolved on its own, so copy(16L, c, 16L, 16L) gives a set that differs
        // only in contentColor. A color whose packed value is itself 16L cannot be set through
        // copy and needs the constructor.
        long resolvedContainer = newContainer == 16L ? this.container : newContainer;
        long resolvedContentColor = newContentColor != 16L ? newContentColor : this.contentColor;
        long resolvedDisabledContainer = newDisabledContainer != 16L ? newDisabledContainer : this.disabledContainer;
        long resolvedDisabledContent = newDisabledContent != 16L ? newDisabledContent : this.disabledContent;
        return new ColorSet(resolvedContainer, resolvedContentColor, resolvedDisabledContainer, resolvedDisabledContent);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Fields are compared in declaration order, and the first mismatch returns false; any
        // object that is not a ColorSet, null included, is unequal.
        if (other != null && other instanceof ColorSet) {
            ColorSet colorSet = (ColorSet) other;
            long container = colorSet.container;
            if (!ColorValue.equalTo(this.container, container)) {
                return false;
            }
            if (!ColorValue.equalTo(contentColor, colorSet.contentColor)) {
                return false;
            }
            if (!ColorValue.equalTo(disabledContainer, colorSet.disabledContainer)) {
                return false;
            }
            if (!ColorValue.equalTo(disabledContent, colorSet.disabledContent)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int seed = ColorValue.HashSeed;
        // Starts from container's hash times 31, folds in contentColor and then disabledContainer
        // through HashCodeUtils.hashStep with 31 as an argument, and adds disabledContent's hash
        // last.
        int hash = HashCodeUtils.hashStep(HashCodeUtils.hashStep(Long.hashCode(container) * 31, 31, contentColor), 31, disabledContainer);
        return Long.hashCode(this.disabledContent) + hash;
    }
}
