/*
 * A coroutine body with three modes, none of which suspends. invoke builds a fresh instance
 * through create and runs invokeSuspend at once. Mode 1 returns the calling thread's
 * Choreographer. Modes 0 and 2 do nothing beyond rethrowing a failed resume result, and they yield
 * Unit.
 */
package app.ui;

import android.view.Choreographer;
import gestures.DragScope;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class FrameCallbackCoroutine extends SuspendLambda implements Function2 {
    public final int kind;

    public FrameCallbackCoroutine(int i, Continuation continuation, int kind) {
        super(i, continuation);
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                return new FrameCallbackCoroutine(2, continuation, 0);
            case 1:
                return new FrameCallbackCoroutine(2, continuation, 1);
            default:
                return new FrameCallbackCoroutine(2, continuation, 2);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Modes 0 and 2 discard what invokeSuspend returns and answer Unit. Mode 1 returns its
        // result, the Choreographer. Mode 2 expects a DragScope as its first argument and the
        // other modes expect a CoroutineScope, so a receiver of the wrong type throws
        // ClassCastException.
        switch (this.kind) {
            case 0: {
                FrameCallbackCoroutine coroutine = (FrameCallbackCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            case 1:
                return ((FrameCallbackCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default: {
                FrameCallbackCoroutine coroutine = (FrameCallbackCoroutine) create((DragScope) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                ResultKt.throwOnFailure(result);
                return unit;
            case 1:
                ResultKt.throwOnFailure(result);
                // Choreographer.getInstance is bound to the calling thread's Looper and throws if
                // that thread has none.
                return Choreographer.getInstance();
            default:
                ResultKt.throwOnFailure(result);
                return unit;
        }
    }
}
