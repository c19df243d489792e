/*
 * Renders each form question type as Compose UI and turns user input back into answer values
 * through callbacks. renderQuestionByType dispatches on the question type to a per-type renderer,
 * first converting the loosely typed stored value into the String, list or number that renderer
 * takes. The renderers defined here, apart from the unsupported fallback, wrap their widgets in
 * renderQuestionFrame for the title, description and message. Answers are not stored here: each
 * edit leaves through onChange, onSelect or onOtherChanged and comes back as the new value on
 * recomposition, and only dialog visibility, slider position, menu expansion and "Other" text are
 * kept as local state. Choice options call renderQuestionByType again for their conditional
 * questions, whose answers and messages sit in the shared optionLabels and optionTags maps keyed
 * by question id.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package app.form.actions

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.datetime.DateRangeValidator as DateUtils
import app.ui.AppButton
import app.ui.AppTheme
import app.ui.style.ButtonVariant
import app.util.toDateOrNull
import app.util.toDateTimeOrNull
import com.elvovik.dimescollect.domain.model.FormQuestion
import com.elvovik.dimescollect.domain.model.QuestionOption
import com.elvovik.dimescollect.domain.model.QuestionType
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.atTime
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

// -----------------------------------------------------------------------------
// Question composables: per-type renderers
// -----------------------------------------------------------------------------

@Composable
fun renderQuestionFrame(
    question: FormQuestion,
    error: String?,
    modifier: Modifier,
    content: @Composable () -> Unit
) {
    // Draws, from top to bottom, the title, the optional description, the caller's content and the
    // optional message passed as error. Every renderer here hands its own label parameter in as
    // error, so a non-null label appears in the error colour under the field.
    Column(modifier = modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        // A required question gets " *" appended; for example, a required "Age" is titled "Age *".
        val title = buildString {
            append(question.title)
            if (question.isRequired) {
                append(" *")
            }
        }
        Text(
            text = title,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleMedium
        )
        // A null description draws nothing, while an empty one still adds an empty Text with its
        // top padding.
        question.description?.let {
            Text(
                text = it,
                modifier = Modifier.padding(top = 4.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
        }
        // The content sits in its own column, 12dp below the header, so a renderer's several
        // widgets stack vertically.
        Column(
            modifier = Modifier.padding(top = 12.dp)
        ) {
            content()
        }
        // A null error draws nothing; any other string is shown beneath the content.
        error?.let {
            Text(
                text = it,
                modifier = Modifier.padding(top = 4.dp),
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

@Composable
fun renderDateQuestion(
    question: FormQuestion,
    value: String,
    onChange: (String?) -> Unit,
    label: String?,
    enabled: Boolean,
    modifier: Modifier,
) {
    // Remembered so the picker stays open across recompositions until it is confirmed or
    // dismissed.
    var showPicker by remember { mutableStateOf(false) }
    renderQuestionFrame(question, label, modifier) {
        // A date that parses is shown formatted ("Jan 5, 2024"), anything else as it is.
        val shown = if (value.isBlank()) question.placeholder ?: "Select date..." else value.toDateOrNull()?.let(DateUtils::formatDate) ?: value
        // The outlined button is the only way to change the answer: it just opens the picker.
        AppButton(shown, { showPicker = true }, Modifier.fillMaxWidth(), enabled, variant = ButtonVariant.Outline)
        // validateRange returns nullable text; when it is non-null, that text is shown under the
        // button for the question's minDate and maxDate.
        DateUtils.validateRange(question.minDate, question.maxDate)?.let {
            Text(it, modifier = Modifier.padding(top = 8.dp), color = AppTheme.colors.textColor, style = MaterialTheme.typography.bodySmall)
        }
    }
    // enabled is checked again, so a picker left flagged open is not drawn once the question is
    // disabled.
    if (showPicker && enabled) {
        // The preselected day comes from the current value, else minDate, else maxDate (see
        // parseDateRangeStartMillis), and the days offered are restricted by the remembered range
        // object.
        val state = rememberDatePickerState(
            initialSelectedDateMillis = parseDateRangeStartMillis(value, question.minDate, question.maxDate),
            selectableDates = rememberDateRange(question.minDate, question.maxDate)
        )
        DatePickerDialog(
            onDismissRequest = { showPicker = false },
            confirmButton = {
                Button(onClick = {
                    state.selectedDateMillis?.let { millis ->
                        val d = Instant.fromEpochMilliseconds(millis).toLocalDateTime(TimeZone.UTC).date
                        // The picker's millis mark midnight UTC, so converting in UTC keeps the
                        // chosen calendar day, which is reported as LocalDate.toString, for
                        // example "2024-01-05". With no day selected, OK only closes the dialog
                        // and reports nothing.
                        onChange(d.toString())
                    }
                    showPicker = false
                }) { Text("OK") }
            },
            dismissButton = { Button(onClick = { showPicker = false }) { Text("Cancel") } }
        ) {
            // DatePicker.
            DatePicker(state = state)
        }
    }
}

// --- Date & Time ---

@Composable
fun renderDateTimeQuestion(
    question: FormQuestion,
    value: String,
    onChange: (String?) -> Unit,
    label: String?,
    enabled: Boolean,
    modifier: Modifier,
) {
    // Date and time are picked in two dialogs in sequence: showDate opens the first, showTime the
    // second.
    var showDate by remember { mutableStateOf(false) }
    // showTime is set only by the date dialog's Next button.
    var showTime by remember { mutableStateOf(false) }
    // Carries the day picked in the first dialog to the second, and is reset to null whenever the
    // time dialog closes.
    var dateValue by remember { mutableStateOf<LocalDate?>(null) }

    renderQuestionFrame(question, label, modifier) {
        // Shown as the formatted date and a zero-padded time without seconds ("Jan 5, 2024 09:05").
        val shown = if (value.isBlank()) question.placeholder ?: "Select date and time..." else value.toDateTimeOrNull()?.let {
            "${DateUtils.formatDate(it.date)} ${it.hour.toString().padStart(2, '0')}:${it.minute.toString().padStart(2, '0')}"
        } ?: value
        // Opening always starts at the date step, even when a stored value already exists.
        AppButton(shown, { showDate = true }, Modifier.fillMaxWidth(), enabled, variant = ButtonVariant.Outline)
        DateUtils.validateRange(question.minDate, question.maxDate)?.let {
            Text(it, modifier = Modifier.padding(top = 8.dp), color = AppTheme.colors.textColor, style = MaterialTheme.typography.bodySmall)
        }
    }
    // The date dialog of the two-step flow; it uses the same preselection and selectable range as
    // the date-only question.
    if (showDate && enabled) {
        val state = rememberDatePickerState(
            initialSelectedDateMillis = parseDateRangeStartMillis(value, question.minDate, question.maxDate),
            selectableDates = rememberDateRange(question.minDate, question.maxDate)
        )
        DatePickerDialog(
            onDismissRequest = { showDate = false },
            confirmButton = {
                Button(onClick = {
                    state.selectedDateMillis?.let { millis ->
                        dateValue = Instant.fromEpochMilliseconds(millis).toLocalDateTime(TimeZone.UTC).date
                        // Both flags change only inside the let, so Next with no day selected
                        // leaves the date dialog open.
                        showDate = false
                        // The time dialog opens right after the date dialog closes, in the same
                        // click.
                        showTime = true
                    }
                }) { Text("Next") }
            },
            dismissButton = { Button(onClick = { showDate = false }) { Text("Cancel") } }
        ) {
            DatePicker(state = state)
        }
    }
    if (showTime && enabled) {
        // The stored value is parsed as a date-time only to preselect its day, hour and minute.
        val time = value.takeIf { it.isNotBlank() }?.toDateTimeOrNull()
        // A date picked in this session wins over the stored value
        val selectedDate = dateValue ?: time?.date ?: value.substringBefore('T').toDateOrNull()
        // With no parsable stored time, the picker starts at 12:00.
        val hour = time?.hour ?: 12
        // The default minute is 0.
        val minute = time?.minute ?: 0
        // The clock starts at the stored hour and minute, or at 12:00.
        val timeState = rememberTimePickerState(initialHour = hour, initialMinute = minute)
        // OK reports LocalDateTime.toString of the chosen day and time; for example 2024-01-05 at
        // 9:05 gives "2024-01-05T09:05". With no selectedDate, OK reports nothing. Each way out
        // clears dateValue, so the next session starts again from the stored value.
        AlertDialog(
            onDismissRequest = {
                showTime = false
                dateValue = null
            },
            confirmButton = {
                Button(onClick = {
                    selectedDate?.let { d ->
                        onChange(d.atTime(timeState.hour, timeState.minute).toString())
                    }
                    showTime = false
                    dateValue = null
                }) { Text("OK") }
            },
            dismissButton = {
                Button(onClick = {
                    showTime = false
                    dateValue = null
                }) { Text("Cancel") }
            },
            title = { Text(selectedDate?.toString() ?: "Select time") },
            text = { TimePicker(state = timeState) }
        )
    }
}

// --- Checkbox ---

@Composable
fun renderCheckboxQuestion(
    question: FormQuestion,
    value: String?,
    onChange: (String) -> Unit,
    label: String?,
    enabled: Boolean,
    modifier: Modifier,
) {
    renderQuestionFrame(question, label, modifier) {
        // toBooleanStrictOrNull accepts only "true" and "false" exactly, so null, "TRUE" or any
        // other text shows as unchecked.
        val checked = value?.toBooleanStrictOrNull() ?: false
        Text("Answer")
        Checkbox(
            checked = checked,
            onCheckedChange = {
                if (enabled) {
                    // The answer is sent as the string "true" or "false", not as a Boolean.
                    onChange(it.toString())
                }
            },
            enabled = enabled,
            modifier = Modifier.padding(top = 4.dp),
        )
        // A text status next to the box, repeating its current state.
        Text(if (checked) "Checked" else "Unchecked", modifier = Modifier.padding(start = 8.dp))
    }
}

// --- Scale ---

@Composable
fun renderScaleQuestion(
    question: FormQuestion,
    value: Any?,
    onChange: (Any?) -> Unit,
    label: String?,
    enabled: Boolean,
    modifier: Modifier,
) {
    // All the display settings below are read from keys of the question's JSON config, each
    // optional.
    val config = question.config
    // An integer "scale" wins; without one, defaultScaleType picks 3 or 7 points, and any other or
    // missing type gives 5.
    val scale = config?.get("scale")?.jsonPrimitive?.intOrNull
        ?: when (question.config?.get("defaultScaleType")?.jsonPrimitive?.contentOrNull) {
            "3_POINT" -> 3
            "7_POINT" -> 7
            else -> 5
        }
    // The drawn count is clamped to 3..7, so scale 10 draws 7 options and scale 2 draws 3.
    val displayScale = scale.coerceIn(3, 7)
    // Option labels come from "labels" and then "scaleLabels", both keyed by the score as text.
    // Because scaleLabels is read second, its entry replaces a labels entry for the same score,
    // and keys that are not integers are skipped.
    val displayLabels = buildMap {
        question.config?.get("labels")?.jsonObject?.entries?.forEach { (key, value) ->
            key.toIntOrNull()?.let { number ->
                put(number, value.jsonPrimitive.contentOrNull.orEmpty())
            }
        }
        question.config?.get("scaleLabels")?.jsonObject?.entries?.forEach { (key, value) ->
            key.toIntOrNull()?.let { number ->
                put(number, value.jsonPrimitive.contentOrNull.orEmpty())
            }
        }
    }
    // A Number is truncated by toInt (4.7 selects 4) and a String must parse as an integer;
    // anything else leaves no option selected.
    val selected = when (value) {
        is Number -> value.toInt()
        is String -> value.toIntOrNull()
        else -> null
    }

    renderQuestionFrame(question, label, modifier) {
        // Scores run from 1 to the clamped count, each option taking an equal share of the row's
        // width.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            (1..displayScale).forEach { number ->
                val isSelected = selected == number
                // The selected option uses the theme's primary colour for its border, number and
                // label.
                val selectedColor = MaterialTheme.colorScheme.primary
                // One bordered option per score: its radio, its number and its label.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .border(2.dp, if (isSelected) selectedColor else AppTheme.colors.mutedColor, RoundedCornerShape(12.dp))
                        .clickable(enabled = enabled) { onChange(number) }
                        .padding(8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Clicking the radio or the bordered box reports the score as an Int, not as a
                    // String.
                    RadioButton(selected = isSelected, onClick = { onChange(number) }, enabled = enabled)
                    Text(number.toString(), color = if (isSelected) selectedColor else AppTheme.colors.textColor, style = MaterialTheme.typography.labelSmall)
                    // A blank or missing label falls back to the five-point wording, or to the number.
                    val optionLabel = displayLabels[number]?.takeIf { it.isNotBlank() } ?: if (displayScale == 5) {
                        // Safe indexing: this branch runs only when displayScale is 5, so number
                        // is 1..5 and the index is 0..4.
                        listOf("Strongly Disagree", "Disagree", "Neutral", "Agree", "Strongly Agree")[number - 1]
                    } else {
                        // On 3- and 7-point scales an unlabelled option is captioned with its own
                        // number.
                        number.toString()
                    }
                    // Option labels are cut to two lines so the equal-width boxes stay compact.
                    Text(optionLabel, color = if (isSelected) selectedColor else AppTheme.colors.secondaryTextColor, style = MaterialTheme.typography.bodyMedium, maxLines = 2)
                }
            }
        }
        // The end labels: leftLabel / rightLabel, else defaultLabels' negative / positive, unless
        // showLabels is false.
        if (config?.get("showLabels")?.jsonPrimitive?.booleanOrNull != false) {
            // defaultLabels is read as a JSON object whose negative and positive entries serve as
            // fallbacks.
            val defaults = config?.get("defaultLabels")?.jsonObject
            // The left end uses leftLabel, or else defaultLabels.negative.
            val left = config?.get("leftLabel")?.jsonPrimitive?.contentOrNull ?: defaults?.get("negative")?.jsonPrimitive?.contentOrNull
            // The right end uses rightLabel, or else defaultLabels.positive.
            val right = config?.get("rightLabel")?.jsonPrimitive?.contentOrNull ?: defaults?.get("positive")?.jsonPrimitive?.contentOrNull
            // SpaceBetween pushes the two end labels to opposite sides of the row.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Either end label may be absent, and then it is simply not drawn.
                left?.let { Text(it, color = AppTheme.colors.secondaryTextColor, style = MaterialTheme.typography.bodyMedium) }
                // Right end label.
                right?.let { Text(it, color = AppTheme.colors.secondaryTextColor, style = MaterialTheme.typography.bodyMedium) }
            }
        }
    }
}

// --- Option Helpers (Multichoice) ---

@Composable
fun renderOptionWithConditionals(
    option: QuestionOption,
    selected: Boolean,
    enabled: Boolean,
    onSelect: () -> Unit,
    optionLabels: Map<String, Any?>,
    onOtherChanged: (String, Any?) -> Unit,
    isMultiSelect: Boolean,
    optionTags: Map<String, String>,
) {
    // Draws one checkbox option and, while it is selected, its follow-up questions indented
    // beneath it.
    Column {
        // Tapping anywhere on the row, or on the box itself, calls the same onSelect, which
        // toggles the option.
        Row(
            modifier = Modifier.fillMaxWidth().clickable(enabled = enabled, onClick = onSelect),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Checkbox(checked = selected, onCheckedChange = { onSelect() }, enabled = enabled)
            Text(option.label, modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
        }
        val conditionalQuestions = option.conditionalQuestions
        // Follow-up questions are drawn only while the option is selected and has at least one.
        if (selected && !conditionalQuestions.isNullOrEmpty()) {
            Column(modifier = Modifier.padding(start = 40.dp, top = 8.dp).fillMaxWidth()) {
                Text(
                    text = "Additional questions for \"${option.label}\":",
                    modifier = Modifier.padding(bottom = 8.dp),
                    color = AppTheme.colors.secondaryTextColor,
                    style = MaterialTheme.typography.labelMedium
                )
                // Each follow-up question goes back through renderQuestionByType. Its answer is
                // read from optionLabels and its message from optionTags by its id, and edits go
                // to onOtherChanged with that id. Its enabled state comes from isMultiSelect, and
                // follow-ups of follow-ups recurse the same way.
                option.conditionalQuestions.orEmpty().forEach { cq ->
                    renderQuestionByType(
                        question = cq,
                        value = optionLabels[cq.id],
                        onChange = { onOtherChanged(cq.id, it) },
                        label = optionTags[cq.id],
                        enabled = isMultiSelect,
                        optionLabels = optionLabels,
                        onOtherChanged = onOtherChanged,
                        optionTags = optionTags,
                    )
                }
            }
        }
    }
}

// --- Multi-select ---

@Composable
fun renderMultiSelectQuestion(
    question: FormQuestion,
    selectedValues: List<String>,
    onSelect: (List<String>) -> Unit,
    label: String?,
    optionLabels: Map<String, Any?>,
    onOtherChanged: (String, Any?) -> Unit,
    enabled: Boolean,
    optionTags: Map<String, String>,
    modifier: Modifier,
) {
    // A question with no options draws no option rows.
    val options = question.options.orEmpty()
    // An integer maxSelections caps the list size; without it, selections are unlimited.
    val maxSelections = question.config?.get("maxSelections")?.jsonPrimitive?.intOrNull

    renderQuestionFrame(question, label, modifier) {
        // For example, with maxSelections 2 and selections ["a", "b"] the limit is reached:
        // unselected options are disabled, while selected ones stay enabled so they can be
        // removed. An "other:" entry counts towards the size too.
        val maxReached = maxSelections?.let { selectedValues.size >= it } ?: false
        options.forEach { option ->
            val selected = option.value in selectedValues
            renderOptionWithConditionals(
                option = option,
                selected = selected,
                enabled = enabled && (selected || !maxReached),
                onSelect = {
                    // Toggles the option in the list; a deselected option's follow-up answers are
                    // cleared after the new list is reported.
                    val newValues = if (selected) selectedValues - option.value else selectedValues + option.value
                    onSelect(newValues)
                    if (option.value !in newValues) {
                        // Clearing sends null for each follow-up answer, so a later reselection
                        // starts blank.
                        option.conditionalQuestions?.forEach { onOtherChanged(it.id, null) }
                    }
                },
                optionLabels = optionLabels,
                onOtherChanged = onOtherChanged,
                isMultiSelect = enabled,
                optionTags = optionTags,
            )
        }
        if (question.allowOther == true) {
            // "Other" is stored as "other:<text>" ("other:" while blank). Only the first such entry
            // is shown, and its text is recovered by stripping the prefix. For example,
            // "other:goat" shows "goat".
            val otherValue = selectedValues.firstOrNull { isOtherOption(it) }
            // Edits to Other rebuild the list from the entries that are not "other" and append one
            // fresh Other entry. The Other entry therefore moves to the end, and "other" entries
            // never pile up; for example, ["a", "other:x"] with "y" typed becomes ["a",
            // "other:y"].
            val withoutOther = selectedValues.filterNot { isOtherOption(it) }
            // multiple carries maxReached, so an unticked Other is disabled at the limit just like
            // the other options.
            renderOtherTextOption(
                selected = otherValue != null,
                enabled = enabled,
                multiple = maxReached,
                value = otherValue?.removePrefix("other")?.removePrefix(":").orEmpty(),
                onSelect = { checked -> onSelect(if (checked) withoutOther + "other:" else withoutOther) },
                onValueChange = { onSelect(withoutOther + if (it.isBlank()) "other:" else "other:$it") },
            )
        }
        // The cap is also shown as a hint under the options.
        maxSelections?.let {
            Text(
                "Maximum $it selections allowed",
                style = MaterialTheme.typography.bodySmall,
                modifier = Modifier.padding(top = 8.dp)
            )
        }
    }
}

// --- Text Input ---

@Composable
fun renderTextInputQuestion(
    question: FormQuestion,
    value: String,
    onChange: (String) -> Unit,
    label: String?,
    enabled: Boolean,
    modifier: Modifier,
) {
    // Email, number and phone: the keyboard, the input filter and the placeholder follow the type.
    // Number keeps only text that is a (possibly partial) signed decimal, phone only digits and
    // "+-() ." characters; email takes any text.
    val (keyboardType, hint) = when (question.type) {
        // EMAIL gets the email keyboard and its placeholder.
        QuestionType.EMAIL -> KeyboardType.Email to "Enter email..."
        // PHONE gets the phone keyboard; NUMBER and any other type routed here fall to the decimal
        // branch.
        QuestionType.PHONE -> KeyboardType.Phone to "Enter phone number..."
        else -> KeyboardType.Decimal to "Enter number..."
    }
    renderQuestionFrame(question, label, modifier) {
        // An edit that fails its filter is not reported, so the field keeps its old value; for
        // example, typing "1a" after "1" leaves "1". The regex accepts partial forms such as "-",
        // "." and "12." so a number can be typed one character at a time.
        OutlinedTextField(
            value = value,
            onValueChange = { text ->
                when (question.type) {
                    // Email text is passed through with no filtering.
                    QuestionType.EMAIL -> onChange(text)
                    // Phone text has every disallowed character removed, rather than the whole
                    // edit being refused; for example, "+1 (555) abc" becomes "+1 (555) ".
                    QuestionType.PHONE -> onChange(text.filter { it.isDigit() || it in "+-() ." })
                    else -> if (text.isEmpty() || Regex("^-?\\d*\\.?\\d*$").matches(text)) onChange(text)
                }
            },
            enabled = enabled,
            singleLine = true,
            isError = label != null,
            placeholder = { Text(question.placeholder ?: hint) },
            keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
            modifier = Modifier.fillMaxWidth()
        )
        // For example, unit "kg" gives "Unit: kg".
        if (question.type == QuestionType.NUMBER) {
            // Unit caption under the field.
            question.unit?.let {
                Text("Unit: $it", modifier = Modifier.fillMaxWidth(), color = AppTheme.colors.secondaryTextColor, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}

@Composable
fun renderOtherTextOption(
    selected: Boolean,
    enabled: Boolean,
    multiple: Boolean,
    value: String,
    onSelect: (Boolean) -> Unit,
    onValueChange: (String) -> Unit,
) {
    // The typed text is local state keyed on selected and value, so it is reset whenever the
    // parent sends a new value or the tick changes, and otherwise follows the keystrokes directly.
    var text by remember(selected, value) { mutableStateOf(value) }
    // Once the limit is reached only an already selected entry can be toggled
    val canSelect = enabled && (!multiple || selected)
    Column {
        Row(
            modifier = Modifier.fillMaxWidth().clickable(enabled = canSelect, onClick = { onSelect(!selected) }),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The box and the row both toggle by reporting the opposite of the current state.
            Checkbox(checked = selected, onCheckedChange = { onSelect(!selected) }, enabled = canSelect)
            Text("Other:", modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
        }
        // The text field appears only while Other is ticked, and uses enabled rather than
        // canSelect, so the text stays editable at the selection limit.
        if (selected) {
            OutlinedTextField(
                value = text,
                onValueChange = {
                    text = it
                    onValueChange(it)
                },
                modifier = Modifier.fillMaxWidth().padding(start = 32.dp, top = 4.dp),
                enabled = enabled,
                placeholder = { Text("Please specify") },
                singleLine = true
            )
        }
    }
}

@Composable
fun renderOtherChoiceOption(
    selected: Boolean,
    enabled: Boolean,
    value: String,
    onSelect: () -> Unit,
    onValueChange: (String) -> Unit,
) {
    // As in renderOtherTextOption, the local text resets whenever the parent's value or the
    // selection changes.
    var text by remember(selected, value) { mutableStateOf(value) }
    Column {
        Row(
            modifier = Modifier.fillMaxWidth().clickable(enabled = enabled, onClick = onSelect),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The radio and the row both call onSelect; the caller maps that to the plain "other"
            // answer.
            RadioButton(selected = selected, onClick = onSelect, enabled = enabled)
            Text("Other:", modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
        }
        if (selected) {
            OutlinedTextField(
                value = text,
                onValueChange = {
                    text = it
                    onValueChange(it)
                },
                modifier = Modifier.fillMaxWidth().padding(start = 32.dp, top = 4.dp),
                enabled = enabled,
                placeholder = { Text("Please specify") },
                singleLine = true
            )
        }
    }
}

// --- URL ---

@Composable
fun renderUrlQuestion(
    question: FormQuestion,
    value: String,
    onChange: (String) -> Unit,
    label: String?,
    enabled: Boolean,
    modifier: Modifier,
) {
    renderQuestionFrame(question, label, modifier) {
        val isValid = value.isBlank() || value.startsWith("http")
        // A blank value never shows the message.
        val error = if (value.isNotBlank() && !isValid) "Invalid URL" else null
        // The message is only shown, not enforced: every edit is still reported through onChange.
        OutlinedTextField(
            value = value,
            onValueChange = onChange,
            enabled = enabled,
            maxLines = Int.MAX_VALUE,
            supportingText = error?.let { { Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall) } },
            modifier = Modifier.fillMaxWidth()
        )
    }
}

@Composable
fun renderQuestionByType(
    question: FormQuestion,
    value: Any?,
    onChange: (Any?) -> Unit,
    label: String?,
    enabled: Boolean,
    optionLabels: Map<String, Any?>,
    onOtherChanged: (String, Any?) -> Unit,
    optionTags: Map<String, String>,
    labelText: String? = null,
    helper: String? = question.id,
    modifier: Modifier = Modifier,
) {
    // Each branch converts the stored value first. Text, URL, date and dropdown questions use
    // value as? String, so a non-String value such as a number shows as empty, while NUMBER,
    // EMAIL, PHONE, choice and YES_NO use toString.
    when (question.type) {
        // SHORT_TEXT and LONG_TEXT share one renderer, which chooses its line count from the type.
        QuestionType.SHORT_TEXT,
        QuestionType.LONG_TEXT -> renderLongTextQuestion(question, value as? String ?: "", { onChange(it) }, label, enabled, modifier)
        // NUMBER, EMAIL and PHONE use a one-line text field. The current value is stringified, and
        // edits are sent back as the raw String.
        QuestionType.NUMBER,
        QuestionType.EMAIL,
        QuestionType.PHONE -> renderTextInputQuestion(question, value?.toString() ?: "", { onChange(it) }, label, enabled, modifier)
        // URL answers are passed through as typed.
        QuestionType.URL -> renderUrlQuestion(question, value as? String ?: "", { onChange(it) }, label, enabled, modifier)
        // SINGLE_CHOICE is drawn as radio buttons with a single string answer, or as a menu when
        // its displayType is "dropdown".
        QuestionType.SINGLE_CHOICE -> if (question.displayType == "dropdown") {
            // The dropdown path takes no optionLabels, so a dropdown question draws no follow-up
            // questions and offers no "Other".
            renderDropdownQuestion(question, value as? String ?: "", { onChange(it) }, label, enabled, modifier)
        } else renderChoiceQuestion(
            question,
            value?.toString(),
            { onChange(it) },
            label,
            optionLabels,
            onOtherChanged,
            enabled,
            optionTags,
            modifier
        )
        // MULTIPLE_CHOICE is drawn as checkboxes allowing several answers. The value is normalised
        // to a list: a list's items become strings, null becomes empty, and a single scalar
        // becomes a one-item list.
        QuestionType.MULTIPLE_CHOICE -> renderMultiSelectQuestion(
            question,
            if (value is List<*>) value.map { it.toString() } else if (value == null) emptyList() else listOf(value.toString()),
            { onChange(it) },
            label,
            optionLabels,
            onOtherChanged,
            enabled,
            optionTags,
            modifier
        )
        // toString turns a stored Boolean true into "true", which the checkbox's strict parse then
        // accepts.
        QuestionType.YES_NO -> renderCheckboxQuestion(question, value?.toString(), { onChange(it) }, label, enabled, modifier)
        // DATE answers are "yyyy-mm-dd" strings from LocalDate.toString.
        QuestionType.DATE -> renderDateQuestion(question, value as? String ?: "", { onChange(it) }, label, enabled, modifier)
        // DATETIME answers are strings from LocalDateTime.toString.
        QuestionType.DATETIME -> renderDateTimeQuestion(question, value as? String ?: "", { onChange(it) }, label, enabled, modifier)
        // The raw value is passed on; renderScaleQuestion parses it itself and reports an Int.
        QuestionType.LIKERT_SCALE -> renderScaleQuestion(question, value, { onChange(it) }, label, enabled, modifier)
        // The raw value is passed on; the slider reports a Double.
        QuestionType.SLIDER -> renderSliderQuestion(question, value, { onChange(it) }, label, enabled, modifier)
        // The raw value and the usual callbacks are passed on unchanged.
        QuestionType.LOCATION -> LocationQuestion(question, value, { onChange(it) }, label, enabled, modifier)
        // The upload types also get labelText and helper. An explicit null helper falls back to
        // the question id, just as the default does.
        QuestionType.FILE_UPLOAD,
        QuestionType.IMAGE_UPLOAD,
        QuestionType.AUDIO_UPLOAD,
        QuestionType.VIDEO_UPLOAD -> MediaQuestionField(
            question,
            value,
            { onChange(it) },
            label,
            labelText,
            helper ?: question.id,
            enabled,
            modifier,
        )
        else -> renderUnsupportedQuestion(question, modifier)
    }
}

@Composable
fun renderLongTextQuestion(
    question: FormQuestion,
    value: String,
    onChange: (String) -> Unit,
    label: String?,
    enabled: Boolean,
    modifier: Modifier,
) {
    // LONG_TEXT gets a multi-line field; SHORT_TEXT and any other type get a single line.
    val isLongText = question.type == QuestionType.LONG_TEXT
    // A null maxLength means no limit and no counter.
    val maxLength = question.maxLength
    renderQuestionFrame(question, label, modifier) {
        // Long text shows 3 to 6 lines, short text one. Text longer than maxLength is dropped.
        OutlinedTextField(
            value = value,
            onValueChange = { if (maxLength == null || it.length <= maxLength) onChange(it) },
            enabled = enabled,
            singleLine = !isLongText,
            minLines = if (isLongText) 3 else 1,
            maxLines = if (isLongText) 6 else 1,
            isError = label != null,
            placeholder = { Text(question.placeholder ?: "Enter text...") },
            modifier = Modifier.fillMaxWidth()
        )
        // The counter counts the committed value, for example "12 / 200 characters".
        maxLength?.let {
            Text(
                text = "${value.length} / $it characters",
                style = MaterialTheme.typography.bodySmall,
                modifier = Modifier.padding(top = 8.dp)
            )
        }
    }
}

@Composable
fun renderOptionItem(
    option: QuestionOption,
    selected: Boolean,
    enabled: Boolean,
    onSelect: () -> Unit,
    optionLabels: Map<String, Any?>,
    onOtherChanged: (String, Any?) -> Unit,
    isMultiSelect: Boolean,
    optionTags: Map<String, String>,
) {
    // The radio-button counterpart of renderOptionWithConditionals, handling follow-up questions
    // in the same way.
    Column {
        Row(
            modifier = Modifier.fillMaxWidth().clickable(enabled = enabled, onClick = onSelect),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The row and the radio both call onSelect, which sets this option as the single
            // answer.
            RadioButton(selected = selected, onClick = onSelect, enabled = enabled)
            Text(option.label, modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
        }
        val conditionalQuestions = option.conditionalQuestions
        if (selected && !conditionalQuestions.isNullOrEmpty()) {
            Column(modifier = Modifier.padding(start = 40.dp, top = 8.dp).fillMaxWidth()) {
                Text(
                    text = "Additional questions for \"${option.label}\":",
                    modifier = Modifier.padding(bottom = 8.dp),
                    color = AppTheme.colors.secondaryTextColor,
                    style = MaterialTheme.typography.labelMedium
                )
                option.conditionalQuestions.orEmpty().forEach { cq ->
                    renderQuestionByType(
                        question = cq,
                        value = optionLabels[cq.id],
                        onChange = { onOtherChanged(cq.id, it) },
                        label = optionTags[cq.id],
                        enabled = isMultiSelect,
                        optionLabels = optionLabels,
                        onOtherChanged = onOtherChanged,
                        optionTags = optionTags,
                    )
                }
            }
        }
    }
}

@Composable
fun renderChoiceQuestion(
    question: FormQuestion,
    value: String?,
    onSelect: (String) -> Unit,
    label: String?,
    optionLabels: Map<String, Any?>,
    onOtherChanged: (String, Any?) -> Unit,
    enabled: Boolean,
    optionTags: Map<String, String>,
    modifier: Modifier,
) {
    // A question with no options draws only the Other choice, if that is allowed.
    val options = question.options.orEmpty()
    // allowOther must be exactly true; null counts as false.
    val allowOther = question.allowOther == true
    // Other counts as selected for the plain "other" answer or for any "other:" value.
    val isOtherSelected = value == "other" || value?.startsWith("other:") == true
    // An option is selected when its value equals the answer exactly.
    renderQuestionFrame(question, label, modifier) {
        options.forEach { option ->
            renderOptionItem(
                option = option,
                selected = value == option.value,
                enabled = enabled,
                onSelect = { onSelect(option.value) },
                optionLabels = optionLabels,
                onOtherChanged = onOtherChanged,
                isMultiSelect = enabled,
                optionTags = optionTags,
            )
        }
        // Choosing Other reports "other". Typed text reports "other:<text>", and clearing the text
        // goes back to "other"; for example, "cat" gives "other:cat". The field shows the answer
        // with its "other" prefix and colon removed.
        if (allowOther) {
            renderOtherChoiceOption(
                selected = isOtherSelected,
                enabled = enabled,
                value = value?.removePrefix("other")?.removePrefix(":").orEmpty(),
                onSelect = { onSelect("other") },
                onValueChange = { onSelect(if (it.isBlank()) "other" else "other:$it") },
            )
        }
    }
}

@Composable
fun renderSliderQuestion(
    question: FormQuestion,
    value: Any?,
    onChange: (Double) -> Unit,
    label: String?,
    enabled: Boolean,
    modifier: Modifier,
) {
    // Without configured bounds the range is 0 to 100.
    val min = question.min ?: 0.0
    // Upper bound.
    val max = question.max ?: 100.0
    // Default step 1.
    val step = question.step ?: 1.0
    // Steps below 0.0001, including zero and negatives, are raised to 0.0001, which keeps the
    // division in steps and in snapping finite.
    val effectiveStep = if (step < 0.0001) 0.0001 else step
    // A Number or numeric String is used; anything else starts the thumb at min.
    val actual = when (value) {
        is Number -> value.toDouble()
        is String -> value.toDoubleOrNull()
        else -> null
    } ?: min
    // Keyed on the question and the incoming value, so an outside change resets the thumb. Each
    // move sets the thumb, then reports the value snapped to the nearest step from min and kept
    // within min..max. coerceIn requires min <= max.
    var sliderValue by remember(question.id, value) { mutableFloatStateOf(actual.coerceIn(min, max).toFloat()) }
    // The config keys read below control the labels and the "Selected" box.
    val config = question.config
    renderQuestionFrame(question, label, modifier) {
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween, Alignment.CenterVertically) {
                Text("Current value:", style = MaterialTheme.typography.bodyMedium)
                Text(text = formatScaleValue(question, sliderValue.toDouble()), style = MaterialTheme.typography.bodyLarge)
            }
            // steps is the number of stops inside the range: for 0..10 with step 2, 10 / 2 = 5,
            // minus 1 gives 4, so the stops are 0, 2, 4, 6, 8 and 10. Snapping example: a thumb at
            // 3.4 gives round(3.4 / 2) = 2, so 4.0 is reported. The labels show the thumb value
            // held in sliderValue.
            Slider(
                value = sliderValue,
                onValueChange = {
                    sliderValue = it
                    onChange((Math.round((it - min) / effectiveStep) * effectiveStep + min).coerceIn(min, max))
                },
                valueRange = min.toFloat()..max.toFloat(),
                steps = (((max - min) / effectiveStep).toInt() - 1).coerceAtLeast(0),
                enabled = enabled,
            )
            // The bounds are formatted with the same prefix and suffix as the value.
            Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween, Alignment.CenterVertically) {
                Text(formatScaleValue(question, min), color = AppTheme.colors.secondaryTextColor, style = MaterialTheme.typography.bodySmall)
                Text(formatScaleValue(question, max), color = AppTheme.colors.secondaryTextColor, style = MaterialTheme.typography.bodySmall)
            }
            // The optional leftLabel, midLabel and rightLabel of the config.
            Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween, Alignment.CenterVertically) {
                // Missing labels are skipped, and SpaceBetween spreads the ones present across the
                // row.
                listOf("leftLabel", "midLabel", "rightLabel").forEach { key ->
                    config?.get(key)?.jsonPrimitive?.contentOrNull?.let {
                        Text(it, color = AppTheme.colors.secondaryTextColor, style = MaterialTheme.typography.bodySmall)
                    }
                }
            }
            // Shown unless the config's showValue is false.
            if (config?.get("showValue")?.jsonPrimitive?.booleanOrNull != false) {
                // The highlighted box repeats the current thumb value with its prefix and suffix.
                Text(
                    "Selected: " + formatScaleValue(question, sliderValue.toDouble()),
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colorScheme.primaryContainer, RoundedCornerShape(8.dp))
                        .padding(8.dp),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}

@Composable
fun renderUnsupportedQuestion(
    question: FormQuestion,
    modifier: Modifier,
) {
    // Shown for any type with no branch in renderQuestionByType, naming the type.
    val message = "Unsupported question type: ${question.type}"
    Text(
        text = message,
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.errorContainer, RoundedCornerShape(8.dp))
            .padding(16.dp),
        color = MaterialTheme.colorScheme.error,
        style = MaterialTheme.typography.bodyMedium
    )
}

@Composable
fun renderDropdownQuestion(
    question: FormQuestion,
    value: String,
    onSelect: (String) -> Unit,
    label: String?,
    enabled: Boolean,
    modifier: Modifier,
) {
    renderQuestionFrame(question, label, modifier) {
        // Remembered inside the frame's content, so the menu's open state survives recomposition.
        var expanded by remember { mutableStateOf(false) }
        Box {
            // The read-only field shows the stored value as it is, which is an option's value, not
            // its label.
            OutlinedTextField(
                value = value,
                onValueChange = {},
                readOnly = true,
                enabled = enabled,
                trailingIcon = {
                    IconButton(onClick = { expanded = true }, enabled = enabled) {
                        // Only the trailing icon opens the menu; tapping the text field does not.
                        Icon(Icons.Default.ArrowDropDown, contentDescription = "menu")
                    }
                },
                modifier = Modifier.fillMaxWidth(),
            )
            // Inside the Box, the menu opens at the text field.
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false },
                modifier = Modifier.fillMaxWidth()
            ) {
                // Choosing an item reports that option's value and closes the menu.
                question.options.orEmpty().forEach { option ->
                    DropdownMenuItem(
                        text = { Text(option.label) },
                        onClick = {
                            onSelect(option.value)
                            expanded = false
                        }
                    )
                }
            }
        }
    }
}

/**
 * Wraps the number in the config's optional prefix and suffix; Double.toString keeps ".0", so 42.0
 * with suffix "%" gives "42.0%".
 */
fun formatScaleValue(question: FormQuestion, value: Double): String {
    val prefix = question.config?.get("prefix")?.jsonPrimitive?.contentOrNull.orEmpty()
    val suffix = question.config?.get("suffix")?.jsonPrimitive?.contentOrNull.orEmpty()
    return "$prefix$value$suffix"
}

/**
 * The first source that parses wins: the value as a date, then the date part of the value as a
 * date-time, then minDate, then maxDate. Blank or unparsable input gives null, and the picker
 * opens with nothing preselected.
 */
fun parseDateRangeStartMillis(startDate: String?, minDate: String?, maxDate: String?): Long? {
    val start = startDate?.takeIf { it.isNotBlank() }
    val initial = start?.toDateOrNull() ?: start?.toDateTimeOrNull()?.date ?: minDate?.toDateOrNull() ?: maxDate?.toDateOrNull()
    // The day becomes midnight UTC in epoch millis, matching the UTC conversion used when a picked
    // day is read back.
    return initial?.atStartOfDayIn(TimeZone.UTC)?.toEpochMilliseconds()
}

/**
 * A null or empty accepted list accepts every type.
 */
fun isMimeTypeAccepted(mime: String, accepted: List<String>?): Boolean {
    if (accepted.isNullOrEmpty()) return true
    // Comparison ignores case and surrounding spaces.
    val normalizedMime = mime.lowercase().trim()
    return accepted.any { type ->
        val normalized = type.lowercase().trim()
        when {
            normalized == "*/*" -> true
            normalized.endsWith("/*") -> normalizedMime.startsWith(normalized.substringBefore('/') + "/")
            else -> normalizedMime == normalized
        }
    }
}

/**
 * True only for a String that is "other" or starts with "other:", so "others" and non-String
 * values are false.
 */
fun isOtherOption(value: Any?): Boolean {
    return value is String && (value == "other" || value.startsWith("other:"))
}

/**
 * The object is remembered by both bounds, so a new one is built only when a bound changes, and it
 * is handed to rememberDatePickerState as its selectableDates.
 */
@Composable
fun rememberDateRange(minDate: String?, maxDate: String?): DateRangeValidator {
    return remember(minDate, maxDate) {
        DateRangeValidator(minDate, maxDate)
    }
}
