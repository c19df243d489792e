/*
 * Resume state for FormRepository.deleteResponse, keeping a key string and the resumed value
 * between suspensions.
 */
package app.sync;

public final class KeyTaskContinuation extends o8.c_2 {

  public final FormRepository owner;

  public String key;

  public Object result;

  public int suspendFlags;

  public KeyTaskContinuation(final FormRepository owner, final o8.c_2 completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object $result) {
    this.result = $result;
    this.suspendFlags |= Integer.MIN_VALUE;
    // Re-enters deleteResponse with a null first argument and this object as the continuation.
    return owner.deleteResponse(null, this);
  }
}
