/*
 * Resume state for FormRepository.deleteMedia, keeping one key string and the resumed value.
 */
package app.sync;

public final class KeyHandleContinuation extends o8.c_2 {

  public final FormRepository owner;

  public Object result;

  public int suspendFlags;

  public String key;

  public KeyHandleContinuation(final FormRepository owner, final o8.c_2 completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object $result) {
    this.result = $result;
    this.suspendFlags |= Integer.MIN_VALUE;
    // The first argument goes in as null, with this object as the continuation.
    return owner.deleteMedia(null, this);
  }
}
