/*
 * Resume state for FormResponseSync.syncSelectedResponses, holding the request, a form list, and
 * index and count values between suspensions.
 */
package app.sync;

import bc.a_2;

import java.util.List;

public final class FormListContinuation extends o8.c_2 {

  public final FormResponseSync owner;

  public Object result;

  public int suspendFlags;

  public a_2 request;

  public List forms;

  public int index;

  public int count;

  public FormListContinuation(final FormResponseSync owner, final o8.c_2 completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object o) {
    this.result = o;
    // Only bit 31 changes, so a flags value of 2 becomes Integer.MIN_VALUE + 2, which is negative.
    suspendFlags |= Integer.MIN_VALUE;
    return owner.syncSelectedResponses(null, this);
  }
}
