/*
 * Passes its stored string to the callback when invoked. Both switch branches make the same call,
 * so mode does not change the result.
 */
package app.form.actions;

public final class StringCallbackAction implements x8.a_2 {
    public final x8.l_2 callback;
    public final String value;
    public final int mode;

    public StringCallbackAction(String value, int mode, x8.l_2 callback) {
        this.value = value;
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0 -> {
                callback.invoke(value);
            }
            default -> {
                callback.invoke(value);
            }
        }
        return i8.f0_2.a;
    }
}
