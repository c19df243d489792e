/*
 * Resume state for FormRepository.getResponse, keeping the resumed value and the flag word.
 */
package app.sync;

public final class ResultAwaitContinuation extends o8.c_2 {

  public final FormRepository owner;

  public Object result;

  public int suspendFlags;

  public ResultAwaitContinuation(final FormRepository owner, final o8.c_2 completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object $result) {
    this.result = $result;
    this.suspendFlags |= Integer.MIN_VALUE;
    // The lookup argument is null on resume, and this object is passed as the continuation.
    return owner.getResponse(null, this);
  }
}
