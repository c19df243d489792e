/*
 * Captures the arguments of an option row render and replays them when invoked with a Composer and
 * an Integer. The row is either a question option, rendered with its conditional questions or as a
 * plain item, or a text-only selectable row. Fields are shared between the two shapes, so kind
 * decides how option, answers, onChanged and messages are cast and which renderer receives them.
 * Returns Unit.INSTANCE.
 */
package app.form.actions;

import app.ui.RowStyle;
import app.ui.SelectableRows;
import app.ui.action.Composer;
import app.ui.action.ComposerUpdater;

import com.elvovik.dimescollect.domain.model.QuestionOption;

import core.Unit;
import modifier.Modifier;
import functions.Function2;
import functions.NoArgAction;

import java.util.Map;

public final class OptionActionHandler implements Function2 {
    public final int kind;
    /**
     * Holds a QuestionOption for kinds 0 and 1, and a String for kind 2.
     */
    public final Object option;
    public final boolean multiple;
    public final boolean enabled;
    public final NoArgAction onSelected;
    /**
     * Reused by kind 2, where answers holds the Modifier, onChanged holds the RowStyle and
     * messages holds the message String.
     */
    public final Object answers;
    public final Object onChanged;
    public final boolean required;
    public final Object messages;

    /**
     * Text-row form: always sets kind 2 and stores modifier, message and rowStyle in the answers,
     * messages and onChanged fields.
     */
    public OptionActionHandler(String text, Modifier modifier, boolean multiple, boolean enabled, NoArgAction onSelected, boolean required, String message, RowStyle rowStyle, int flags) {
        this.kind = 2;
        this.option = text;
        this.answers = modifier;
        this.multiple = multiple;
        this.enabled = enabled;
        this.onSelected = onSelected;
        this.required = required;
        this.messages = message;
        this.onChanged = rowStyle;
    }

    /**
     * Option form: the caller supplies kind, which must be 0 or 1. Any other value falls to the
     * default branch, whose String cast of the QuestionOption throws ClassCastException.
     */
    public OptionActionHandler(QuestionOption option, boolean multiple, boolean enabled, NoArgAction onSelected, Map answers, Function2 onChanged, boolean required, Map messages, int flags, int kind) {
        this.kind = kind;
        this.option = option;
        this.multiple = multiple;
        this.enabled = enabled;
        this.onSelected = onSelected;
        this.answers = answers;
        this.onChanged = onChanged;
        this.required = required;
        this.messages = messages;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                QuestionOption option = (QuestionOption) this.option;
                Map answers = (Map) this.answers;
                Function2 onChanged = (Function2) this.onChanged;
                boolean multiple = this.multiple;
                boolean enabled = this.enabled;
                NoArgAction onSelected = this.onSelected;
                boolean required = this.required;
                Map messages = (Map) this.messages;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int flags = ComposerUpdater.updateChangedFlags(1);
                // Kind 0 renders the option together with its conditional questions.
                QuestionComposables.renderOptionWithConditionals(option, multiple, enabled, onSelected, answers, onChanged, required, messages, composer, flags);
                break;
            case 1:
                QuestionOption option2 = (QuestionOption) this.option;
                Map answers2 = (Map) this.answers;
                Function2 onChanged2 = (Function2) this.onChanged;
                boolean multiple2 = this.multiple;
                boolean enabled2 = this.enabled;
                NoArgAction onSelected2 = this.onSelected;
                boolean required2 = this.required;
                Map messages2 = (Map) this.messages;
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int flags2 = ComposerUpdater.updateChangedFlags(1);
                // Kind 1 renders the option as a plain item, with the same arguments as kind 0.
                QuestionComposables.renderOptionItem(option2, multiple2, enabled2, onSelected2, answers2, onChanged2, required2, messages2, composer2, flags2);
                break;
            default:
                String text = (String) this.option;
                Modifier modifier = (Modifier) this.answers;
                boolean multiple3 = this.multiple;
                boolean enabled3 = this.enabled;
                NoArgAction onSelected3 = this.onSelected;
                boolean required3 = this.required;
                String message = (String) this.messages;
                RowStyle rowStyle = (RowStyle) this.onChanged;
                Composer composer3 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // SelectableRow takes the modifier second, right after the text.
                SelectableRows.SelectableRow(text, modifier, multiple3, enabled3, onSelected3, required3, message, rowStyle, composer3, ComposerUpdater.updateChangedFlags(1));
                break;
        }
        return Unit.INSTANCE;
    }
}
