/*
 * Pointer-input entry point that starts a PointerInputCoroutine for the given scope and handler,
 * passing mode 0 or 1 on as the coroutine's variant. It follows the suspend convention. The
 * suspended marker is returned unchanged so the caller can resume the run later, and any other
 * result counts as completion and is reported as Unit.
 */
package app.calendar;

import app.ui.PointerLogic;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class PointerInputHandler implements PointerInputEventHandler {
    public final int mode;
    public final PointerLogic handler;

    public PointerInputHandler(PointerLogic handler, int mode) {
        this.mode = mode;
        this.handler = handler;
    }

    @Override
    public final Object invoke(pointer.PointerScope scope, continuations.Continuation continuation) {
        switch (this.mode) {
            case 0:
                Object result = coroutines.CoroutineRunner.runSuspend(new PointerInputCoroutine(scope, this.handler, null, 0), continuation);
                // Only an identity check against the marker tells a suspended run apart from a
                // finished one.
                if (result == suspension.CoroutineState.COROUTINE_SUSPENDED) {
                    return result;
                }
                return core.Unit.INSTANCE;
            default:
                Object result2 = coroutines.CoroutineRunner.runSuspend(new PointerInputCoroutine(scope, this.handler, null, 1), continuation);
                if (result2 == suspension.CoroutineState.COROUTINE_SUSPENDED) {
                    return result2;
                }
                return core.Unit.INSTANCE;
        }
    }
}
