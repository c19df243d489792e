/*
 * Rebuilds a list of selected values around a single other entry, hands the new list to
 * onFiltered, then returns Unit.INSTANCE. Kind 0 takes a Boolean and the other kind takes the free
 * text typed for other. Both first drop every value that isOtherOption flags.
 */
package app.form.actions;

import collections.CollectionStrings;
import core.Unit;
import functions.ConditionalAction;
import text.StringUtils;

import java.util.ArrayList;
import java.util.List;

public final class OtherValueFilter implements ConditionalAction {
    public final int kind;
    public final List values;
    public final ConditionalAction onFiltered;

    public OtherValueFilter(List values, ConditionalAction onFiltered, int kind) {
        this.kind = kind;
        this.values = values;
        this.onFiltered = onFiltered;
    }

    @Override // functions.ConditionalAction
    public final Object invoke(Object input) {
        switch (this.kind) {
            case 0:
                boolean otherChecked = ((Boolean) input).booleanValue();
                Iterable iterable = this.values;
                // True drops the old other entries and appends the bare "other:"; false only drops
                // them. If isOtherOption flags "other:x", then ["a", "other:x"] becomes ["a",
                // "other:"] for true and ["a"] for false.
                if (otherChecked) {
                    ArrayList kept = new ArrayList();
                    for (Object value : iterable) {
                        if (!QuestionComposables.isOtherOption(value)) {
                            kept.add(value);
                        }
                    }
                    iterable = CollectionStrings.plus(kept, "other:");
                } else {
                    ArrayList kept2 = new ArrayList();
                    for (Object value2 : iterable) {
                        if (!QuestionComposables.isOtherOption(value2)) {
                            kept2.add(value2);
                        }
                    }
                    iterable = kept2;
                }
                this.onFiltered.invoke(iterable);
                break;
            default:
                String otherText = (String) input;
                otherText.getClass();
                ArrayList kept3 = new ArrayList();
                for (Object value3 : (Iterable) this.values) {
                    if (!QuestionComposables.isOtherOption(value3)) {
                        kept3.add(value3);
                    }
                }
                // Non-blank text is appended with the prefix, so ["a", "other:x"] with "y" gives
                // ["a", "other:y"] when "other:x" is flagged; blank text appends the bare
                // "other:".
                ArrayList withOther = CollectionStrings.plus(kept3, !StringUtils.isBlank(otherText) ? "other:".concat(otherText) : "other:");
                this.onFiltered.invoke(withOther);
                break;
        }
        return Unit.INSTANCE;
    }
}
