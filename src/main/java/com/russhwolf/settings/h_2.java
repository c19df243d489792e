/*
 * Bundles seven unrelated deferred actions behind one NoArgAction: kind chooses the action and
 * four untyped slots hold its inputs. invoke casts the slots to the types each branch expects, so
 * a caller must pair each kind with matching objects or get a ClassCastException. The branches
 * cover a settings call, a nested composer run with saved and restored state, applying a picked
 * date, and launching coroutine tasks for text input and form actions. They also cover moving
 * queued work to a foreground service and restarting a placement animation. Checked exceptions
 * from any branch leave through rethrowUnchecked unchanged.
 */
package com.russhwolf.settings;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.q0_2;
import androidx.work.impl.foreground.SystemForegroundService;

import animation.Alignment;
import animation.Placement;
import animation.TransitionDefaults;
import animation.TransitionTask;

import changes.ChangeBuffer;
import changes.ComposerContext;

import collections.EmptyList;
import collections.FontSizeUnits;

import core.Unit;

import coroutines.CoroutineRunner;
import coroutines.CoroutineScope;

import app.datetime.DateRangeValidator;

import app.download.ui.Batch;
import downloads.DownloadItem;
import app.download.ui.Single;

import app.capture.IllegalStateThrower;

import foreground.WorkForegroundIntents;

import app.forms.FormBatchAction;
import app.forms.FormsViewModel;

import functions.ConditionalAction;
import functions.NoArgAction;

import java.util.List;
import java.util.UUID;

import layout.ExceptionThrower;

import model.WorkGenerationalId;
import model.WorkSpec;

import processing.ForegroundProcessor;
import processing.WorkerWrapper;

import app.ui.action.ComposerImpl;
import runtime.ContentReference;
import app.ui.action.MutableState;
import app.ui.action.StateProvider;

import slots.SlotCursor;

import support.ObjectStack;

import tasks.TaskOwner;

import text.StringUtils;

import widgets.ActionTask;
import widgets.NumberProvider;
import app.ui.SuspendTask;

import work.ForegroundInfo;
import app.data.Logger;

import app.process.WakeLocks;
import app.process.WorkForegroundUpdater;

public final class h_2 implements NoArgAction {
   /**
    * The type and meaning of first through fourth depend on kind. For kind 5 they are a scope, a
    * view model and two state holders.
    */
   public final Object first;
   public final Object second;
   public final Object third;
   public final Object fourth;
   public final int kind;

   public h_2(final Object first, final Object second, final Object third, final Object fourth, final int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
   }

   @Override
   public final Object invoke() {
      try {
         int kind = this.kind;
         Object result = null;
         switch (kind) {
            case 0:
               return SharedPreferencesSettings.i((ConditionalAction)this.first, (SharedPreferencesSettings)this.second, (String)this.third, (String)this.fourth);
            case 1:
               ComposerImpl composer = (ComposerImpl)this.first;
               ChangeBuffer changes = (ChangeBuffer)this.second;
               SlotCursor reader = (SlotCursor)this.third;
               ContentReference reference = (ContentReference)this.fourth;
               // The context's change buffer and the composer's G, o and v fields are swapped out
               // for this run and restored afterwards, innermost first, with changeBuffer put back
               // last.
               ComposerContext context = composer.M;
               ChangeBuffer previousChanges = context.changeBuffer;
               SlotCursor previousReader;
               int[] previousInts;
               ObjectStack previousStack;

               // Each step restores the composer state saved so far before rethrowing.
               try {
                  context.changeBuffer = changes;
                  previousReader = composer.G;
                  previousInts = composer.o;
                  previousStack = composer.v;
                  // o and v are cleared rather than replaced, so the nested call sees them as
                  // null. Their saved values come back in the later restore steps.
                  composer.o = null;
                  composer.v = null;
               } catch (Throwable failure) {
                  context.changeBuffer = previousChanges;
                  throw failure;
               }

               boolean previousActive;
               try {
                  composer.G = reader;
                  previousActive = context.active;
               } catch (Throwable failure) {
                  try {
                     composer.G = previousReader;
                     composer.o = previousInts;
                     composer.v = previousStack;
                     throw failure;
                  } catch (Throwable restoreFailure) {
                     context.changeBuffer = previousChanges;
                     throw restoreFailure;
                  }
               }

               try {
                  // active is forced false only for the E call and set back to its saved value
                  // before G, o and v are restored.
                  context.active = false;
                  composer.E(reference.content, reference.locals, reference.parameter, true);
               } catch (Throwable failure) {
                  try {
                     context.active = previousActive;
                     throw failure;
                  } catch (Throwable flagFailure) {
                     try {
                        composer.G = previousReader;
                        composer.o = previousInts;
                        composer.v = previousStack;
                        throw flagFailure;
                     } catch (Throwable restoreFailure) {
                        context.changeBuffer = previousChanges;
                        throw restoreFailure;
                     }
                  }
               }

               try {
                  context.active = previousActive;
               } catch (Throwable failure) {
                  try {
                     composer.G = previousReader;
                     composer.o = previousInts;
                     composer.v = previousStack;
                     throw failure;
                  } catch (Throwable restoreFailure) {
                     context.changeBuffer = previousChanges;
                     throw restoreFailure;
                  }
               }

               try {
                  composer.G = previousReader;
                  composer.o = previousInts;
                  composer.v = previousStack;
               } catch (Throwable failure) {
                  context.changeBuffer = previousChanges;
                  throw failure;
               }

               // changeBuffer was saved first, so it is restored last; on success every swapped
               // field holds its value from before the call.
               context.changeBuffer = previousChanges;
               return Unit.a;
            case 2:
               NumberProvider dateProvider = (NumberProvider)this.first;
               StateProvider dateState = (StateProvider)this.second;
               StateProvider openState = (StateProvider)this.third;
               StateProvider doneState = (StateProvider)this.fourth;
               // A null reading, or a conversion that yields null, leaves all three states
               // untouched. Otherwise the date is stored, openState becomes false and doneState
               // true.
               Number millis = dateProvider.getMillis();
               if (millis != null) {
                  result = DateRangeValidator.dateFromEpochMillis(millis.longValue());
               }

               if (result != null) {
                  dateState.setValue(result);
                  openState.setValue(false);
                  doneState.setValue(true);
               }

               return Unit.a;
            case 3:
               TaskOwner owner = (TaskOwner)this.first;
               NoArgAction onDone = (NoArgAction)this.second;
               MutableState firstInput = (StateProvider)this.third;
               MutableState secondInput = (StateProvider)this.fourth;
               // Only the first input is trimmed; the second is passed exactly as stored.
               String trimmed = StringUtils.trim((String)firstInput.getValue()).toString();
               String value = (String)secondInput.getValue();
               // These getClass calls throw NullPointerException on a null value, so no task is
               // launched with a missing input.
               trimmed.getClass();
               value.getClass();
               onDone.getClass();
               // The task runs in the scope q0_2.h derives from owner, using ActionTask variant 4
               // with owner, both strings and onDone.
               CoroutineRunner.launch(q0_2.h(owner), null, null, new ActionTask(owner, trimmed, value, onDone, null, 4), 3);
               return Unit.a;
            case 4:
               DownloadItem item = (DownloadItem)this.first;
               FormsViewModel formsViewModel = (FormsViewModel)this.second;
               StateProvider selectionState = (StateProvider)this.third;
               StateProvider pendingState = (StateProvider)this.fourth;
               // A Single launches SuspendTask variant 8 for its one form id. A Batch launches
               // FormBatchAction for all its ids and resets the selection to EmptyList.f. Either
               // way pendingState is then cleared to null.
               if (item instanceof Single) {
                  String formId = ((Single)item).form.getFormId();
                  formId.getClass();
                  CoroutineRunner.launch(q0_2.h(formsViewModel), null, null, new SuspendTask(formsViewModel, formId, null, 8), 3);
               } else {
                  if (!(item instanceof Batch)) {
                     // Any other DownloadItem subtype is rejected. If the thrower returns, null is
                     // returned and pendingState is left as it was.
                     IllegalStateThrower.throwUnexpected();
                     return result;
                  }

                  List formIds = ((Batch)item).formIds;
                  CoroutineRunner.launch(q0_2.h(formsViewModel), null, null, new FormBatchAction(formsViewModel, formIds, null, 0), 3);
                  selectionState.setValue(EmptyList.f);
               }

               pendingState.setValue((Object)null);
               return Unit.a;
            case 5:
               // Here the scope comes directly from the first slot instead of being derived from
               // an owner.
               CoroutineRunner.launch((CoroutineScope)this.first, null, null, new SuspendTask((FormsViewModel)this.second, (StateProvider)this.third, (StateProvider)this.fourth, null, 17), 3);
               return Unit.a;
            case 6:
               WorkForegroundUpdater updater = (WorkForegroundUpdater)this.first;
               UUID workId = (UUID)this.second;
               ForegroundInfo foregroundInfo = (ForegroundInfo)this.third;
               Context appContext = (Context)this.fourth;
               // The work is looked up by its UUID string. A missing spec, or one whose state is
               // finished, takes the else branch and throws IllegalStateException.
               String workSpecId = workId.toString();
               WorkSpec workSpec = updater.c.getWorkSpec(workSpecId);
               if (workSpec != null && !workSpec.state.isFinished()) {
                  ForegroundProcessor processor = updater.b;
                  // Holding processor.k makes the removal from g, the wake lock check and the
                  // insertion into f one step with respect to any other block synchronized on the
                  // same object.
                  synchronized (processor.k) {
                     Logger.e().f(ForegroundProcessor.l, "Moving WorkSpec (" + workSpecId + ") to the foreground");
                     // If g holds no wrapper under this id, nothing is moved and no service is
                     // started here, but the notify intent below is still sent.
                     WorkerWrapper wrapper = (WorkerWrapper)processor.g.remove(workSpecId);
                     if (wrapper != null) {
                        // The wake lock is created and acquired only while a_3 is null, then kept
                        // in a_3 so later moves reuse it.
                        if (processor.a_3 == null) {
                           android.os.PowerManager.WakeLock wakeLock = WakeLocks.a(processor.b, "ProcessorForegroundLck");
                           processor.a_3 = wakeLock;
                           wakeLock.acquire();
                        }

                        processor.f.put(workSpecId, wrapper);
                        Intent startIntent = WorkForegroundIntents.createStartIntent(processor.b, FontSizeUnits.generationalIdOf(wrapper.a), foregroundInfo);
                        processor.b.startForegroundService(startIntent);
                     }
                  }

                  // This runs outside the lock. The notify intent carries the notification id,
                  // service type and notification from foregroundInfo, plus the spec's id and
                  // generation.
                  WorkGenerationalId generationalId = FontSizeUnits.generationalIdOf(workSpec);
                  String foregroundTag = WorkForegroundIntents.TAG;
                  Intent notifyIntent = new Intent(appContext, SystemForegroundService.class);
                  notifyIntent.setAction("ACTION_NOTIFY");
                  notifyIntent.putExtra("KEY_NOTIFICATION_ID", foregroundInfo.a);
                  notifyIntent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", foregroundInfo.b);
                  notifyIntent.putExtra("KEY_NOTIFICATION", foregroundInfo.c);
                  notifyIntent.putExtra("KEY_WORKSPEC_ID", generationalId.a);
                  notifyIntent.putExtra("KEY_GENERATION", generationalId.b);
                  appContext.startService(notifyIntent);
               } else {
                  ExceptionThrower.throwIllegalState("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
               }

               // This branch returns null rather than Unit.a.
               return null;
            default:
               Float initial = (Float)this.first;
               Placement placement = (Placement)this.second;
               Float target = (Float)this.third;
               Alignment alignment = (Alignment)this.fourth;
               // A new TransitionTask is built only when initial or target differs from the stored
               // value. Float.equals treats 0.0f and -0.0f as different and NaN as equal to NaN.
               // Example: two calls with 0f and 1f start the animation once; the second call
               // changes nothing.
               if (!initial.equals(placement.initialValue) || !target.equals(placement.targetValue)) {
                  placement.initialValue = initial;
                  placement.targetValue = target;
                  placement.animation = new TransitionTask(alignment, TransitionDefaults.spec, initial, target, null);
                  // The running, finished and started flags are reset together for each new
                  // animation.
                  placement.holder.running.setValue(true);
                  placement.finished = false;
                  placement.started = true;
               }

               return Unit.a;
         }
      } catch (Throwable failure) {
         // Checked and unchecked failures leave unchanged; the restoring handlers in kind 1 have
         // already run by this point.
         throw rethrowUnchecked(failure);
      }
   }

   // Rethrows any throwable without declaring it as checked.
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      // The cast is erased at runtime, so the original throwable propagates as is. The
      // RuntimeException return type only lets callers write throw in front of the call.
      throw (T) thrown;
   }
}
