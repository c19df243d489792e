/*
 * Callable that re-renders a surface layout. invoke casts its first argument to a Composer and
 * forwards the captured modifier, leading and trailing content, shape, four long padding values
 * and callback, with updated change flags, to SurfaceLayout.render. It returns Unit.INSTANCE.
 */
package app.ui;

import app.ui.action.Composer;
import app.ui.action.ComposerUpdater;
import core.Unit;
import functions.Function2;
import graphics.Shape;
import lambdas.ResultCallback;
import ui.Modifier;

public final class PaddingRenderer implements Function2 {
   public final Shape color;
   /**
    * The four padding longs reach SurfaceLayout.render in start, top, end, bottom order, the same
    * order the constructor takes them in.
    */
   public final long padBottom;
   public final Modifier modifier;
   public final long padStart;
   public final long padTop;
   public final long padEnd;
   public final Function2 leading;
   public final int changed;
   public final Function2 trailing;
   public final ResultCallback callback;

   /**
    * Stores every argument unchanged, nulls included; nothing is checked before
    * SurfaceLayout.render sees it.
    */
   public PaddingRenderer(Modifier modifier, Function2 leading, Function2 trailing, Shape color, long padStart, long padTop, long padEnd, long padBottom, ResultCallback callback, int changed) {
      this.modifier = modifier;
      this.leading = leading;
      this.trailing = trailing;
      this.color = color;
      this.padStart = padStart;
      this.padTop = padTop;
      this.padEnd = padEnd;
      this.padBottom = padBottom;
      this.callback = callback;
      this.changed = changed;
   }

   public final Object invoke(Object first, Object second) {
      Composer composer = (Composer)first;
      ((Integer)second).intValue();
      Modifier currentModifier = this.modifier;
      Function2 currentLeading = this.leading;
      Function2 currentTrailing = this.trailing;
      Shape currentColor = this.color;
      long start = this.padStart;
      long top = this.padTop;
      long end = this.padEnd;
      long bottom = this.padBottom;
      ResultCallback currentCallback = this.callback;
      int changedValue = this.changed;
      // Bit 0 is forced on before updateFlags, so changed 0 becomes 1. The Integer argument is
      // unboxed and its value dropped.
      int changedFlags = ComposerUpdater.updateFlags(changedValue | 1);
      SurfaceLayout.render(currentModifier, currentLeading, currentTrailing, currentColor, start, top, end, bottom, currentCallback, composer, changedFlags);
      return Unit.INSTANCE;
   }
}
