/*
 * Resume state for FormResponseSync.syncSingleResponse, keeping the form id, a name, an ordered
 * value map, the current response, index and count, and a changed flag between suspensions.
 */
package app.sync;

import com.elvovik.dimescollect.domain.model.FormResponse;

import java.util.LinkedHashMap;

public final class FormValuesContinuation extends o8.c_2 {

  public final FormResponseSync owner;

  public String formId;

  public String name;

  public LinkedHashMap values;

  public FormResponse response;

  public int count;

  public int index;

  public boolean changed;

  public Object result;

  public int suspendFlags;

  public FormValuesContinuation(final FormResponseSync owner, final o8.c_2 completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object o) {
    this.result = o;
    // OR-ing in the sign bit keeps any low bits, so a flags value of 5 becomes Integer.MIN_VALUE +
    // 5.
    suspendFlags |= Integer.MIN_VALUE;
    return owner.syncSingleResponse(null, null, null, this);
  }
}
