/*
 * Sits between an input source and a one-argument callback, with kind choosing how the incoming
 * value is checked or rewritten before onValue sees it. Kinds 0, 1 and 15 filter or reshape text.
 * Most other kinds cast the value, null-check it and forward it unchanged. All of these return
 * Unit.INSTANCE. Kinds 16 to 22 and the default instead return a result: a library helper's
 * result, a registered trace session, the callback's own result, or a Boolean handled flag.
 */
package app.form.actions;

import io.ktor.client.plugins.api.MonitoringEvent;
import io.ktor.client.plugins.sse.BuildersKt;
import io.ktor.client.plugins.sse.SSEConfig;
import io.ktor.client.plugins.websocket.WebSockets;
import io.ktor.client.request.HttpRequestBuilder;
import io.ktor.http.CodecsKt;

import java.util.List;
import java.util.regex.Pattern;

import app.datetime.InputPatterns;
import app.ui2.GestureNode;

import codec.CodecInput;

import core.Unit;
import functions.ConditionalAction;
import layout.ExceptionThrower;
import node.UiNode;
import text.FormFieldKeys;
import text.StringUtils;
import tracing.TraceIdSet;
import tracing.TraceRegistry;
import tracing.TraceSession;

public final class InputFilter implements ConditionalAction {
    public final int kind;
    public final ConditionalAction onValue;

    public InputFilter(ConditionalAction onValue, int kind) {
        this.kind = kind;
        this.onValue = onValue;
    }

    @Override // functions.ConditionalAction
    public final Object invoke(Object input) {
        switch (this.kind) {
            case 0:
                String numberText = (String) input;
                // getClass() works as a null check here: a null string throws NullPointerException
                // before any callback runs, and the other kinds use the same idiom.
                numberText.getClass();
                // Empty text is forwarded without the pattern test.
                if (numberText.length() != 0) {
                    // Only pass on text that is a (possibly partial) signed decimal number
                    Pattern decimalPattern = Pattern.compile("^-?\\d*\\.?\\d*$");
                    decimalPattern.getClass();
                    // Partial numbers such as "-", "1." or ".5" match and are forwarded. Text such
                    // as "1.2.3" or "12a" fails, and then the callback is not called at all.
                    if (decimalPattern.matcher(numberText).matches()) {
                        this.onValue.invoke(numberText);
                        break;
                    }
                } else {
                    this.onValue.invoke(numberText);
                    break;
                }
                break;
            case 1:
                String phoneText = (String) input;
                phoneText.getClass();
                FormFieldKeys fieldKeys = InputPatterns.fieldKeys;
                // Keep digits and common phone number punctuation only
                StringBuilder builder = new StringBuilder();
                int length = phoneText.length();
                for (int i = 0; i < length; i++) {
                    char ch = phoneText.charAt(i);
                    // For example, "+1 (555) abc-12" becomes "+1 (555) -12": letters are dropped
                    // but spaces are kept, and the result is forwarded even when it ends up empty.
                    if (Character.isDigit(ch) || StringUtils.contains("+-() .", ch)) {
                        builder.append(ch);
                    }
                }
                this.onValue.invoke(builder.toString());
                break;
            case 2:
                Integer number = (Integer) input;
                number.intValue();
                this.onValue.invoke(number);
                break;
            case 3:
                ((List) input).getClass();
                this.onValue.invoke((List) input);
                break;
            case 4:
                String text4 = (String) input;
                text4.getClass();
                this.onValue.invoke(text4);
                break;
            case 5:
                String text5 = (String) input;
                text5.getClass();
                this.onValue.invoke(text5);
                break;
            case 6:
                String text6 = (String) input;
                text6.getClass();
                this.onValue.invoke(text6);
                break;
            case 7:
                Double amount = (Double) input;
                amount.doubleValue();
                this.onValue.invoke(amount);
                break;
            case 8:
                // Kinds 8 and 9 only cast, so a null string is forwarded as null.
                this.onValue.invoke((String) input);
                break;
            case 9:
                this.onValue.invoke((String) input);
                break;
            case 10:
                String text10 = (String) input;
                text10.getClass();
                this.onValue.invoke(text10);
                break;
            case 11:
                String text11 = (String) input;
                text11.getClass();
                this.onValue.invoke(text11);
                break;
            case 12:
                String text12 = (String) input;
                text12.getClass();
                this.onValue.invoke(text12);
                break;
            case 13:
                String text13 = (String) input;
                text13.getClass();
                this.onValue.invoke(text13);
                break;
            case 14:
                String text14 = (String) input;
                text14.getClass();
                this.onValue.invoke(text14);
                break;
            case 15:
                String otherText = (String) input;
                // Blank text yields the bare "other"; otherwise the text is prefixed, so "red"
                // gives "other:red".
                this.onValue.invoke(StringUtils.isBlank(otherText) ? "other" : "other:".concat(otherText));
                break;
            case 16:
                // Kinds 16 to 20 hand the callback and the cast input to library builder helpers
                // and return whatever those return instead of Unit.
                return MonitoringEvent.a(input, this.onValue);
            case 17:
                return BuildersKt.u(this.onValue, (SSEConfig) input);
            case 18:
                return io.ktor.client.plugins.websocket.BuildersKt.k(this.onValue, (WebSockets.Config) input);
            case 19:
                return io.ktor.client.plugins.websocket.BuildersKt.q(this.onValue, (HttpRequestBuilder) input);
            case 20:
                return CodecsKt.a(this.onValue, (CodecInput) input);
            case 21:
                // The callback must return a TraceSession for this cast to succeed.
                TraceSession traceSession = (TraceSession) this.onValue.invoke((TraceIdSet) input);
                // Register the new session's id as open
                synchronized (TraceRegistry.lock) {
                    TraceRegistry.openIds = TraceRegistry.openIds.add(traceSession.getId());
                }
                return traceSession;
            case 22:
                Long count = (Long) input;
                count.getClass();
                // Unlike the text kinds, this kind returns the callback's result rather than Unit.
                return this.onValue.invoke(count);
            default:
                // Only a GestureNode is accepted. Its delegate is passed to the callback, whose
                // result must be a non-null Boolean, and that result is returned as the handled
                // flag.
                UiNode uiNode = (UiNode) input;
                if (uiNode instanceof GestureNode) {
                    Object handled = this.onValue.invoke(((GestureNode) uiNode).delegate);
                    handled.getClass();
                    return (Boolean) handled;
                }
                // Any other node reaches ExceptionThrower.exception with this message; null is
                // returned only if that call comes back.
                ExceptionThrower.exception("Node is not a GestureNode instance");
                return null;
        }
        return Unit.INSTANCE;
    }
}
