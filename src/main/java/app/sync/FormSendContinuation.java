/*
 * Resume state for DownloadedFormManager.saveDownloadedForm, holding a Form and a name string
 * between suspensions.
 */
package app.sync;

import com.elvovik.dimescollect.domain.model.Form;

public final class FormSendContinuation extends o8.c_2 {

  public final DownloadedFormManager owner;

  public Form form;

  public Object result;

  public int suspendFlags;

  public String name;

  public FormSendContinuation(
      final DownloadedFormManager owner,
      final o8.c_2 completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object $result) {
    this.result = $result;
    this.suspendFlags |= Integer.MIN_VALUE;
    // Both data arguments go in as null, and this object, with its form and name fields, is passed
    // as the continuation.
    return owner.saveDownloadedForm(null, null, this);
  }
}
