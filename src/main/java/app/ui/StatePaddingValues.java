/*
 * Implements d0.k1_2 by delegating each of the four getters to the d0.k1_2 held in a state object
 * from e1.s_2.u, which starts with all four values at 0.0f.
 */
package app.ui;

public final class StatePaddingValues implements d0.k1_2 {
    public final e1.p1_2 paddings;

    public StatePaddingValues() {
        this.paddings = e1.s_2.u(new d0.m1_2(0.0f, 0.0f, 0.0f, 0.0f));
    }

    @Override
    public final float a() {
        // Each getter reads paddings.getValue() afresh, so a value set on this state later is what
        // later calls return.
        return ((d0.k1_2) this.paddings.getValue()).a();
    }

    @Override
    public final float b(r3.m_2 layoutDirection) {
        return ((d0.k1_2) this.paddings.getValue()).b(layoutDirection);
    }

    @Override
    public final float c(r3.m_2 layoutDirection) {
        return ((d0.k1_2) this.paddings.getValue()).c(layoutDirection);
    }

    @Override
    public final float d() {
        return ((d0.k1_2) this.paddings.getValue()).d();
    }
}
