/*
 * Composable body that builds a modifier chain from stored styling and emits a single layout node
 * around the stored content. When composer.S accepts the change mask, it resolves a tint colour
 * from color and elevation and converts shadowElevation through the value read from composer.k. It
 * then applies ContentOffsets.applyClipOffset and adds semantics and pointer-input modifiers whose
 * lambdas are cached in the composer. The node is created or reused, and its measure policy,
 * locals, key and modifier are written before content runs; otherwise composer.V is called.
 */
package app.ui;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class PointerInputLayoutContent implements x8.p {

    public final u1.q_2 modifier;

    public final b2.v0_2 shape;

    public final long color;

    public final float elevation;

    public final w.u_2 border;

    public final float shadowElevation;

    public final o1.d_2 content;

    public PointerInputLayoutContent(u1.q_2 modifier, b2.v0_2 shape, long color, float elevation, w.u_2 border, float shadowElevation, o1.d_2 content) {
        this.modifier = modifier;
        this.shape = shape;
        this.color = color;
        this.elevation = elevation;
        this.border = border;
        this.shadowElevation = shadowElevation;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int changed = (Integer) obj2;
        e1.k0_2 composer = (e1.k0_2) obj;
        boolean shouldRun = composer.S(changed & 1, (changed & 3) != 2);
        i8.f0_2 unit = i8.f0_2.a;
        if (shouldRun) {
            long resolveTintColor = ContentOffsets.resolveTintColor(this.color, this.elevation, composer);
            float shadowPx = ((r3.c_2) composer.k(v2.j1_2.h)).V(this.shadowElevation);
            u1.q_2 applyClipOffset = ContentOffsets.applyClipOffset(this.modifier, this.shape, resolveTintColor, this.border, shadowPx);
            Object semantics = composer.N();
            e1.e_2 empty = e1.l_2.a;
            // N returns the e1.l_2.a sentinel when nothing is cached yet; only then is
            // SemanticsLambda(11) built and stored with l0, so later passes reuse the same
            // instance.
            if (semantics == empty) {
                semantics = new SemanticsLambda(11);
                composer.l0(semantics);
            }
            u1.q_2 semanticsModifier = c3.p.c(applyClipOffset, false, (x8.l_2) semantics);
            Object handler = composer.N();
            // Same cache pattern: PointerHandlers.defaultHandler is stored on first use and read
            // back afterwards.
            if (handler == empty) {
                handler = PointerHandlers.defaultHandler;
                composer.l0(handler);
            }
            u1.q_2 pointerModifier = p2.g0_2.a(semanticsModifier, unit, (PointerInputEventHandler) handler);
            s2.t0_2 measurePolicy = d0.m_2.d(u1.b_2.f, true);
            // The composer's T value is reduced to an int hash, which is later written to the node
            // through u2.f_2.g.
            int compositeKey = Long.hashCode(composer.T);
            o1.i_2 locals = composer.m();
            u1.q_2 materialized = u1.a_2.c(composer, pointerModifier);
            u2.g_2.d.getClass();
            u2.e_2 factory = u2.f_2.b;
            composer.f0();
            // The composer.S field, distinct from the S method, chooses between creating the node
            // from factory through l and calling o0.
            if (composer.S) {
                composer.l(factory);
            } else {
                composer.o0();
            }
            e1.s_2.A(composer, measurePolicy, u2.f_2.f);
            e1.s_2.A(composer, locals, u2.f_2.e);
            e1.s_2.A(composer, compositeKey, u2.f_2.g);
            e1.s_2.w(composer, u2.f_2.h);
            e1.s_2.A(composer, materialized, u2.f_2.d);
            // The stored content runs last, after every node property has been written.
            c6.e0_2.r(0, this.content, composer, true);
            return unit;
        }
        composer.V();
        return unit;
    }

}
