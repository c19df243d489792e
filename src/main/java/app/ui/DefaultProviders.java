/*
 * Holds three composition keys created once during static initialization: a LocalKey and a
 * LocalValueKey built from factory singletons, and a CompositionLocal built from
 * DefaultFactory(9).
 */
package app.ui;

import app.ui.action.CompositionLocal;
import core.ResultKt;
import placement.LocalKey;
import placement.LocalValueKey;

public abstract class DefaultProviders {
   public static final LocalKey primaryProvider = new LocalKey(PrimaryFactory.INSTANCE);
   public static final LocalValueKey secondaryProvider = new LocalValueKey(SecondaryFactory.INSTANCE);
   public static final CompositionLocal defaultProvider;

   static {
      ResultKt.create(new DefaultFactory(8));
      defaultProvider = new CompositionLocal(new DefaultFactory(9));
   }
}
