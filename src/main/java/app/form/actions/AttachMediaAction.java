/*
 * Click action behind the attach button that MediaUploadContent builds. Without a question id it
 * only writes a prompt string into launchingState. With an id it builds an AddMediaAction from the
 * same captured state and passes it, together with scope, to rb.e0_2.C.
 */
package app.form.actions;

import com.elvovik.dimescollect.domain.model.FormQuestion;

import app.capture.FilePicker;
import app.sync.FormRepository;

import app.ui.action.f1_2;

public final class AttachMediaAction implements x8.a_2 {
    public final String questionId;
    public final rb.c0_2 scope;
    public final f1_2 launchingState;
    public final f1_2 pickerBusy;
    public final FilePicker mediaRepository;
    public final FormQuestion question;
    /**
     * The names are crossed: mediaRepository holds the FilePicker and mediaPicker holds the
     * FormRepository. AddMediaAction receives them in that order, FilePicker before
     * FormRepository.
     */
    public final FormRepository mediaPicker;
    public final String questionKey;
    public final x8.l_2 onRemove;
    public final f1_2 mediaFiles;

    public AttachMediaAction(String questionId, rb.c0_2 scope,
                        f1_2 launchingState, f1_2 pickerBusy,
                        FilePicker mediaRepository, FormQuestion question,
                        FormRepository mediaPicker, String questionKey,
                        x8.l_2 onRemove, f1_2 mediaFiles) {
        this.questionId = questionId;
        this.scope = scope;
        this.launchingState = launchingState;
        this.pickerBusy = pickerBusy;
        this.mediaRepository = mediaRepository;
        this.question = question;
        this.mediaPicker = mediaPicker;
        this.questionKey = questionKey;
        this.onRemove = onRemove;
        this.mediaFiles = mediaFiles;
    }

    @Override
    public final Object invoke() {
        String questionId = this.questionId;
        f1_2 launchingState = this.launchingState;
        // A null id skips AddMediaAction entirely, so launchingState holds the prompt string
        // instead.
        if (questionId == null) {
            launchingState.setValue("Save draft first to attach media");
        } else {
            // AddMediaAction takes pickerBusy before launchingState, which is the reverse of this
            // constructor's order.
            AddMediaAction addMedia = new AddMediaAction(pickerBusy, launchingState, mediaRepository,
                    question, mediaPicker, questionId, questionKey,
                    onRemove, mediaFiles, null);
            rb.e0_2.C(scope, null, null, addMedia, 3);
        }
        return i8.f0_2.a;
    }
}
