/*
 * Resume state for UserAuthRepository.restoreSession, holding a key string and the resumed value.
 */
package app.sync;

public final class KeyLookupContinuation extends o8.c_2 {

  public final UserAuthRepository owner;

  public String key;

  public Object result;

  public int suspendFlags;

  public KeyLookupContinuation(
      final UserAuthRepository owner,
      final o8.c_2 completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object o) {
    this.result = o;
    // Sets only bit 31, so the flags read as negative afterwards.
    suspendFlags |= Integer.MIN_VALUE;
    return owner.restoreSession(this);
  }
}
