/*
 * A visual input transformer that inserts the source's delimiter character into typed text, at the
 * positions where delimiters sit in source.patternWithDelimiters. The constructor finds the first
 * and last delimiter positions and the length of the pattern without delimiters, once. filter
 * trims the input to that length and rebuilds it with delimiters. It returns the result together
 * with the holder created from this object.
 */
package app.ui;

import calendar.TextSource;
import collections.TextListUtils;
import input.TransformResult;
import input.Transformer;
import app.compat.content.VariantHolder;
import strings.StringUtils;
import text.TextValue;

public final class SeparatorTransformation implements Transformer {
    public final TextSource source;
    public final int firstIndex;
    public final int lastIndex;
    public final int length;
    public final VariantHolder holder;

    public SeparatorTransformation(TextSource source) {
        this.source = source;
        String original = source.patternWithDelimiters;
        char character = source.delimiter;
        this.firstIndex = StringUtils.indexOf(original, character, 0, 6);
        this.lastIndex = StringUtils.lastIndexOf(original, character);
        this.length = source.patternWithoutDelimiters.length();
        this.holder = new VariantHolder(3, this);
    }

    @Override
    public final TransformResult filter(TextValue text) {
        int visibleLen = text.text.length();
        String original = text.text;
        int i = 0;
        int maxLength = length;
        // Input longer than the pattern without delimiters is cut, using the range from 0 to
        // length, before formatting.
        if (visibleLen > maxLength) {
            original = StringUtils.substring(original, TextListUtils.rangeOf(0, maxLength));
        }
        String formatted = "";
        int index = 0;
        // For example, with firstIndex 2 and lastIndex 5, input 12345678 becomes 12, delimiter,
        // 34, delimiter, 5678. The delimiter follows the characters at index 1 and index 3. Empty
        // input produces an empty result.
        while (i < original.length()) {
            char c = original.charAt(i);
            int next = index + 1;
            formatted = formatted + c;
            // a delimiter follows the digit that precedes each delimiter position
            if (next == firstIndex || index + 2 == lastIndex) {
                formatted = formatted + source.delimiter;
            }
            i += 1;
            index = next;
        }
        return new TransformResult(new TextValue(formatted), holder);
    }
}
