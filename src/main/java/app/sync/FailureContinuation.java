/*
 * Resume state for UserAuthRepository.signOut, holding a Throwable cause and the resumed value.
 */
package app.sync;

public final class FailureContinuation extends o8.c_2 {

  public final UserAuthRepository owner;

  public Throwable cause;

  public Object result;

  public int suspendFlags;

  public FailureContinuation(final UserAuthRepository owner, final o8.c_2 completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object o) {
    this.result = o;
    // Sets the top bit without clearing the others, which makes the flags negative.
    suspendFlags |= Integer.MIN_VALUE;
    return owner.signOut(this);
  }
}
