/*
 * Callable that re-renders date content. invoke casts the first argument to a Composer and passes
 * the captured modifier, token, action, calendar model, two callbacks, formatter, constraints,
 * locale, colors and padding, plus two updated flag words, to DateContent.render. It returns
 * Unit.INSTANCE and ignores the value of the Integer second argument.
 */
package app.ui;

import java.util.Locale;
import app.calendar.CalendarModel;
import app.calendar.DateConstraints;
import app.ui.action.Composer;
import app.ui.action.ComposerUpdater;
import core.Unit;
import functions.ConditionalAction;
import functions.Function2;
import lambdas.ResultCallback;
import spacing.PaddingSpec;
import ui.Modifier;

public final class ContentRenderer implements Function2 {
   public final int changed;
   public final int changedOther;
   public final ConditionalAction action;
   public final CalendarModel calendar;
   public final LabelFormatter formatter;
   public final PickerColors spec;
   /**
    * A boxed Long, so it can be null; it is passed to DateContent.render as is.
    */
   public final Long token;
   public final Modifier modifier;
   public final DateConstraints model;
   public final PaddingSpec padding;
   public final ResultCallback successCallback;
   public final ResultCallback failureCallback;
   public final Locale locale;

   /**
    * Keeps each argument unchanged. changed and changedOther are raw flag words, converted only
    * when invoke runs.
    */
   public ContentRenderer(Modifier modifier, Long token, ConditionalAction action, CalendarModel calendar, ResultCallback successCallback, ResultCallback failureCallback, LabelFormatter formatter, DateConstraints model, Locale locale, PickerColors spec, PaddingSpec padding, int changed, int changedOther) {
      this.modifier = modifier;
      this.token = token;
      this.action = action;
      this.calendar = calendar;
      this.successCallback = successCallback;
      this.failureCallback = failureCallback;
      this.formatter = formatter;
      this.model = model;
      this.locale = locale;
      this.spec = spec;
      this.padding = padding;
      this.changed = changed;
      this.changedOther = changedOther;
   }

   public final Object invoke(Object first, Object second) {
      Composer composer = (Composer)first;
      ((Integer)second).intValue();
      Modifier currentModifier = this.modifier;
      Long currentToken = this.token;
      ConditionalAction currentAction = this.action;
      CalendarModel currentCalendar = this.calendar;
      ResultCallback currentSuccess = this.successCallback;
      ResultCallback currentFailure = this.failureCallback;
      LabelFormatter currentFormatter = this.formatter;
      DateConstraints currentModel = this.model;
      Locale currentLocale = this.locale;
      PickerColors currentSpec = this.spec;
      PaddingSpec currentPadding = this.padding;
      // Only the first word gets bit 0 forced on, so changed 8 becomes 9 before updateFlags.
      int changedFlags = ComposerUpdater.updateFlags(this.changed | 1);
      // changedOther is updated without extra bits: 8 stays 8 going into updateFlags.
      int otherFlags = ComposerUpdater.updateFlags(this.changedOther);
      // Arguments follow the constructor's order, with the composer placed before the two flag
      // words.
      DateContent.render(currentModifier, currentToken, currentAction, currentCalendar, currentSuccess, currentFailure, currentFormatter, currentModel, currentLocale, currentSpec, currentPadding, composer, changedFlags, otherFlags);
      return Unit.INSTANCE;
   }
}
