/*
 * Resume state for FormResponseSync.syncPendingResponses, holding the request, index and count
 * values, and a second FormResponseSync reference between suspensions.
 */
package app.sync;

import bc.a_2;

public final class FormRequestContinuation extends o8.c_2 {

  public final FormResponseSync owner;

  public a_2 request;

  public int count;

  public int index;

  public FormResponseSync service;

  public Object result;

  public int suspendFlags;

  public FormRequestContinuation(final FormResponseSync owner, final o8.c_2 completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object o) {
    this.result = o;
    // The sign bit is added on top of any existing bits and never replaces them.
    suspendFlags |= Integer.MIN_VALUE;
    return owner.syncPendingResponses(this);
  }
}
