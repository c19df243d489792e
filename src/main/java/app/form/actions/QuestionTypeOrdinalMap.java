/*
 * Builds, once at class load, a table that turns a QuestionType constant into a small case number:
 * a switch reads the entry at the constant's ordinal and branches on it. Seventeen constants get
 * the numbers 1 to 17 in the order listed; any other constant keeps 0.
 */
package app.form.actions;

import com.elvovik.dimescollect.domain.model.QuestionType;

/**
 * Ordinal lookup table used by switches over {@link QuestionType}.
 */
public abstract class QuestionTypeOrdinalMap {
    /**
     * Indexed by QuestionType.ordinal(); the entry for LONG_TEXT holds 2, so a switch on a
     * LONG_TEXT value takes case 2.
     */
    public static final int[] $SwitchMap$com$elvovik$dimescollect$domain$model$QuestionType;

    static {
        // Sizing the table from values() keeps every ordinal of the running enum in range.
        int[] ordinals = new int[QuestionType.values().length];
        // Each entry is set in its own try, so a constant absent from the QuestionType present at
        // run time raises NoSuchFieldError for that entry only, which stays 0, while the rest of
        // the table still loads.
        try {
            ordinals[QuestionType.SHORT_TEXT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[QuestionType.LONG_TEXT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[QuestionType.NUMBER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[QuestionType.EMAIL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[QuestionType.PHONE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[QuestionType.SINGLE_CHOICE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[QuestionType.MULTIPLE_CHOICE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[QuestionType.YES_NO.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[QuestionType.DATE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[QuestionType.DATETIME.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[QuestionType.LIKERT_SCALE.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[QuestionType.SLIDER.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[QuestionType.LOCATION.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[QuestionType.IMAGE_UPLOAD.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[QuestionType.VIDEO_UPLOAD.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[QuestionType.AUDIO_UPLOAD.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[QuestionType.FILE_UPLOAD.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$elvovik$dimescollect$domain$model$QuestionType = ordinals;
    }
}
