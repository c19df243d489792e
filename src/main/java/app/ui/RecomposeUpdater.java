/*
 * Stores the arguments of a composable call so that call can be run again later as a two-argument
 * function taking a composer. The kind value picks one of five targets: a button, the form theme
 * provider, a row, a generic callback, or a text field. The second invoke argument is ignored.
 * Each target receives the stored changed bits after updateChangedFlags.
 */
package app.ui;

import app.ui.action.Composer;
import app.ui.action.ComposerUpdater;
import graphics.ButtonColors;
import holder.Arg2Holder;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import layout.CrossAxisAlignment;
import layout.HorizontalArrangement;
import layout.SizeSpec;
import layout.VerticalArrangement;
import runtime.ResultCallback;
import textfield.TextFieldColors;
import textfield.TextFieldComposables;
import textfield.TextFieldShapeSpec;
import textfield.TextFieldStyle;
import ui.Modifier;

public final class RecomposeUpdater implements Function2 {
    public final int kind;
    /**
     * Used as the trailing content callback for kinds 0 to 3, and as the text field shape spec in
     * the default branch.
     */
    public final Object receiver;
    public final Object arg1, arg2, arg3, arg4;
    /**
     * Changed bits saved from the original call. invoke forces bit 0 on before passing them back
     * to the target.
     */
    public final int changedBits;
    public RecomposeUpdater(ResultCallback receiver, Object arg1, Arg2Holder arg2, Object arg3, Object arg4, int changedBits) {
        this.kind = 3;  // this constructor always selects case 3 in invoke
        this.receiver = receiver;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.changedBits = changedBits;
    }
    /**
     * Unlike the other constructor, this one lets the caller choose any kind. Any value from 4
     * upward reaches the text field branch.
     */
    public RecomposeUpdater(Object arg1, Object arg2, Object arg3, Object arg4, Object receiver, int changedBits, int flags) {
        this.kind = flags;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.receiver = receiver;
        this.changedBits = changedBits;
    }
    @Override
    public final Object invoke(Object composer, Object ignored) {
        switch (kind) {
            case 0: Button.ButtonImpl((Modifier) arg1, (ButtonColors) arg2, (ButtonElevation) arg3, (ButtonBorder) arg4, (ResultCallback) receiver, (Composer) composer, ComposerUpdater.updateChangedFlags(changedBits | 1)); break;
            case 1: FormTheme.ProvideFormTheme((ColorScheme) arg1, (Typography) arg2, (Shapes) arg3, (Dimensions) arg4, (ResultCallback) receiver, (Composer) composer, ComposerUpdater.updateChangedFlags(changedBits | 1)); break;
            case 2: CrossAxisAlignment.Row((Modifier) arg1, (HorizontalArrangement) arg2, (VerticalArrangement) arg3, (SizeSpec) arg4, (ResultCallback) receiver, (Composer) composer, ComposerUpdater.updateChangedFlags(changedBits | 1)); break;
            // Here bit 0 is ORed onto the result of updateChangedFlags, whereas the other branches
            // set it before the call.
            case 3: ((ResultCallback) receiver).invoke(arg1, (Arg2Holder) arg2, arg3, arg4, (Composer) composer, ComposerUpdater.updateChangedFlags(changedBits) | 1); break;
            default: TextFieldComposables.TextField((TextFieldColors) arg1, (TextFieldStyle) arg2, arg3, arg4, (TextFieldShapeSpec) receiver, (Composer) composer, ComposerUpdater.updateChangedFlags(changedBits | 1)); break;
        }
        return Unit.INSTANCE;
    }
}
