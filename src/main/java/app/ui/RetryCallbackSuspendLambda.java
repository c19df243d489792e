/*
 * Three-argument suspend callback that ignores its first argument and its float value. It creates
 * a fresh copy bound to the supplied continuation and runs that copy at once, so each invocation
 * calls the drag handler's onDragStopped and returns i8.f0_2.a.
 */
package app.ui;

public final class RetryCallbackSuspendLambda extends o8.i_2 implements x8.q_2 {

    public final DragHandler dragHandler;

    public RetryCallbackSuspendLambda(DragHandler dragHandler, m8.c_2 continuation) {
        // Arity 3 matches the three invoke arguments.
        super(3, continuation);
        this.dragHandler = dragHandler;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        ((Number) p1).floatValue();
        RetryCallbackSuspendLambda lambda = new RetryCallbackSuspendLambda(this.dragHandler, (m8.c_2) p2);
        i8.f0_2 unit = i8.f0_2.a;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // i8.a_2.f runs on the incoming result before the callback fires.
        i8.a_2.f(obj);
        this.dragHandler.onDragStopped.invoke();
        return i8.f0_2.a;
    }

}
