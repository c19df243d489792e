/*
 * Resume state for UserAuthRepository.fetchUserProfile, holding a user id and a UserRow between
 * suspensions.
 */
package app.sync;

import com.elvovik.dimescollect.data.remote.dto.UserRow;

public final class UserRowContinuation extends o8.c_2 {

  public final UserAuthRepository owner;

  public String userId;

  public UserRow row;

  public Object result;

  public int suspendFlags;

  public UserRowContinuation(final UserAuthRepository owner, final o8.c_2 completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object o) {
    this.result = o;
    suspendFlags |= Integer.MIN_VALUE;
    // The first argument is null on resume, so the user id and row travel in this object's fields.
    return owner.fetchUserProfile(null, this);
  }
}
