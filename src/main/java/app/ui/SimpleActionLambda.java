/*
 * Calls one Function1 in a way fixed by kind. Kinds 0 and 1 pass a new a1.b5_2 built from 1 or 0,
 * kind 3 passes null, and any other kind but 2 passes the string "other", each returning
 * Unit.INSTANCE. Kind 2 instead returns what ParserDslKt.a gives for the function.
 */
package app.ui;

import io.ktor.http.parsing.ParserDslKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SimpleActionLambda implements Function0 {
    public final int kind;
    public final Function1 action;

    public SimpleActionLambda(Function1 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                a1.b5_2 oneValue = new a1.b5_2(1);
                action.invoke(oneValue);
                return Unit.INSTANCE;
            case 1:
                a1.b5_2 zeroValue = new a1.b5_2(0);
                action.invoke(zeroValue);
                return Unit.INSTANCE;
            case 2:
                return ParserDslKt.a(action);
            case 3:
                action.invoke(null);
                return Unit.INSTANCE;
            default:
                action.invoke("other");
                return Unit.INSTANCE;
        }
    }
}
