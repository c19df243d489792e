/*
 * Resume state for UserAuthRepository.loadCachedProfile, keeping the resumed value and the flag
 * word.
 */
package app.sync;

public final class UserRecordContinuation extends o8.c_2 {

  public final UserAuthRepository owner;

  public Object result;

  public int suspendFlags;

  public UserRecordContinuation(final UserAuthRepository owner, final o8.c_2 completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object o) {
    this.result = o;
    // Sets bit 31 while keeping bits 0 to 30 unchanged.
    suspendFlags |= Integer.MIN_VALUE;
    return owner.loadCachedProfile(null, this);
  }
}
