/*
 * Renders one of three pieces of UI, picked by kind, from the values a constructor stores: kind 0
 * calls ActionButton, kind 1 calls OptionRow, and kind 2 draws a rating scale for a FormQuestion.
 * The value fields are shared between kinds and mean different things in each, so invoke casts
 * them back according to kind. For the scale, a column holds a row with one option per score, each
 * showing a radio button, the score and a label. An optional row of end labels read from the
 * question's JSON config follows. A tap on an option or its radio button sends the score to
 * onSelect through an OptionLambda.
 */
package app.ui;

import com.elvovik.dimescollect.domain.model.FormQuestion;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public final class LikertQuestionContent implements Function2 {
    /**
     * 0, 1 or 2 as set by the three constructors; invoke sends any value other than 0 and 1 to the
     * rating-scale branch.
     */
    public final int kind;
    /**
     * Kind 2: the FormQuestion. Kinds 0 and 1: the click action.
     */
    public final Object question;
    /**
     * Kind 2: the highest score shown. Kinds 0 and 1: the changed flags forwarded to the wrapped
     * call.
     */
    public final int maxScore;
    /**
     * Kind 2: the selected score, or null when none is selected. Kind 0: the icon. Kind 1: the
     * shape.
     */
    public final Object value;
    public final boolean enabled;
    /**
     * Kind 2: the callback given each chosen score. Kind 0: the label text. Kind 1: the border
     * style.
     */
    public final Object onSelect;
    /**
     * Kind 2: labels keyed by score. Kind 0: the modifier. Kind 1: the content.
     */
    public final Object labels;

    /**
     * Rating-scale form. value may be null, and labels may lack any score; such options fall back
     * to built-in or numeric text.
     */
    public LikertQuestionContent(FormQuestion question, int maxScore, Integer value, boolean enabled, x8.l_2 onSelect, LinkedHashMap labels) {
        this.kind = 2;
        this.question = question;
        this.maxScore = maxScore;
        this.value = value;
        this.enabled = enabled;
        this.onSelect = onSelect;
        this.labels = labels;
    }

    /**
     * OptionRow form; changedFlags later reach e1.s_2.C with bit 0 set.
     */
    public LikertQuestionContent(boolean enabled, l0.e_2 shape, x8.a_2 action, BorderStyle border, o1.d_2 content, int changedFlags) {
        this.kind = 1;
        this.enabled = enabled;
        this.value = shape;
        this.question = action;
        this.onSelect = border;
        this.labels = content;
        this.maxScore = changedFlags;
    }

    /**
     * ActionButton form; invoke passes a fixed e1.s_2.C(1) followed by changedFlags.
     */
    public LikertQuestionContent(x8.a_2 action, i2.f_2 icon, String label, u1.q_2 modifier, boolean enabled, int callerChanged, int changedFlags) {
        this.kind = 0;
        this.question = action;
        this.value = icon;
        this.onSelect = label;
        this.labels = modifier;
        this.enabled = enabled;
        this.maxScore = changedFlags;
    }

    @Override
    public final Object invoke(Object text, Object imageId) {
        switch (this.kind) {
            case 0:
                e1.m_2 composer = (e1.m_2) text;
                ((Integer) imageId).getClass();
                ActionButtonKt.ActionButton(
                        (x8.a_2) this.question,
                        (i2.f_2) this.value,
                        (String) this.onSelect,
                        (u1.q_2) this.labels,
                        this.enabled,
                        composer,
                        e1.s_2.C(1),
                        this.maxScore);
                return Unit.INSTANCE;
            case 1:
                e1.m_2 composer2 = (e1.m_2) text;
                ((Integer) imageId).getClass();
                OptionRowKt.OptionRow(
                        this.enabled,
                        (l0.e_2) this.value,
                        (x8.a_2) this.question,
                        (BorderStyle) this.onSelect,
                        (o1.d_2) this.labels,
                        composer2,
                        e1.s_2.C(this.maxScore | 1));
                return Unit.INSTANCE;
            default:
                FormQuestion question = (FormQuestion) this.question;
                Integer value = (Integer) this.value;
                x8.l_2 onSelect = (x8.l_2) this.onSelect;
                LinkedHashMap labels = (LinkedHashMap) this.labels;
                e1.m_2 composer3 = (e1.m_2) text;
                int flags = (Integer) imageId;
                u1.h_2 verticalAlignment = u1.b_2.o;
                // Example: flags 2 gives false, while 0, 1 or 3 give true. This and bit 0 go to S;
                // when S returns false, nothing is drawn and V is called instead.
                boolean shouldRun = (flags & 3) != 2;
                e1.k0_2 group = (e1.k0_2) composer3;
                if (group.S(flags & 1, shouldRun)) {
                    // Outer column: columnPolicy gets 12.0F. The node is set up by f0, then by l
                    // with the constructor when the S field is true or by o0 otherwise, then by
                    // the setters in a fixed order: measure policy, locals, key hash, initialise,
                    // modifier.
                    d0.v_2 columnPolicy = d0.u_2.a(d0.i_2.g(12.0F), u1.b_2.r, group, 6);
                    // Long.hashCode folds the 64-bit T into an int by XORing its two halves, e.g.
                    // 0x100000002 gives 3; the result is the key-hash input.
                    Integer valueOf = Long.hashCode(group.T);
                    o1.i_2 local = group.m();
                    u1.q_2 modifier = u1.a_2.c(group, u1.n_2.a);
                    u2.g_2.d.getClass();
                    u2.e_2 constr = u2.f_2.b;
                    group.f0();
                    if (group.S) {
                        group.l(constr);
                    } else {
                        group.o0();
                    }
                    u2.d_2 setMeasurePolicy = u2.f_2.f;
                    e1.s_2.A(group, columnPolicy, setMeasurePolicy);
                    u2.d_2 setResolvedCompositionLocals = u2.f_2.e;
                    e1.s_2.A(group, local, setResolvedCompositionLocals);
                    u2.d_2 setCompoundKeyHash = u2.f_2.g;
                    e1.s_2.A(group, valueOf, setCompoundKeyHash);
                    u2.c_2 initialiseNode = u2.f_2.h;
                    e1.s_2.w(group, initialiseNode);
                    u2.d_2 setModifier = u2.f_2.d;
                    e1.s_2.A(group, modifier, setModifier);
                    // Row of options with 8.0F, set up like the column. Here r.j.s receives the
                    // key hash, its setter and the initialise step that other nodes pass through
                    // e1.s_2.A and e1.s_2.w.
                    d0.s1_2 rowMeasurePolicy = d0.q1_2.a(d0.i_2.g(8.0F), verticalAlignment, group, 6);
                    int valueOf2 = Long.hashCode(group.T);
                    o1.i_2 local2 = group.m();
                    u1.q_2 modifier2 = u1.a_2.c(group, d0.w1_2.a);
                    group.f0();
                    if (group.S) {
                        group.l(constr);
                    } else {
                        group.o0();
                    }
                    e1.s_2.A(group, rowMeasurePolicy, setMeasurePolicy);
                    e1.s_2.A(group, local2, setResolvedCompositionLocals);
                    r.j.s(
                            valueOf2,
                            group,
                            setCompoundKeyHash,
                            group,
                            initialiseNode);
                    e1.s_2.A(group, modifier2, setModifier);
                    // Opened here and closed by r(false) after the loop. In this method each b0 is
                    // matched on every path by a later r(false), and each f0 by a later r(true),
                    // properly nested. The selected and unselected branches below use different b0
                    // keys but close the same way, so every branch leaves the same nesting.
                    group.b0(1615317021);
                    // One option per score from 1 to maxScore
                    d0_range: {
                    }
                    d9.f_2 range = new d9.f_2(1, this.maxScore, 1);
                    Iterator iterator = range.iterator();
                    // Each pass draws one option and continues. The loop breaks once the
                    // iterator's h field is false, so nothing is drawn if it starts false.
                    while (true) {
                        d9.e_2 iter = (d9.e_2) iterator;
                        if (iter.h) {
                            int score = iter.nextInt();
                            // A null value selects nothing; value 3 with maxScore 5 marks only the
                            // third option.
                            boolean selected = value != null && value.intValue() == score;
                            float weight = 1.0F;

                            if (!(weight > 0.0)) {
                                e0.a_2.a("invalid weight; must be greater than zero");
                            }

                            d0.c1_2 colWeight = new d0.c1_2(weight, true);
                            long selectedColor;
                            // Selected options use s7.a_2.E; others use the theme's textMuted,
                            // read between b0 and r(false).
                            if (selected) {
                                group.b0(-79787423);
                                group.r(false);
                                selectedColor = s7.a_2.E;
                            } else {
                                group.b0(-79786020);
                                selectedColor = ((AppTheme) group.k(FormTheme.themeLocal)).colors.textMuted;
                                group.r(false);
                            }

                            u1.q_2 box = w.n_2.g(colWeight, 2.0F, selectedColor, l0.g_2.a(12.0F));

                            // The non-short-circuit | runs both g and e on every pass, even when
                            // the first returns true. The callback is rebuilt when either returns
                            // true or the slot holds the e1.l_2.a marker, and reused otherwise.
                            boolean changed = group.g(onSelect) | group.e(score);
                            Object onClick = group.N();
                            e1.e_2 empty = e1.l_2.a;
                            if (changed || onClick == empty) {
                                onClick = new OptionLambda(onSelect, score, 1);
                                group.l0(onClick);
                            }

                            // onClick and this.enabled go to w.n_2.j, and 8.0F to d0.c_2.t, so the
                            // option box and the radio button receive the same enabled flag.
                            box = d0.c_2.t(w.n_2.j(box, this.enabled, null, (x8.a_2) onClick, 14), 8.0F);

                            u1.g_2 centerHorizontally = u1.b_2.s;
                            // Inner column for one option, set up the same way and closed by
                            // r(true) at the end of the pass.
                            d0.v_2 colMeasurePolicy = d0.u_2.a(d0.i_2.c, centerHorizontally, group, 48);
                            Integer valueOf3 = Long.hashCode(group.T);
                            o1.i_2 local3 = group.m();
                            u1.q_2 modifier3 = u1.a_2.c(group, box);
                            u2.g_2.d.getClass();
                            u2.e_2 constr2 = u2.f_2.b;
                            group.f0();
                            if (group.S) {
                                group.l(constr2);
                            } else {
                                group.o0();
                            }
                            e1.s_2.A(group, colMeasurePolicy, setMeasurePolicy);
                            e1.s_2.A(group, local3, setResolvedCompositionLocals);
                            e1.s_2.A(group, valueOf3, setCompoundKeyHash);
                            e1.s_2.w(group, initialiseNode);
                            e1.s_2.A(group, modifier3, setModifier);

                            // A second remembered callback, OptionLambda kind 2, for the radio
                            // button; it uses its own slot and the same rebuild test as onClick.
                            boolean changed2 = group.g(onSelect) | group.e(score);
                            Object onSelectRadio = group.N();
                            if (changed2 || onSelectRadio == empty) {
                                onSelectRadio = new OptionLambda(onSelect, score, 2);
                                group.l0(onSelectRadio);
                            }

                            ChoiceControls.RadioButton(selected, (x8.a_2) onSelectRadio, null, this.enabled, null, group, 0);

                            String number = String.valueOf(score);
                            f3.n0_2 labelTextStyle = ((AppTheme) group.k(FormTheme.themeLocal)).typography.labelSmall;
                            long numberColor;
                            // Score text uses s7.a_2.E when selected and textPrimary otherwise.
                            if (selected) {
                                group.b0(1746749835);
                                group.r(false);
                                numberColor = s7.a_2.E;
                            } else {
                                group.b0(1746751240);
                                numberColor = ((AppTheme) group.k(FormTheme.themeLocal)).colors.textPrimary;
                                group.r(false);
                            }
                            TextComponent.Text(number, null, numberColor, 0L, 0L, null, 0L, 0, false, 0, 0, labelTextStyle, group, 0, 0, 131066);

                            // score is boxed to Integer for the lookup, so only Integer keys
                            // match. A Long 3 or a String "3" key never matches, and the option
                            // falls back below.
                            String label = (String) labels.get(score);
                            boolean hasLabel;
                            // A label counts only when present and q0 returns false for it.
                            if (label != null) {
                                boolean isBlank = nb.k_2.q0(label);
                                hasLabel = !isBlank;
                            } else {
                                hasLabel = false;
                            }
                            String optionLabel;
                            // Priority: the map label, then the five fixed phrases when maxScore
                            // is 5, then the score itself. Example: maxScore 5 with labels {3:
                            // "Okay"} shows Strongly Disagree, Disagree, Okay, Agree, Strongly
                            // Agree; maxScore 7 with no labels shows 1 to 7.
                            if (hasLabel) {
                                optionLabel = label;
                            } else if (this.maxScore == 5) {
                                switch (score) {
                                    case 1:
                                        optionLabel = "Strongly Disagree";
                                        break;
                                    case 2:
                                        optionLabel = "Disagree";
                                        break;
                                    case 3:
                                        optionLabel = "Neutral";
                                        break;
                                    case 4:
                                        optionLabel = "Agree";
                                        break;
                                    case 5:
                                        optionLabel = "Strongly Agree";
                                        break;
                                    default:
                                        optionLabel = String.valueOf(score);
                                }
                            } else {
                                optionLabel = String.valueOf(score);
                            }
                            f3.n0_2 optionTextStyle = ((AppTheme) group.k(FormTheme.themeLocal)).typography.bodyMedium;
                            long labelColor;
                            // Label color: s7.a_2.E when selected, textSecondary otherwise.
                            if (selected) {
                                group.b0(-1685012521);
                                group.r(false);
                                labelColor = s7.a_2.E;
                            } else {
                                group.b0(-1684930247);
                                labelColor = ((AppTheme) group.k(FormTheme.themeLocal)).colors.textSecondary;
                                group.r(false);
                            }
                            TextComponent.Text(optionLabel, null, labelColor, 0L, 0L, null, 0L, 0, false, 2, 0, optionTextStyle, group, 0, 24576, 114682);

                            // Closes this option's inner column before the next pass.
                            group.r(true);
                            continue;
                        }
                        break;
                    }
                    // r(false) ends the b0 group around the loop; r(true) ends the options row.
                    group.r(false);
                    group.r(true);

                    JsonObject configObj = question.getConfig();
                    // Labels stay shown unless config holds a showLabels primitive that
                    // getBooleanOrNull turns into a boolean. A missing key, true, null or "maybe"
                    // keeps them shown, and false hides them. An object or array there makes
                    // getJsonPrimitive throw IllegalArgumentException.
                    boolean showLabels = true;

                    if (configObj != null) {
                        JsonElement showLabelsEl = (JsonElement) ((Map) configObj).get("showLabels");
                        if (showLabelsEl != null) {
                            JsonPrimitive primitive = JsonElementKt.getJsonPrimitive(showLabelsEl);
                            if (primitive != null) {
                                Boolean boolVal = JsonElementKt.getBooleanOrNull(primitive);
                                if (boolVal != null) {
                                    showLabels = boolVal.booleanValue();
                                }
                            }
                        }
                    }

                    if (showLabels) {
                        group.b0(119474092);

                        // End-label row: a left and a right text, each drawn only when a value is
                        // found.
                        d0.d0_2 labelRowModifier = d0.w1_2.a;

                        d0.s1_2 labelRowPolicy = d0.q1_2.a(d0.i_2.g, verticalAlignment, group, 6);
                        Integer labelRowKey = Long.hashCode(group.T);

                        o1.i_2 labelRowLocals = group.m();
                        u1.q_2 labelRowModResolved = u1.a_2.c(group, labelRowModifier);
                        u2.g_2.d.getClass();
                        u2.e_2 labelRowFactory = u2.f_2.b;

                        group.f0();

                        if (group.S) {
                            group.l(labelRowFactory);
                        } else {
                            group.o0();
                        }

                        e1.s_2.A(group, labelRowPolicy, u2.f_2.f);
                        e1.s_2.A(group, labelRowLocals, u2.f_2.e);
                        e1.s_2.A(group, labelRowKey, u2.f_2.g);
                        e1.s_2.w(group, u2.f_2.h);
                        e1.s_2.A(group, labelRowModResolved, u2.f_2.d);

                        // Looks up config.leftLabel first, then config.defaultLabels.negative.
                        // getContentOrNull gives null for JSON null, so "leftLabel": null falls
                        // through to the default, while a number such as 1 shows as "1". A
                        // defaultLabels value that is not an object makes getJsonObject throw.
                        String leftLabel = null;
                        JsonObject cfg = question.getConfig();
                        if (cfg != null) {
                            JsonElement leftEl = (JsonElement) ((Map) cfg).get("leftLabel");
                            if (leftEl != null) {
                                JsonPrimitive p = JsonElementKt.getJsonPrimitive(leftEl);
                                if (p != null) {
                                    leftLabel = JsonElementKt.getContentOrNull(p);
                                }
                            }
                        }
                        if (leftLabel == null) {
                            JsonObject cfg2 = question.getConfig();
                            if (cfg2 != null) {
                                JsonElement defaultLabelsEl = (JsonElement) ((Map) cfg2).get("defaultLabels");
                                if (defaultLabelsEl != null) {
                                    JsonObject obj = JsonElementKt.getJsonObject(defaultLabelsEl);
                                    if (obj != null) {
                                        JsonElement negEl = (JsonElement) ((Map) obj).get("negative");
                                        if (negEl != null) {
                                            JsonPrimitive p = JsonElementKt.getJsonPrimitive(negEl);
                                            if (p != null) {
                                                leftLabel = JsonElementKt.getContentOrNull(p);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Both outcomes open and close a b0 group under different keys, so the
                        // nesting is the same whether or not a label exists.
                        if (leftLabel == null) {
                            group.b0(253359666);
                            group.r(false);
                        } else {
                            group.b0(253359667);
                            f3.n0_2 leftStyle = ((AppTheme) group.k(FormTheme.themeLocal)).typography.bodyMedium;
                            long leftColor = ((AppTheme) group.k(FormTheme.themeLocal)).colors.textSecondary;
                            TextComponent.Text(
                                    leftLabel,
                                    null,
                                    leftColor,
                                    0L,
                                    0L,
                                    null,
                                    0L,
                                    0,
                                    false,
                                    0,
                                    0,
                                    leftStyle,
                                    group,
                                    0,
                                    0,
                                    131066);
                            group.r(false);
                        }

                        // Mirrors the left side, using rightLabel and then defaultLabels.positive.
                        String rightLabel = null;
                        JsonObject cfg3 = question.getConfig();
                        if (cfg3 != null) {
                            JsonElement rightEl = (JsonElement) ((Map) cfg3).get("rightLabel");
                            if (rightEl != null) {
                                JsonPrimitive p = JsonElementKt.getJsonPrimitive(rightEl);
                                if (p != null) {
                                    rightLabel = JsonElementKt.getContentOrNull(p);
                                }
                            }
                        }
                        if (rightLabel == null) {
                            JsonObject cfg4 = question.getConfig();
                            if (cfg4 != null) {
                                JsonElement defaultLabelsEl = (JsonElement) ((Map) cfg4).get("defaultLabels");
                                if (defaultLabelsEl != null) {
                                    JsonObject obj = JsonElementKt.getJsonObject(defaultLabelsEl);
                                    if (obj != null) {
                                        JsonElement posEl = (JsonElement) ((Map) obj).get("positive");
                                        if (posEl != null) {
                                            JsonPrimitive p = JsonElementKt.getJsonPrimitive(posEl);
                                            if (p != null) {
                                                rightLabel = JsonElementKt.getContentOrNull(p);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        if (rightLabel == null) {
                            group.b0(253565010);
                            group.r(false);
                        } else {
                            group.b0(253565011);
                            f3.n0_2 rightStyle = ((AppTheme) group.k(FormTheme.themeLocal)).typography.bodyMedium;
                            long rightColor = ((AppTheme) group.k(FormTheme.themeLocal)).colors.textSecondary;
                            TextComponent.Text(
                                    rightLabel,
                                    null,
                                    rightColor,
                                    0L,
                                    0L,
                                    null,
                                    0L,
                                    0,
                                    false,
                                    0,
                                    0,
                                    rightStyle,
                                    group,
                                    0,
                                    0,
                                    131066);
                            group.r(false);
                        }

                        // Closes the end-label row, then the showLabels b0 group.
                        group.r(true);
                        group.r(false);
                    } else {
                        group.b0(120063185);
                        group.r(false);
                    }

                    // Closes the outer column opened by the first f0.
                    group.r(true);
                } else {
                    group.V();
                }
                return Unit.INSTANCE;
        }
    }
}
