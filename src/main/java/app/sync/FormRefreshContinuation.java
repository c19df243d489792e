/*
 * Resume state for DownloadedFormManager.findDownloadedForm, keeping the resumed value and the
 * flag word.
 */
package app.sync;

public final class FormRefreshContinuation extends o8.c_2 {

  public final DownloadedFormManager owner;

  public Object result;

  public int suspendFlags;

  public FormRefreshContinuation(
      final DownloadedFormManager owner,
      final o8.c_2 completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object $result) {
    this.result = $result;
    this.suspendFlags |= Integer.MIN_VALUE;
    // Re-enters findDownloadedForm with a null argument and this object as its continuation.
    return owner.findDownloadedForm(null, this);
  }
}
