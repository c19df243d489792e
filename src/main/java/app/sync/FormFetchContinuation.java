/*
 * Resume state for DownloadedFormManager.syncUserForms, keeping only the resumed value and the
 * flag word.
 */
package app.sync;

public final class FormFetchContinuation extends o8.c_2 {

  public final DownloadedFormManager owner;

  public Object result;

  public int suspendFlags;

  public FormFetchContinuation(
      final DownloadedFormManager owner,
      final o8.c_2 completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object $result) {
    this.result = $result;
    // OR-ing in Integer.MIN_VALUE sets the sign bit and leaves bits 0 to 30 as they were.
    this.suspendFlags |= Integer.MIN_VALUE;
    return owner.syncUserForms(this);
  }
}
