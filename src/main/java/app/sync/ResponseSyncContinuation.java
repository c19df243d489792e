/*
 * Resume state for UserAuthRepository.clearSessionState, keeping just the resumed value and the
 * flag word.
 */
package app.sync;

public final class ResponseSyncContinuation extends o8.c_2 {

  public final UserAuthRepository owner;

  public Object result;

  public int suspendFlags;

  public ResponseSyncContinuation(final UserAuthRepository owner, final o8.c_2 completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object o) {
    this.result = o;
    suspendFlags |= Integer.MIN_VALUE;
    // clearSessionState takes only this object, so nothing else is passed on resume.
    return owner.clearSessionState(this);
  }
}
