/*
 * Keeps the paused state of ContentComposer.decay. On resumption invokeSuspend stores the result,
 * sets the label's sign bit and re-enters decay with null and zero arguments and itself as
 * continuation.
 */
package app.compat.content;

import coroutines.Continuation;

public final class ContinuationStateB extends Continuation {
   public int label;
   public Object result;
   public final ContentComposer host;

   public ContinuationStateB(ContentComposer host, Continuation completion) {
      super(completion);
      this.host = host;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flags the continuation as resumed for the suspending call
      this.label |= Integer.MIN_VALUE;
      return ContentComposer.decay(this.host, null, 0.0F, 0.0F, null, this);
   }
}
