/*
 * Renders either a single media question or a whole form section, chosen by mode, which each
 * constructor fixes: 0 for the FormQuestion form and 1 for the FormSection form. The fields are
 * typed Object so both forms can share them, and invoke casts each one back to what its
 * constructor stored. Mode 0 ends in MediaUiKt.renderMediaQuestion and mode 1 ends in
 * FormUi.formSection.
 */
package app.form.actions;

import com.elvovik.dimescollect.domain.model.FormQuestion;
import com.elvovik.dimescollect.domain.model.FormSection;

import app.capture.FilePicker;
import app.form2.FormUi;
import app.sync.FormRepository;

import java.util.Map;

public final class QuestionRowContent implements x8.p {
    public final int mode;
    public final Object source;
    public final Object value;
    public final x8.l_2 onChange;
    public final String label;
    public final Object key;
    public final Object secondaryKey;
    public final boolean enabled;
    public final Object modifier;
    public final Object mediaRepository;
    public final Object mediaPicker;
    /**
     * In the section form this holds sectionIndex rather than change flags, and invoke hands it to
     * formSection as the index.
     */
    public final int changedFlags;

    public QuestionRowContent(FormQuestion source, Object value, x8.l_2 onChange, String label,
                               String key, String secondaryKey,
                               boolean enabled, u1.q_2 modifier,
                               FilePicker mediaRepository,
                               FormRepository mediaPicker, int changedFlags) {
        this.mode = 0;
        this.source = source;
        this.value = value;
        this.onChange = onChange;
        this.label = label;
        this.key = key;
        this.secondaryKey = secondaryKey;
        this.enabled = enabled;
        this.modifier = modifier;
        this.mediaRepository = mediaRepository;
        this.mediaPicker = mediaPicker;
        this.changedFlags = changedFlags;
    }

    /**
     * The section form reuses fields by position. value, key and secondaryKey hold the three maps;
     * modifier and mediaRepository hold the two x8.p values; mediaPicker holds the x8.a_2; and
     * changedFlags holds the index.
     */
    public QuestionRowContent(FormSection source, int sectionIndex, Map value, Map key,
                               Map secondaryKey, boolean enabled,
                               String label, x8.p modifier,
                               x8.p mediaRepository, x8.a_2 mediaPicker,
                               x8.l_2 onChange, int changedFlags) {
        this.mode = 1;
        this.source = source;
        this.changedFlags = sectionIndex;
        this.value = value;
        this.key = key;
        this.secondaryKey = secondaryKey;
        this.enabled = enabled;
        this.label = label;
        this.modifier = modifier;
        this.mediaRepository = mediaRepository;
        this.mediaPicker = mediaPicker;
        this.onChange = onChange;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The casts in each branch hold only for the constructor that set mode. Any mode other
        // than 0 takes the section branch.
        switch (mode) {
            case 0 -> {
                FormQuestion question = (FormQuestion) source;
                String keyText = (String) key;
                String secondaryText = (String) secondaryKey;
                u1.q_2 questionModifier = (u1.q_2) modifier;
                FilePicker repository = (FilePicker) mediaRepository;
                FormRepository picker = (FormRepository) mediaPicker;
                e1.m_2 composerArg = (e1.m_2) composer;
                // Bit 0 is forced on, so changedFlags 4 becomes 5 before e1.s_2.C.
                int flags = e1.s_2.C(changedFlags | 1);
                MediaUiKt.renderMediaQuestion(question, value, onChange, label, keyText, secondaryText,
                        enabled, questionModifier, repository, picker, composerArg, flags);
            }
            default -> {
                FormSection section = (FormSection) source;
                Map data = (Map) value;
                Map options = (Map) key;
                Map required = (Map) secondaryKey;
                x8.p title = (x8.p) modifier;
                x8.p content = (x8.p) mediaRepository;
                x8.a_2 changeNotify = (x8.a_2) mediaPicker;
                e1.m_2 composerArg = (e1.m_2) composer;
                // The section branch always passes 1 here, whatever flags were given to the
                // constructor.
                int flags = e1.s_2.C(1);
                FormUi.formSection(section, changedFlags, data, options, required, enabled, label,
                        title, content, changeNotify, onChange, composerArg, flags);
            }
        }
        return i8.f0_2.a;
    }
}
