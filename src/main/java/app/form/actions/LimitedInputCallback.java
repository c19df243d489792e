package app.form.actions;

import core.Unit;

import functions.ConditionalAction;

import io.ktor.client.plugins.websocket.BuildersKt;
import io.ktor.client.request.HttpRequestBuilder;

/**
 * With kind 0, wraps a text callback that enforces a max length on text input:
 * the callback only gets the new text if it meets the length constraint.
 * Any other kind hands the request builder to the websocket builders.
 */
public final class LimitedInputCallback implements ConditionalAction {
    public final int kind;
    public final Integer maxLength;
    public final ConditionalAction callback;

    public LimitedInputCallback(ConditionalAction callback, int kind, Integer maxLength) {
        this.kind = kind;
        this.maxLength = maxLength;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object newValue) {
        switch (kind) {
            case 0: {
                String text = (String) newValue;
                Integer max = this.maxLength;
                // A null max means no limit, and text exactly max long is accepted. With max 5,
                // "hello" reaches the callback but "hello!" is dropped and the callback is not
                // called. length counts UTF-16 chars.
                if (max == null || text.length() <= max.intValue()) {
                    this.callback.invoke(text);
                }
                return Unit.INSTANCE;
            }
            default: {
                ConditionalAction callback = this.callback;
                HttpRequestBuilder builder = (HttpRequestBuilder) newValue;
                // This kind reuses the same fields: maxLength and callback are handed to the
                // builder together with the request builder.
                return BuildersKt.m(this.maxLength, callback, builder);
            }
        }
    }
}
