/*
 * Carries state across suspensions of DownloadedFormManager.refreshFormFromServer: the downloaded
 * form entity, the user profile and a key string, plus the resumed value in result.
 */
package app.sync;

import com.elvovik.dimescollect.data.local.entity.DownloadedFormEntity;
import com.elvovik.dimescollect.data.local.entity.UserProfileEntity;

public final class DownloadedFormContinuation extends o8.c_2 {

  public final DownloadedFormManager owner;

  public DownloadedFormEntity downloaded;

  public UserProfileEntity profile;

  public Object result;

  public int suspendFlags;

  public String key;

  public DownloadedFormContinuation(
      final DownloadedFormManager owner,
      final o8.c_2 completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object $result) {
    this.result = $result;
    // Only the sign bit is set and earlier low bits survive, so a flags value of 1 becomes
    // Integer.MIN_VALUE + 1.
    this.suspendFlags |= Integer.MIN_VALUE;
    return owner.refreshFormFromServer(null, this);
  }
}
