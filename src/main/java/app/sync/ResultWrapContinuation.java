/*
 * Resume state for UserAuthRepository.signIn. Unlike its siblings here, it processes the call's
 * return value instead of returning it directly.
 */
package app.sync;

import i8.n_2;
import n8.a_2;

public final class ResultWrapContinuation extends o8.c_2 {

  public final UserAuthRepository owner;

  public Object result;

  public int suspendFlags;

  public ResultWrapContinuation(final UserAuthRepository owner, final o8.c_2 completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object o) {
    this.result = o;
    suspendFlags |= Integer.MIN_VALUE;
    Object result = owner.signIn(null, null, this);
    // A suspended marker is handed back as it is, so only a finished value is ever wrapped.
    if (result == a_2.COROUTINE_SUSPENDED) return result;
    // the completed value is handed back boxed in a result wrapper
    return new n_2(result);
  }
}
