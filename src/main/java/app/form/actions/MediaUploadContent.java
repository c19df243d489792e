/*
 * Draws a column for a media-upload question: one MediaItemCard per file in mediaFiles, each with
 * its own remove action, then an outline add button when the question is enabled and has fewer
 * than maxCount files. The per-file remove action and the attach action are both stored and reused
 * across calls. Each is rebuilt only when a check on one of its captured inputs is true or the
 * stored slot is still empty. The attach action is an AttachMediaAction, and pickerBusy sets both
 * the button label and whether the button is enabled.
 */
package app.form.actions;

import app.ui.x1_2;

import com.elvovik.dimescollect.domain.model.FormQuestion;
import com.elvovik.dimescollect.domain.model.MediaFileMetadata;
import com.elvovik.dimescollect.domain.model.QuestionType;

import app.capture.FilePicker;
import app.sync.FormRepository;

import button.AppButtonKt;

import components.ButtonVariant;

import app.ui.action.f1_2;
import app.ui.action.k0_2;

import java.util.List;

public final class MediaUploadContent implements x8.p {
    public final boolean enabled;
    public final int maxCount;
    public final FormQuestion question;
    public final String questionId;
    public final rb.c0_2 scope;
    public final FilePicker mediaRepository;
    public final FormRepository mediaPicker;
    public final String questionKey;
    public final f1_2 mediaFiles;
    public final x8.l_2 onRemove;
    public final f1_2 pickerBusy;
    public final f1_2 launchingState;

    public MediaUploadContent(boolean enabled, int maxCount, FormQuestion question,
                          String questionId, rb.c0_2 scope, FilePicker mediaRepository,
                          FormRepository mediaPicker, String questionKey,
                          f1_2 mediaFiles, x8.l_2 onRemove,
                          f1_2 pickerBusy, f1_2 launchingState) {
        this.enabled = enabled;
        this.maxCount = maxCount;
        this.question = question;
        this.questionId = questionId;
        this.scope = scope;
        this.mediaRepository = mediaRepository;
        this.mediaPicker = mediaPicker;
        this.questionKey = questionKey;
        this.mediaFiles = mediaFiles;
        this.onRemove = onRemove;
        this.pickerBusy = pickerBusy;
        this.launchingState = launchingState;
    }

    @Override
    public final Object invoke(Object composer, Object it) {
        e1.m_2 composerArg = (e1.m_2) composer;
        int flags = (Integer) it;
        // Only the two low bits of flags matter here. Flags 2 passes (0, false) to S and flags 3
        // passes (1, true); when S returns false the whole column is skipped and only V runs.
        boolean shouldCompose = (flags & 3) != 2;
        int forceFlag = flags & 1;
        k0_2 composerImpl = (k0_2) composerArg;
        if (composerImpl.S(forceFlag, shouldCompose)) {
            d0.v_2 columnPolicy = d0.u_2.a(d0.i_2.g(12), u1.b_2.r, composerImpl, 6);
            int hc = Long.hashCode(composerImpl.T);
            o1.i_2 columnLocals = composerImpl.m();
            u1.q_2 columnModifier = u1.a_2.c(composerImpl, u1.n_2.a);
            u2.e_2 nodeFactory = u2.f_2.b;
            // A node opens with f0, then l with nodeFactory or o0 depending on the S field, then
            // the A and w calls with the u2.f_2 setters. This column is closed by the r(true)
            // after the button block.
            composerImpl.f0();
            if (composerImpl.S) {
                composerImpl.l(nodeFactory);
            } else {
                composerImpl.o0();
            }
            e1.s_2.A(composerImpl, columnPolicy, u2.f_2.f);
            e1.s_2.A(composerImpl, columnLocals, u2.f_2.e);
            e1.s_2.A(composerImpl, hc, u2.f_2.g);
            e1.s_2.w(composerImpl, u2.f_2.h);
            e1.s_2.A(composerImpl, columnModifier, u2.f_2.d);
            composerImpl.b0(901103936);
            f1_2 mediaFiles = this.mediaFiles;
            boolean enabled = this.enabled;
            rb.c0_2 scope = this.scope;
            FormRepository mediaPicker = this.mediaPicker;
            x8.l_2 onRemove = this.onRemove;
            e1.e_2 emptySlot = e1.l_2.a;
            // The list is read fresh from mediaFiles on each call. An empty list draws no cards
            // but still lets the add button appear below. Every element is cast to
            // MediaFileMetadata, so the list must hold only that type.
            for (Object item : (List) mediaFiles.getValue()) {
                MediaFileMetadata file = (MediaFileMetadata) item;
                // The remove action depends on scope, mediaPicker, the file, mediaFiles and
                // onRemove. If any check is true, or the stored value is still emptySlot, a new
                // x1_2 replaces it; otherwise the stored one reaches MediaItemCard.
                boolean dirty = composerImpl.i(scope) | composerImpl.i(mediaPicker) | composerImpl.g(file)
                        | composerImpl.g(mediaFiles) | composerImpl.g(onRemove);
                Object rememberedRemove = composerImpl.N();
                if (dirty || rememberedRemove == emptySlot) {
                    x1_2 removeAction = new x1_2(scope, mediaPicker, file, onRemove, mediaFiles, 3);
                    composerImpl.l0(removeAction);
                    rememberedRemove = removeAction;
                }
                MediaUiKt.MediaItemCard(file, enabled, (x8.a_2) rememberedRemove, composerImpl, 0);
            }
            composerImpl.r(false);
            // The add button appears only when enabled is set and fewer than maxCount files
            // exist; with maxCount 3 it shows for 0, 1 or 2 files. Without enabled this
            // block never shows it, even with no files. A maxCount of 0 or below always hides it.
            if (enabled && ((List) mediaFiles.getValue()).size() < maxCount) {
                composerImpl.b0(-2129828831);
                f1_2 pickerBusy = this.pickerBusy;
                // Example: while busy is true the label is "Selecting..." and buttonEnabled below
                // is false; once pickerBusy holds false, the type-based label returns and the
                // button is enabled.
                boolean busy = (Boolean) pickerBusy.getValue();
                FormQuestion question = this.question;
                String label;
                if (busy) {
                    label = "Selecting...";
                } else {
                    QuestionType type = question.getType();
                    // Switching on an enum throws NullPointerException for a null type, so
                    // question.getType() must not be null here. Any type other than the three
                    // upload kinds gets "Choose file".
                    switch (type) {
                        case IMAGE_UPLOAD:
                            label = "Choose image";
                            break;
                        case VIDEO_UPLOAD:
                            label = "Choose video";
                            break;
                        case AUDIO_UPLOAD:
                            label = "Choose audio";
                            break;
                        default:
                            label = "Choose file";
                            break;
                    }
                }
                boolean buttonEnabled = !(Boolean) pickerBusy.getValue();
                String questionId = this.questionId;
                boolean dirtyId = composerImpl.g(questionId) | composerImpl.i(scope);
                FilePicker mediaRepository = this.mediaRepository;
                boolean dirtyQuestion = dirtyId | composerImpl.g(mediaRepository) | composerImpl.i(question)
                        | composerImpl.i(mediaPicker);
                String questionKey = this.questionKey;
                boolean dirtyAll = dirtyQuestion | composerImpl.g(questionKey) | composerImpl.g(mediaFiles)
                        | composerImpl.g(onRemove);
                // Same reuse rule as the remove action, checked over questionId, scope,
                // mediaRepository, question, mediaPicker, questionKey, mediaFiles and onRemove. A
                // null questionId still builds the action, which then only posts its prompt when
                // invoked.
                Object rememberedAttach = composerImpl.N();
                if (dirtyAll || rememberedAttach == emptySlot) {
                    AttachMediaAction attachAction = new AttachMediaAction(questionId, scope, launchingState,
                            pickerBusy, mediaRepository, question, mediaPicker, questionKey, onRemove, mediaFiles);
                    composerImpl.l0(attachAction);
                    rememberedAttach = attachAction;
                }
                AppButtonKt.AppButton(label, (x8.a_2) rememberedAttach, null, buttonEnabled, false,
                        ButtonVariant.Outline, null, composerImpl, 196608, 84);
                composerImpl.r(false);
            } else {
                // Both branches pair b0 with r(false) and differ only in the key, so the call
                // sequence keeps its shape whether or not the button shows.
                composerImpl.b0(-2127156817);
                composerImpl.r(false);
            }
            composerImpl.r(true);
        } else {
            composerImpl.V();
        }
        return i8.f0_2.a;
    }
}
