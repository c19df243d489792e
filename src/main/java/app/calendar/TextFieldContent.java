/*
 * Stores every argument of a text field call so that ContentBlocks.textField can be run again
 * later with the same values. invoke ignores its second argument. It sets bit 0 on the stored
 * changed flags, recomputes them, and passes the defaults mask through unchanged before returning
 * Unit. All fields are final, so each instance always replays the same call.
 */
package app.calendar;

import app.ui.AttachedAlignment;
import app.ui.action.Composer;
import app.ui.action.ComposerUpdater;
import layout.ColumnScope;

public final class TextFieldContent implements functions.Function2 {
    public final CharSequence text;
    public final functions.Function2 placeholder;
    /**
     * Field names are position labels; what each value does depends on the textField parameter in
     * the same position, not on the field's name or type.
     */
    public final AttachedAlignment containerColor;
    public final functions.ComposableFunction3 decorationBox;
    public final functions.Function2 trailingIcon;
    public final functions.Function2 leadingIcon;
    public final functions.Function2 supportingText;
    public final boolean enabled;
    public final boolean readOnly;
    public final boolean singleLine;
    public final interaction.InteractionSource interactionSource;
    public final ColumnScope colors;
    public final app.ui.Shape shape;
    public final compose.ResultCallback content;
    /**
     * The original caller's changed bitmask; invoke ORs in bit 0 before recomputing it.
     */
    public final int changedFlags;
    /**
     * Passed through untouched as textField's last argument.
     */
    public final int defaultFlags;

    public TextFieldContent(
            CharSequence text,
            functions.Function2 placeholder,
            AttachedAlignment containerColor,
            functions.ComposableFunction3 decorationBox,
            functions.Function2 trailingIcon,
            functions.Function2 leadingIcon,
            functions.Function2 supportingText,
            boolean enabled,
            boolean readOnly,
            boolean singleLine,
            interaction.InteractionSource interactionSource,
            ColumnScope colors,
            app.ui.Shape shape,
            compose.ResultCallback content,
            int changedFlags,
            int defaultFlags) {
        this.text = text;
        this.placeholder = placeholder;
        this.containerColor = containerColor;
        this.decorationBox = decorationBox;
        this.trailingIcon = trailingIcon;
        this.leadingIcon = leadingIcon;
        this.supportingText = supportingText;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.singleLine = singleLine;
        this.interactionSource = interactionSource;
        this.colors = colors;
        this.shape = shape;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object invalidateKey) {
        // The second invoke argument is never read.
        Composer c = (Composer) composer;
        // Bit 0 is set on the changed flags only; the default flags are passed exactly as given.
        int updatedChanged = ComposerUpdater.updateChangedFlags(changedFlags | 1);
        int updatedDefaults = defaultFlags;
        // Arguments must stay in textField's parameter order. Several neighbours share the
        // Function2 type, so a swap would still compile but would wire the wrong slot.
        app.calendar.ContentBlocks.textField(
                text, placeholder, containerColor, decorationBox,
                trailingIcon, leadingIcon, supportingText,
                enabled, readOnly, singleLine, interactionSource,
                colors, shape, content, c, updatedChanged, updatedDefaults);
        return core.Unit.INSTANCE;
    }
}
