/*
 * An immutable group of four packed color longs with value equality. equals and hashCode both
 * cover all four fields, in the same order.
 */
package app.ui;

import graphics.ColorValue;
import hashing.HashCodeUtils;

public final class FourColors {
    public final long startColor;
    public final long centerColor;
    public final long endColor;
    public final long edgeColor;

    public FourColors(long startColor, long centerColor, long endColor, long edgeColor) {
        this.startColor = startColor;
        this.centerColor = centerColor;
        this.endColor = endColor;
        this.edgeColor = edgeColor;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof FourColors)) {
            return false;
        }
        FourColors other = (FourColors) obj;
        // Each field is compared through ColorValue.areEqual, and the first mismatch returns false
        // at once.
        if (!ColorValue.areEqual(this.startColor, other.startColor)) {
            return false;
        }
        if (!ColorValue.areEqual(this.centerColor, other.centerColor)) {
            return false;
        }
        if (!ColorValue.areEqual(this.endColor, other.endColor)) {
            return false;
        }
        return ColorValue.areEqual(this.edgeColor, other.edgeColor);
    }

    @Override
    public final int hashCode() {
        int bits;
        int seed = ColorValue.hashSeed;
        // Starts with startColor's hash times 31 and folds in centerColor and endColor with
        // HashCodeUtils.combine. It then adds edgeColor's hash with no further multiply.
        bits = HashCodeUtils.combine((Long.hashCode(this.startColor) * 31), 31, this.centerColor);
        bits = HashCodeUtils.combine(bits, 31, this.endColor);
        return bits + Long.hashCode(this.edgeColor);
    }
}
