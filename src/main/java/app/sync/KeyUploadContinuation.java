/*
 * Resume state for FormRepository.getMediaForQuestion, keeping a key string and the resumed value.
 */
package app.sync;

public final class KeyUploadContinuation extends o8.c_2 {

  public final FormRepository owner;

  public Object result;

  public int suspendFlags;

  public String key;

  public KeyUploadContinuation(final FormRepository owner, final o8.c_2 completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object $result) {
    this.result = $result;
    this.suspendFlags |= Integer.MIN_VALUE;
    // Both lookup arguments are null on resume, so only this object goes in with data.
    return owner.getMediaForQuestion(null, null, this);
  }
}
