/*
 * Wraps an answer callback so that field keys become indexed keys for the stored index before the
 * delegate receives them with the unchanged value.
 */
package app.form2;

import app.datetime.ConditionalAnswersKt;

import core.Unit;

import text.StringUtils;

import functions.Function2;

public final class KeyPrefixWrapper implements Function2 {

    public final boolean prefixKeys;
    public final int sectionIndex;
    public final Function2 delegate;

    public KeyPrefixWrapper(boolean prefixKeys, int sectionIndex,
                            Function2 delegate) {
        this.prefixKeys = prefixKeys;
        this.sectionIndex = sectionIndex;
        this.delegate = delegate;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String fieldKey = (String) obj;
        // Keys are rewritten only when prefixKeys is set and the key does not already start with
        // "__i"; all other keys are forwarded as given.
        if (prefixKeys && !StringUtils.startsWith(fieldKey, "__i", false)) {
            fieldKey = ConditionalAnswersKt.indexedKey(fieldKey,
                    sectionIndex, true);
        }
        delegate.invoke(fieldKey, obj2);
        return Unit.INSTANCE;
    }
}
