/*
 * A continuation frame for delegate.b. invokeSuspend stores the resume value in result, sets the
 * sign bit of labelBits and calls delegate.b again with this frame as its continuation.
 */
package ui.style;

import app.ui.FlowCollector;

import b0.Frame;

import java.util.Iterator;

public final class StyleContinuation extends o8.ContinuationImpl {
   public Frame frame;
   public StyleFlags styleState;
   public Iterator iterator;

   public Object result;

   public int labelBits;

   public final FlowCollector delegate;

   public StyleContinuation(FlowCollector flow, m8.Continuation completion) {
      super(completion);
      delegate = flow;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      labelBits |= Integer.MIN_VALUE;
      return delegate.b(null, this);
   }
}
