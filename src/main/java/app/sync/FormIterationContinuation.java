/*
 * Resume state for DownloadedFormManager.countResponses, holding an iterator and an int index
 * between suspensions.
 */
package app.sync;

import java.util.Iterator;

public final class FormIterationContinuation extends o8.c_2 {

  public final DownloadedFormManager owner;

  public Object result;

  public int suspendFlags;

  public Iterator iterator;

  public int index;

  public FormIterationContinuation(
      final DownloadedFormManager owner,
      final o8.c_2 completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object $result) {
    this.result = $result;
    this.suspendFlags |= Integer.MIN_VALUE;
    // Re-enters countResponses with null as its first argument and this object as the
    // continuation.
    return owner.countResponses(null, this);
  }
}
