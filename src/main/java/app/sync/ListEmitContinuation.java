/*
 * Resume state for ValueCollector.emit: invokeSuspend saves the resumed value and calls emit again
 * with null and this object.
 */
package app.sync;

import flow.ValueCollector;

public final class ListEmitContinuation extends o8.c_2 {

  public final ValueCollector collector;

  public Object value;

  public int suspendFlags;

  /**
   * The completion is typed m8.c_2, but it is passed unchanged to the superclass constructor.
   */
  public ListEmitContinuation(final ValueCollector collector, final m8.c_2 completion) {
    super(completion);
    this.collector = collector;
  }

  @Override
  public final Object invokeSuspend(final Object $result) {
    this.value = $result;
    this.suspendFlags |= Integer.MIN_VALUE;
    return collector.emit(null, this);
  }
}
