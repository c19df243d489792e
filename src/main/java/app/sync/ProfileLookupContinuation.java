/*
 * Resume state for DownloadedFormManager.checkFormVersion, holding a key string and the resumed
 * value.
 */
package app.sync;

public final class ProfileLookupContinuation extends o8.c_2 {

  public final DownloadedFormManager owner;

  public String key;

  public Object result;

  public int suspendFlags;

  public ProfileLookupContinuation(
      final DownloadedFormManager owner,
      final o8.c_2 completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object o) {
    this.result = o;
    suspendFlags |= Integer.MIN_VALUE;
    // Re-enters checkFormVersion with a null first argument and this object as the continuation.
    return owner.checkFormVersion(null, this);
  }
}
