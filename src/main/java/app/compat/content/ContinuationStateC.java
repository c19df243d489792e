/*
 * Keeps the paused state of ContentComposer.fling, including a callback held across suspension. On
 * resumption invokeSuspend stores the result, sets the label's sign bit and re-enters fling with
 * null and zero arguments and itself as continuation.
 */
package app.compat.content;

import coroutines.Continuation;
import functions.ConditionalAction;

public final class ContinuationStateC extends Continuation {
   public ConditionalAction callback;
   public int label;
   public Object result;
   public final ContentComposer host;

   public ContinuationStateC(ContentComposer host, Continuation completion) {
      super(completion);
      this.host = host;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flags the continuation as resumed for the suspending call
      this.label |= Integer.MIN_VALUE;
      return this.host.fling(null, 0.0F, null, this);
   }
}
