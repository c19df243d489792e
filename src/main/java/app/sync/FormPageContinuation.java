/*
 * Resume state for FormResponseSync.markSyncFailed, holding a timestamp, the current response, an
 * iterator with index and count, and a FormResponseSync reference kept apart from owner.
 */
package app.sync;

import com.elvovik.dimescollect.domain.model.FormResponse;

import java.util.Iterator;

public final class FormPageContinuation extends o8.c_2 {

  public final FormResponseSync owner;

  public Object result;

  public int suspendFlags;

  public long timestamp;

  public FormResponse response;

  public FormResponseSync service;

  public int index;

  public int count;

  public Iterator iterator;

  public FormPageContinuation(final FormResponseSync owner, final o8.c_2 completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object o) {
    this.result = o;
    suspendFlags |= Integer.MIN_VALUE;
    // Both leading arguments are null on resume, so these fields are the only data carried
    // forward.
    return owner.markSyncFailed(null, null, this);
  }
}
