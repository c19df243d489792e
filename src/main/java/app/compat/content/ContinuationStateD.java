/*
 * Keeps the paused state of ContentComposer.settle. On resumption invokeSuspend stores the result,
 * sets the label's sign bit and re-enters settle with null and zero arguments and itself as
 * continuation.
 */
package app.compat.content;

import coroutines.Continuation;

public final class ContinuationStateD extends Continuation {
   public int label;
   public Object result;
   public final ContentComposer host;

   public ContinuationStateD(ContentComposer host, Continuation completion) {
      super(completion);
      this.host = host;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flags the continuation as resumed for the suspending call
      this.label |= Integer.MIN_VALUE;
      return this.host.settle(null, 0.0F, null, this);
   }
}
