/*
 * Callable taking a composer and an Integer that forwards captured arguments to one of two
 * renderers, chosen by a mode the constructor fixes. With the second constructor (mode 0), invoke
 * casts its function, slot and scope fields and passes them with updated change flags to
 * SlotLayout.render. With the first constructor (mode 1), invoke checks the Integer's low bits
 * through ComposerImpl.shouldExecute. When that allows it, the form fields are packed into a
 * FormContent, wrapped via LambdaFactory and handed to the stored callback; otherwise the group is
 * skipped.
 */
package app.ui;

import app.calendar.SlotSpec;
import app.compat.delegate.DelegateHolder;
import app.compat.delegate.InputDelegate;
import app.compat.delegate.Measurable;
import app.form.FormContent;
import app.form.FormState;
import app.form.Selection;
import app.ui.action.Composer;
import app.ui.action.ComposerImpl;
import app.ui.action.ComposerUpdater;
import core.Unit;
import functions.ComposableFunction3;
import functions.ConditionalAction;
import functions.Function2;
import lambdas.LambdaFactory;
import lambdas.ResultCallback;
import layout.ColumnScope;
import shapes.ShapeSet;
import styling.ColorSet;
import text.TextStyle2;
import ui.Modifier;
import units.ResourceContext;

public final class ComposableLambdaInvoker implements Function2 {
   /**
    * Either 0 or 1, set only by the constructors; invoke reads it to decide how the Object-typed
    * fields are cast.
    */
   public final int mode;
   /**
    * Change flags captured at construction. Mode 0 forces bit 0 on before updating them; mode 1
    * passes them into FormContent unchanged.
    */
   public final int changed;
   public final int changedAlt;
   public final boolean enabled;
   public final Object formState;
   public final Object textStyle;
   public final Object selection;
   public final Object delegate;
   public final Object delegateHolder;
   public final Object modifierStart;
   public final Object modifierCenter;
   public final Object modifierTail;
   public final Object colors;
   public final Object shapes;
   public final Object measurable;
   public final Object context;
   public final ResultCallback callback;
   public final Object modifierEnd;
   public final ConditionalAction action;

   /**
    * Mode 1 constructor: the Object fields hold form state, style, selection, delegates,
    * modifiers, colors, shapes, a measurable and a resource context, which invoke casts back to
    * those types.
    */
   public ComposableLambdaInvoker(ResultCallback callback, FormState formState, TextStyle2 textStyle, int changed, int changedAlt, Selection selection, InputDelegate delegate, DelegateHolder delegateHolder, Modifier modifierStart, Modifier modifierEnd, Modifier modifierCenter, Modifier modifierTail, ColorSet colors, ShapeSet shapes, boolean enabled, ConditionalAction action, Measurable measurable, ResourceContext context) {
      this.mode = 1;
      this.callback = callback;
      this.formState = formState;
      this.textStyle = textStyle;
      this.changed = changed;
      this.changedAlt = changedAlt;
      this.selection = selection;
      this.delegate = delegate;
      this.delegateHolder = delegateHolder;
      this.modifierStart = modifierStart;
      this.modifierEnd = modifierEnd;
      this.modifierCenter = modifierCenter;
      this.modifierTail = modifierTail;
      this.colors = colors;
      this.shapes = shapes;
      this.enabled = enabled;
      this.action = action;
      this.measurable = measurable;
      this.context = context;
   }

   /**
    * Mode 0 constructor: the Object fields hold composable content functions, an
    * AttachedAlignment, three SlotSpec values and a ColumnScope, which invoke casts back from the
    * same fields.
    */
   public ComposableLambdaInvoker(Function2 formState, ComposableFunction3 modifierCenter, Function2 textStyle, Function2 selection, Function2 delegate, Function2 delegateHolder, Function2 modifierStart, boolean enabled, AttachedAlignment modifierTail, SlotSpec colors, SlotSpec shapes, SlotSpec measurable, ConditionalAction action, ResultCallback callback, Function2 modifierEnd, ColumnScope context, int changed, int changedAlt) {
      this.mode = 0;
      this.formState = formState;
      this.modifierCenter = modifierCenter;
      this.textStyle = textStyle;
      this.selection = selection;
      this.delegate = delegate;
      this.delegateHolder = delegateHolder;
      this.modifierStart = modifierStart;
      this.enabled = enabled;
      this.modifierTail = modifierTail;
      this.colors = colors;
      this.shapes = shapes;
      this.measurable = measurable;
      this.action = action;
      this.callback = callback;
      this.modifierEnd = modifierEnd;
      this.context = context;
      this.changed = changed;
      this.changedAlt = changedAlt;
   }

   /**
    * first must be a Composer in mode 0 or a ComposerImpl in mode 1, and second an Integer; any
    * other type fails with ClassCastException. Both branches return Unit.INSTANCE.
    */
   public final Object invoke(Object first, Object second) {
      switch(this.mode) {
      case 0:
         Composer composer = (Composer)first;
         ((Integer)second).intValue();
         Function2 formStateContent = (Function2)this.formState;
         ComposableFunction3 centerContent = (ComposableFunction3)this.modifierCenter;
         Function2 textStyleContent = (Function2)this.textStyle;
         Function2 selectionContent = (Function2)this.selection;
         Function2 delegateContent = (Function2)this.delegate;
         Function2 holderContent = (Function2)this.delegateHolder;
         Function2 startContent = (Function2)this.modifierStart;
         boolean isEnabled = this.enabled;
         AttachedAlignment alignment = (AttachedAlignment)this.modifierTail;
         ConditionalAction onAction = this.action;
         ResultCallback callbackLambda = this.callback;
         Function2 endContent = (Function2)this.modifierEnd;
         ColumnScope columnScope = (ColumnScope)this.context;
         // Bit 0 is forced on before updateFlags, so changed 4 becomes 5. changedAlt is updated
         // without that bit.
         int changedFlags = ComposerUpdater.updateFlags(this.changed | 1);
         int altFlags = ComposerUpdater.updateFlags(this.changedAlt);
         SlotLayout.render(formStateContent, centerContent, textStyleContent, selectionContent, delegateContent, holderContent, startContent, isEnabled, alignment, (SlotSpec)this.colors, (SlotSpec)this.shapes, (SlotSpec)this.measurable, onAction, callbackLambda, endContent, columnScope, composer, changedFlags, altFlags);
         return Unit.INSTANCE;
      default:
         ComposerImpl composerImpl = (ComposerImpl)first;
         // Keeps the Integer's two low bits. shouldRun turns false only when they equal 2 (6 & 3 =
         // 2, for example); 3 or 0 leave it true.
         int changedBits = ((Integer)second).intValue() & 3;
         boolean shouldRun = true;
         if(changedBits == 2) {
            shouldRun = false;
         }

         // shouldExecute receives bit 0 and the shouldRun flag and decides between emitting
         // content and skipping the group.
         if(composerImpl.shouldExecute(((Integer)second).intValue() & 1, shouldRun)) {
            FormState formStateValue = (FormState)this.formState;
            TextStyle2 style = (TextStyle2)this.textStyle;
            Selection selectionValue = (Selection)this.selection;
            InputDelegate delegateValue = (InputDelegate)this.delegate;
            DelegateHolder holderValue = (DelegateHolder)this.delegateHolder;
            Modifier startModifier = (Modifier)this.modifierStart;
            Modifier endModifier = (Modifier)this.modifierEnd;
            Modifier centerModifier = (Modifier)this.modifierCenter;
            Modifier tailModifier = (Modifier)this.modifierTail;
            ColorSet colorSet = (ColorSet)this.colors;
            ShapeSet shapeSet = (ShapeSet)this.shapes;
            Measurable measurableValue = (Measurable)this.measurable;
            ResourceContext resourceContext = (ResourceContext)this.context;
            // FormContent gets the raw changed and changedAlt values, not the updated flags that
            // mode 0 uses.
            FormContent content = new FormContent(formStateValue, style, this.changed, this.changedAlt, selectionValue, delegateValue, holderValue, startModifier, endModifier, centerModifier, tailModifier, colorSet, shapeSet, this.enabled, this.action, measurableValue, resourceContext);
            ResultCallback outerCallback = this.callback;
            // Wraps the FormContent and composer into a composable lambda, which becomes the
            // content argument of the outer callback.
            ResultCallback lambda = LambdaFactory.create(-44346382, content, composerImpl);
            // The outer callback always receives 6 as its flags value.
            Integer flags = Integer.valueOf(6);
            outerCallback.invoke(lambda, composerImpl, flags);
         } else {
            // When shouldExecute declines, the group is skipped instead of recomposed, and the
            // callback is not invoked.
            composerImpl.skipToGroupEnd();
         }

         return Unit.INSTANCE;
      }
   }
}
