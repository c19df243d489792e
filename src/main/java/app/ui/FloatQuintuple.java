/*
 * Immutable holder of five floats with value equality: two instances are equal when f_2.b accepts
 * each pair of matching fields, in order a to e. hashCode folds the five Float hashes together
 * with multiplier 31 through r.j.b.
 */
package app.ui;

import r3.f_2;

public final class FloatQuintuple {

    public final float a;

    public final float b;

    public final float c;

    public final float d;

    public final float e;

    public FloatQuintuple(float f, float f2, float f3, float f4, float f5) {
        this.a = f;
        this.b = f2;
        this.c = f3;
        this.d = f4;
        this.e = f5;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null or a different type gives false without comparing any fields.
        if (obj != null && (obj instanceof FloatQuintuple)) {
            FloatQuintuple layoutTiming = (FloatQuintuple) obj;
            if (f_2.b(this.a, layoutTiming.a) && f_2.b(this.b, layoutTiming.b) && f_2.b(this.c, layoutTiming.c) && f_2.b(this.d, layoutTiming.d) && f_2.b(this.e, layoutTiming.e)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        int hashCode = Float.hashCode(this.a) * 31;
        int hash = r.j.b(this.b, hashCode, 31);
        // e's hash is added last without a further multiply, while a's hash is scaled by 31 before
        // b is folded in.
        return Float.hashCode(this.e) + r.j.b(this.d, r.j.b(this.c, hash, 31), 31);
    }
}
