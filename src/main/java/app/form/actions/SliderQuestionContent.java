/*
 * Draws the body of a slider question as one column: a row with the current value, the slider, a
 * row with the formatted range ends, a row with up to three configured labels, and an optional
 * highlighted "Selected:" line. Both the value text and the slider position come from sliderState.
 * Slider moves go through a SliderValueCallback that captures onValueChange, the state, the range
 * and the step. The step count, colours and config labels are all worked out again on each call.
 */
package app.form.actions;

import app.ui.f6_2;
import app.ui.h6_2;
import app.ui.j9_2;
import app.ui.n8_2;
import app.ui.oa_2;
import app.ui.v8;

import com.elvovik.dimescollect.domain.model.FormQuestion;

import layout.q1_2;
import layout.s1_2;
import layout.w1_2;

import app.ui.action.d1_2;
import app.ui.action.k0_2;
import app.ui.action.l1_2;

import f3.n0_2;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

import theme.ColorValues;

public final class SliderQuestionContent implements x8.p {
    public final double valueStart;
    public final double valueEnd;
    public final x8.l_2 onValueChange;
    public final boolean enabled;
    public final double valueStep;
    public final FormQuestion question;
    /**
     * Read through its l1_2 view for the value text, the slider position and the selected line, so
     * all three are drawn from the same state.
     */
    public final d1_2 sliderState;

    public SliderQuestionContent(double valueStart, double valueEnd, double valueStep,
                                  d1_2 sliderState,
                                  x8.l_2 onValueChange, boolean enabled, FormQuestion question) {
        this.valueStart = valueStart;
        this.valueEnd = valueEnd;
        this.valueStep = valueStep;
        this.sliderState = sliderState;
        this.onValueChange = onValueChange;
        this.enabled = enabled;
        this.question = question;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        e1.m_2 composerArg = (e1.m_2) composer;
        int heat = (Integer) changed;
        // As in MediaUploadContent, heat 2 passes (0, false) to S and heat 3 passes (1, true). A
        // false result skips every child and only V runs.
        boolean shouldCompose = (heat & 3) != 2;
        int forceFlag = heat & 1;
        k0_2 heater = (k0_2) composerArg;
        if (heater.S(forceFlag, shouldCompose)) {
            d0.v_2 columnPolicy = d0.u_2.a(d0.i_2.g(12), u1.b_2.r, heater, 6);
            int hc = Long.hashCode(heater.T);
            o1.i_2 columnLocals = heater.m();
            u1.q_2 columnModifier = u1.a_2.c(heater, u1.n_2.a);
            u2.e_2 nodeFactory = u2.f_2.b;
            // The column opened here, with the same f0, l or o0, and setter sequence as each row
            // below, stays open until the final r(true). Each of the three rows closes with its
            // own r(true).
            heater.f0();
            if (heater.S) {
                heater.l(nodeFactory);
            } else {
                heater.o0();
            }
            u2.d_2 setMeasurePolicy = u2.f_2.f;
            e1.s_2.A(heater, columnPolicy, setMeasurePolicy);
            u2.d_2 setLocals = u2.f_2.e;
            e1.s_2.A(heater, columnLocals, setLocals);
            Integer keyHash = hc;
            u2.d_2 setKeyHash = u2.f_2.g;
            e1.s_2.A(heater, keyHash, setKeyHash);
            u2.c_2 applyKeyHash = u2.f_2.h;
            e1.s_2.w(heater, applyKeyHash);
            u2.d_2 setModifier = u2.f_2.d;
            e1.s_2.A(heater, columnModifier, setModifier);
            // sp is the modifier shared by all three rows, the slider and the selected line.
            d0.d0_2 sp = w1_2.a;
            d0.e_2 spaceBetween = d0.i_2.g;
            u1.h_2 centerVertically = u1.b_2.o;

            // Current value display
            s1_2 rowPolicy = q1_2.a(spaceBetween, centerVertically, heater, 6);
            int hc2 = Long.hashCode(heater.T);
            o1.i_2 rowLocals = heater.m();
            u1.q_2 rowModifier = u1.a_2.c(heater, sp);
            heater.f0();
            if (heater.S) {
                heater.l(nodeFactory);
            } else {
                heater.o0();
            }
            e1.s_2.A(heater, rowPolicy, setMeasurePolicy);
            e1.s_2.A(heater, rowLocals, setLocals);
            r.j.s(hc2, heater, setKeyHash, heater, applyKeyHash);
            e1.s_2.A(heater, rowModifier, setModifier);
            oa_2.b("Current value:", null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0,
                    a1.s1_2.q(heater).k, heater, 6, 0, 131070);
            d1_2 state = this.sliderState;
            l1_2 floatState = (l1_2) state;
            double currentValue = floatState.g();
            FormQuestion question = this.question;
            oa_2.b(QuestionComposables.formatScaleValue(question, currentValue), null,
                    0L, 0L, 0L, null, 0L, 0, false, 0, 0,
                    a1.s1_2.q(heater).h, heater, 0, 0, 131070);
            heater.r(true);

            // Slider
            float sliderValue = floatState.g();
            double start = valueStart;
            double end = valueEnd;
            // The range is narrowed to float, but the unnarrowed doubles go to the callback and
            // the scale labels, so those labels can show digits the slider's bounds have lost.
            d9.c_2 range = new d9.c_2((float) start, (float) end);
            double step = valueStep;
            // steps is one less than the interval count, and that count is raised to at least 1.
            // For 0 to 10 by 1 the count is 10, giving steps 9; by 2.5 it is 4, giving 3; by 3 it
            // truncates to 3, giving 2. A step wider than the range gives 0, raised to 1, so steps
            // is 0.
            int intervals = (int) ((end - start) / step);
            int steps = (intervals < 1 ? 1 : intervals) - 1;
            // Only the thumb and active track take SliderActive. The eight other colours come from
            // unspecifiedColor or, when it equals 16, from the matching field of defaultColors.
            long accentColor = ColorValues.SliderActive;
            long unspecifiedColor = b2.v_2.g;
            n8_2 defaultColors = v8.e(((f6_2) heater.k(h6_2.a)).a);
            // 16L is the unspecified colour value; those fall back to the default slider colours
            long thumbColor;
            if (accentColor != 16L) {
                thumbColor = accentColor;
            } else {
                thumbColor = defaultColors.a;
            }
            long activeTrackColor = accentColor != 16L ? accentColor : defaultColors.b;
            // unspecifiedCompare is 0 only when unspecifiedColor equals 16, so all eight colours
            // below make the same choice.
            int unspecifiedCompare = unspecifiedColor < 16L ? -1 : unspecifiedColor == 16L ? 0 : 1;
            long activeTickColor;
            if (unspecifiedCompare != 0) {
                activeTickColor = unspecifiedColor;
            } else {
                activeTickColor = defaultColors.c;
            }
            long inactiveTrackColor = unspecifiedCompare != 0 ? unspecifiedColor : defaultColors.d;
            long inactiveTickColor = unspecifiedCompare != 0 ? unspecifiedColor : defaultColors.e;
            long disabledThumbColor = unspecifiedCompare != 0 ? unspecifiedColor : defaultColors.f;
            long disabledActiveTrackColor = unspecifiedCompare != 0 ? unspecifiedColor : defaultColors.g;
            long disabledActiveTickColor = unspecifiedCompare != 0 ? unspecifiedColor : defaultColors.h;
            long disabledInactiveTrackColor = unspecifiedCompare != 0 ? unspecifiedColor : defaultColors.i;
            long disabledInactiveTickColor = unspecifiedCompare != 0 ? unspecifiedColor : defaultColors.j_2;
            // Argument order is thumb, active track, active tick, inactive track and inactive
            // tick, then the five disabled colours in the same order.
            n8_2 sliderColors = new n8_2(thumbColor, activeTrackColor, activeTickColor, inactiveTrackColor,
                    inactiveTickColor, disabledThumbColor, disabledActiveTrackColor, disabledActiveTickColor,
                    disabledInactiveTrackColor, disabledInactiveTickColor);
            boolean stateChanged = heater.g(state);
            x8.l_2 onValueChange = this.onValueChange;
            // The callback is rebuilt when a check on state, onValueChange, start, step or end is
            // true, or when the stored value is the empty marker e1.l_2.a. Otherwise the
            // SliderValueCallback stored earlier is reused.
            boolean needRec = stateChanged | heater.g(onValueChange)
                    | heater.c(start) | heater.c(step) | heater.c(end);
            Object valueChangeCallback = heater.N();
            if (needRec || valueChangeCallback == e1.l_2.a) {
                SliderValueCallback rec = new SliderValueCallback(onValueChange, state, start, step, end);
                heater.l0(rec);
                valueChangeCallback = rec;
            }
            j9_2.b(sliderValue, (x8.l_2) valueChangeCallback, sp, enabled, range, steps, sliderColors,
                    null, heater, 384);

            // Scale labels
            s1_2 scaleRowPolicy = q1_2.a(spaceBetween, centerVertically, heater, 6);
            int hc3 = Long.hashCode(heater.T);
            o1.i_2 scaleRowLocals = heater.m();
            u1.q_2 scaleRowModifier = u1.a_2.c(heater, sp);
            heater.f0();
            if (heater.S) {
                heater.l(nodeFactory);
            } else {
                heater.o0();
            }
            e1.s_2.A(heater, scaleRowPolicy, setMeasurePolicy);
            e1.s_2.A(heater, scaleRowLocals, setLocals);
            r.j.s(hc3, heater, setKeyHash, heater, applyKeyHash);
            e1.s_2.A(heater, scaleRowModifier, setModifier);
            String startLabel = QuestionComposables.formatScaleValue(question, start);
            n0_2 startStyle = a1.s1_2.q(heater).o;
            oa_2.b(startLabel, null, a1.s1_2.p(heater).s, 0L, 0L, null, 0L, 0, false, 0, 0,
                    startStyle, heater, 0, 0, 131066);
            String endLabel = QuestionComposables.formatScaleValue(question, end);
            n0_2 endStyle = a1.s1_2.q(heater).o;
            oa_2.b(endLabel, null, a1.s1_2.p(heater).s, 0L, 0L, null, 0L, 0, false, 0, 0,
                    endStyle, heater, 0, 0, 131066);
            heater.r(true);

            // Configured labels
            s1_2 labelRowPolicy = q1_2.a(spaceBetween, centerVertically, heater, 6);
            int hc4 = Long.hashCode(heater.T);
            o1.i_2 labelRowLocals = heater.m();
            u1.q_2 labelRowModifier = u1.a_2.c(heater, sp);
            heater.f0();
            if (heater.S) {
                heater.l(nodeFactory);
            } else {
                heater.o0();
            }
            e1.s_2.A(heater, labelRowPolicy, setMeasurePolicy);
            e1.s_2.A(heater, labelRowLocals, setLocals);
            r.j.s(hc4, heater, setKeyHash, heater, applyKeyHash);
            e1.s_2.A(heater, labelRowModifier, setModifier);

            // Left label
            JsonObject leftConfig = question.getConfig();
            // rightLabel is declared up front and set only inside the nested checks below, so it
            // stays null unless the config, the key and the primitive are all present.
            String rightLabel = null;
            JsonElement leftElement;
            JsonPrimitive leftPrimitive;
            String leftLabel;
            // A label shows only when the config exists, holds the key, and its value is a JSON
            // primitive with non-null content. Example: "leftLabel": "Low" shows Low, 5 shows 5,
            // and null shows nothing. getJsonPrimitive throws for an object or array value, so
            // label values must be primitives.
            if (leftConfig != null && (leftElement = leftConfig.get("leftLabel")) != null
                    && (leftPrimitive = JsonElementKt.getJsonPrimitive(leftElement)) != null) {
                leftLabel = JsonElementKt.getContentOrNull(leftPrimitive);
            } else {
                leftLabel = null;
            }
            // Each label block pairs b0 with r(false) in both branches, using a different key per
            // branch, so a missing label still makes the same number of calls.
            if (leftLabel == null) {
                heater.b0(5009879);
                heater.r(false);
            } else {
                heater.b0(5009880);
                n0_2 labelStyle = a1.s1_2.q(heater).o;
                oa_2.b(leftLabel, null, a1.s1_2.p(heater).s, 0L, 0L, null, 0L, 0, false, 0, 0,
                        labelStyle, heater, 0, 0, 131066);
                heater.r(false);
            }

            // Midpoint label if exists
            JsonObject midConfig = question.getConfig();
            JsonElement midElement;
            JsonPrimitive midPrimitive;
            String midLabel;
            if (midConfig != null && (midElement = midConfig.get("midLabel")) != null
                    && (midPrimitive = JsonElementKt.getJsonPrimitive(midElement)) != null) {
                midLabel = JsonElementKt.getContentOrNull(midPrimitive);
            } else {
                midLabel = null;
            }
            if (midLabel == null) {
                heater.b0(5201335);
                heater.r(false);
            } else {
                heater.b0(5201336);
                n0_2 labelStyle = a1.s1_2.q(heater).o;
                oa_2.b(midLabel, null, a1.s1_2.p(heater).s, 0L, 0L, null, 0L, 0, false, 0, 0,
                        labelStyle, heater, 0, 0, 131066);
                heater.r(false);
            }

            // Right label
            JsonObject rightConfig = question.getConfig();
            // Same rules as the left and mid labels, written as nested ifs.
            if (rightConfig != null) {
                JsonElement rightElement = rightConfig.get("rightLabel");
                if (rightElement != null) {
                    JsonPrimitive rightPrimitive = JsonElementKt.getJsonPrimitive(rightElement);
                    if (rightPrimitive != null) {
                        rightLabel = JsonElementKt.getContentOrNull(rightPrimitive);
                    }
                }
            }
            if (rightLabel == null) {
                heater.b0(5394775);
                heater.r(false);
            } else {
                heater.b0(5394776);
                n0_2 labelStyle = a1.s1_2.q(heater).o;
                oa_2.b(rightLabel, null, a1.s1_2.p(heater).s, 0L, 0L, null, 0L, 0, false, 0, 0,
                        labelStyle, heater, 0, 0, 131066);
                heater.r(false);
            }
            // Closes the label row; with no labels configured, the row is still emitted but has no
            // children.
            heater.r(true);

            // Show value toggle, shown unless the config disables it
            JsonObject showConfig = question.getConfig();
            JsonElement showElement;
            JsonPrimitive showPrimitive;
            Boolean showFlag;
            boolean showValue;
            // The line is hidden only by "showValue": false. A missing config, a missing key, or a
            // value such as "no" that is not a boolean all keep it shown.
            if (showConfig != null && (showElement = showConfig.get("showValue")) != null
                    && (showPrimitive = JsonElementKt.getJsonPrimitive(showElement)) != null
                    && (showFlag = JsonElementKt.getBooleanOrNull(showPrimitive)) != null) {
                showValue = showFlag;
            } else {
                showValue = true;
            }
            if (showValue) {
                heater.b0(124627562);
                String selectedText = "Selected: " + QuestionComposables.formatScaleValue(question, floatState.g());
                long highlightColor = a1.s1_2.p(heater).r_3;
                // The same 8 goes both to l0.g_2.a and to d0.c_2.t, so changing it here changes
                // both.
                float padding = 8;
                oa_2.b(selectedText,
                        d0.c_2.t(w.n_2.f(sp, highlightColor, l0.g_2.a(padding)), padding),
                        0L, 0L, 0L, null, 0L, 0, false, 0, 0,
                        a1.s1_2.q(heater).k, heater, 0, 0, 131068);
                heater.r(false);
            } else {
                heater.b0(125034065);
                heater.r(false);
            }
            // Closes the column opened at the top; each earlier r(true) closed one of the three
            // rows.
            heater.r(true);
        } else {
            heater.V();
        }

        return i8.f0_2.a;
    }
}
