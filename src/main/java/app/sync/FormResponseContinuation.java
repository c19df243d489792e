/*
 * Resume state for FormRepository.createResponse, keeping a FormResponse across suspensions.
 */
package app.sync;

import com.elvovik.dimescollect.domain.model.FormResponse;

public final class FormResponseContinuation extends o8.c_2 {

  public final FormRepository owner;

  public Object result;

  public int suspendFlags;

  public FormResponse response;

  public FormResponseContinuation(final FormRepository owner, final o8.c_2 completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object $result) {
    this.result = $result;
    this.suspendFlags |= Integer.MIN_VALUE;
    // All four leading arguments are null on resume, so only this object's fields and result carry
    // data into the call.
    return owner.createResponse(null, null, null, null, this);
  }
}
