/*
 * Matches only PrecomputedText instances. cacheSize is handed unchanged to the CharSequenceMatcher
 * constructor.
 */
package emoji.span;

import android.text.PrecomputedText;

import text.CharSequenceMatcher;

public final class PrecomputedTextChecker extends CharSequenceMatcher {

    public PrecomputedTextChecker(int cacheSize) {
        super(cacheSize);
    }

    @Override
    public final boolean matches(CharSequence charSequence) {
        if (!(charSequence instanceof PrecomputedText)) {
            return false;
        }
        return true;
    }
}
