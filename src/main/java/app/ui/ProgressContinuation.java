/*
 * Resumption frame for ProgressAnimator.animate: invokeSuspend keeps the resumed result, sets
 * label's sign bit, then re-enters animate with placeholder arguments and this frame.
 */
package app.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProgressContinuation extends ContinuationImpl {
    public ProgressDriver host;
    public boolean enabled;
    public Object result;
    public int label;

    public Object invokeSuspend(Object result2) {
        this.result = result2;
        this.label |= -2147483648;
        return ProgressAnimator.animate(null, 0.0F, 0.0F, 0.0F, false, 0L, null, this);
    }

    public ProgressContinuation(Continuation p1) {
        super(p1);
    }
}
