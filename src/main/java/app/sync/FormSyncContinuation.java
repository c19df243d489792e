/*
 * Resume state for FormResponseSync.upsertResponse, holding the form id, a name, a value map, an
 * index and the last exception between suspensions.
 */
package app.sync;

import java.util.Map;

public final class FormSyncContinuation extends o8.c_2 {

  public final FormResponseSync owner;

  public String formId;

  public Object result;

  public int suspendFlags;

  public int index;

  public Exception error;

  public String name;

  public Map values;

  public FormSyncContinuation(final FormResponseSync owner, final o8.c_2 completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object o) {
    this.result = o;
    suspendFlags |= Integer.MIN_VALUE;
    // Every object argument is null and the int argument is 0 on resume; this object is the final
    // argument.
    return owner.upsertResponse(null, null, null, null, null, null, 0, null, null, this);
  }
}
