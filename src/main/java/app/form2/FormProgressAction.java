/*
 * Runs one of three view-model actions chosen by actionId: computing the form's progress fraction,
 * validating the current section before advancing, or requesting submission. The validation branch
 * reads a FormFillUiState snapshot from the view model's mutableState. It checks every top-level
 * question in every instance of the current section, and checks conditional questions only under
 * choice options that are selected. Errors and section moves are written back through
 * compareAndSet retry loops, which store a new copied state rather than changing the old one.
 */
package app.form2;

import com.elvovik.dimescollect.domain.model.Form;
import com.elvovik.dimescollect.domain.model.FormQuestion;
import com.elvovik.dimescollect.domain.model.FormSection;
import com.elvovik.dimescollect.domain.model.QuestionOption;
import com.elvovik.dimescollect.domain.model.QuestionType;

import app.formresponse.FormFillUiState;
import app.formresponse.FormResponseViewModel;
import app.datetime.ConditionalAnswersKt;

import core.Unit;

import collections.EmptyList;
import collections.EmptyMap;
import collections.ListUtils;
import collections.MapUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import text.FormFieldKeys;

import flow.MutableStateFlow;

import lists.TextListUtils;

import functions.NoArgAction;

/**
 * 0: progress through the form's sections, 1: validate the current section and move on, otherwise: submit.
 */
public final class FormProgressAction implements NoArgAction {
    public final FormResponseViewModel viewModel;
    /**
     * This is fixed at construction; 0, 1 and any other value select the three branches of invoke.
     */
    public final int actionId;

    public FormProgressAction(FormResponseViewModel formResponseViewModel, int i) {
        this.actionId = i;
        this.viewModel = formResponseViewModel;
    }

    @Override
    public final Object invoke() {
        int i = this.actionId;
        Unit unit = Unit.INSTANCE;
        FormResponseViewModel formResponseViewModel = this.viewModel;
        switch (i) {
            case 0:
                // Progress is (currentSectionIndex + 1) / sectionCount, so index 1 of 4 sections
                // gives 0.5; a missing form or zero sections returns 0 and avoids dividing by
                // zero.
                FormFillUiState formFillUiState = (FormFillUiState) formResponseViewModel.mutableState.getValue();
                Form form = formFillUiState.form;
                float f = 0.0f;
                if (form != null) {
                    int size = form.getSections().size();
                    if (size != 0) {
                        // Casting to float before dividing avoids integer division, which would
                        // give 0 for every section but the last.
                        f = (float) (formFillUiState.currentSectionIndex + 1) / size;
                    }
                }
                return (float) f;
            case 1:
                MutableStateFlow mutableStateFlow = formResponseViewModel.mutableState;
                FormFillUiState formFillUiState2 = (FormFillUiState) mutableStateFlow.getValue();
                Form form2 = formFillUiState2.form;
                int i2 = formFillUiState2.currentSectionIndex;
                if (form2 != null) {
                    List<FormSection> sections = form2.getSections();
                    // An index outside the section list yields null, and then this branch changes
                    // nothing and returns Unit.
                    FormSection formSection = (FormSection) (i2 >= 0 && i2 < sections.size() ? sections.get(i2) : null);
                    if (formSection != null) {
                        Map<String, ? extends Object> map = formFillUiState2.answers;
                        Map<String, ? extends Object> map2 = formFillUiState2.conditionalAnswers;
                        Map<String, Integer> map3 = formFillUiState2.sectionInstanceCounts;
                        FormFieldKeys formFieldKeys = ConditionalAnswersKt.getEmailPattern();
                        // A repeating section is validated once per instance, and instanceCount is
                        // taken from sectionInstanceCounts for this section.
                        boolean isRepeating = ConditionalAnswersKt.isRepeatable(formSection);
                        int instanceCount = ConditionalAnswersKt.repeatCount(formSection, map3);
                        LinkedHashMap linkedHashMap = new LinkedHashMap();
                        // Only unconditional questions are checked here; conditional ones are
                        // checked below, and only when an option that reveals them is selected.
                        List<FormQuestion> questionList = ConditionalAnswersKt.excludeConditionalQuestions(formSection.getQuestions());
                        for (int i3 = 0; i3 < instanceCount; i3++) {
                            for (FormQuestion formQuestion : questionList) {
                                // When the section repeats, answer keys carry the instance index
                                // i3, so each instance collects its own errors.
                                String questionKey = ConditionalAnswersKt.indexedKey(formQuestion.getId(), i3, isRepeating);
                                String validationMessage = ConditionalAnswersKt.validateAnswer(formQuestion, map.get(questionKey));
                                // A null message means the answer passed validation; only failures
                                // are recorded.
                                if (validationMessage != null) {
                                    linkedHashMap.put(questionKey, validationMessage);
                                }
                                QuestionType type = formQuestion.getType();
                                // Only single-choice and multiple-choice questions have options
                                // that can carry conditional questions.
                                if (type == QuestionType.SINGLE_CHOICE || type == QuestionType.MULTIPLE_CHOICE) {
                                    Object obj = map.get(questionKey);
                                    List listParseList;
                                    // Normalises the stored answer to a list of strings. List
                                    // elements go through String.valueOf, null becomes an empty
                                    // list, and anything else goes through parseList of its text,
                                    // so single and multiple choices are matched the same way.
                                    if (obj instanceof List) {
                                        Iterable iterable = (Iterable) obj;
                                        ArrayList arrayList = new ArrayList(ListUtils.collectionSizeOrDefault(iterable, 10));
                                        for (Object element : iterable) {
                                            arrayList.add(String.valueOf(element));
                                        }
                                        listParseList = arrayList;
                                    } else if (obj == null) {
                                        listParseList = EmptyList.INSTANCE;
                                    } else {
                                        listParseList = TextListUtils.parseList(obj.toString());
                                    }
                                    List<QuestionOption> options = formQuestion.getOptions();
                                    // Missing option lists or conditional-question lists are
                                    // treated as empty instead of failing.
                                    if (options == null) {
                                        options = EmptyList.INSTANCE;
                                    }
                                    for (QuestionOption questionOption : options) {
                                        // An option counts as selected when its value appears in
                                        // the normalised answer list.
                                        if (listParseList.contains(questionOption.getValue())) {
                                            List<FormQuestion> conditionalQuestions = questionOption.getConditionalQuestions();
                                            if (conditionalQuestions == null) {
                                                conditionalQuestions = EmptyList.INSTANCE;
                                            }
                                            for (FormQuestion formQuestion2 : conditionalQuestions) {
                                                String questionKey2 = ConditionalAnswersKt.indexedKey(formQuestion2.getId(), i3, isRepeating);
                                                // Conditional answers are read from
                                                // conditionalAnswers, not from answers, using the
                                                // same indexed key.
                                                Object obj2 = map2.get(questionKey2);
                                                // A blank answer is null, the empty string, or an
                                                // empty list.
                                                boolean z = obj2 == null || obj2.equals("") || ((obj2 instanceof List) && ((List) obj2).isEmpty());
                                                // A required blank answer gets "<title> is
                                                // required", a filled answer gets normal validation,
                                                // and an optional blank answer gets no error.
                                                if (formQuestion2.isRequired() && z) {
                                                    linkedHashMap.put(questionKey2, formQuestion2.getTitle() + " is required");
                                                } else if (!z) {
                                                    String validationMessage2 = ConditionalAnswersKt.validateAnswer(formQuestion2, obj2);
                                                    if (validationMessage2 != null) {
                                                        linkedHashMap.put(questionKey2, validationMessage2);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Any error stops the move, and currentSectionIndex stays unchanged.
                        if (!linkedHashMap.isEmpty()) {
                            // Merge the new errors into the current state
                            Object value;
                            FormFillUiState formFillUiState3;
                            // Rereads the value and retries until compareAndSet succeeds, so a
                            // state change made between the read and the write is not overwritten.
                            do {
                                value = mutableStateFlow.getValue();
                                formFillUiState3 = (FormFillUiState) value;
                            } while (!mutableStateFlow.compareAndSet(value,
                                    FormFillUiState.copy$default(formFillUiState3, null, null, 0, null, null, null,
                                            MapUtils.plus(formFillUiState3.errors, linkedHashMap), false, false, null,
                                            null, null, false, null, false, 32703)));
                        } else if (i2 < TextListUtils.size(form2.getSections()) - 1) {
                            // Move to the next section and clear the errors
                            Object value2;
                            FormFillUiState formFillUiState5;
                            do {
                                value2 = mutableStateFlow.getValue();
                                formFillUiState5 = (FormFillUiState) value2;
                            } while (!mutableStateFlow.compareAndSet(value2,
                                    FormFillUiState.copy$default(formFillUiState5, null, null,
                                            formFillUiState5.currentSectionIndex + 1, null, null, null, EmptyMap.INSTANCE,
                                            false, false, null, null, null, false, null, true, 16315)));
                            // This runs only after a successful move; the last section, even with
                            // no errors, reaches neither this call nor any state change.
                            formResponseViewModel.submitResponse();
                        }
                    }
                }
                return unit;
            default:
                // Any actionId other than 0 or 1 delegates to submitIfValid with false.
                formResponseViewModel.submitIfValid(false);
                return unit;
        }
    }
}
