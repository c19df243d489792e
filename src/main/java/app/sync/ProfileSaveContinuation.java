/*
 * Resume state for FormResponseSync.syncResponses. Between suspensions it holds a profile list
 * with its iterator and current profile, an entity list, the current response, and index and count
 * values.
 */
package app.sync;

import com.elvovik.dimescollect.data.local.entity.UserProfileEntity;
import com.elvovik.dimescollect.domain.model.FormResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ProfileSaveContinuation extends o8.c_2 {

  public final FormResponseSync owner;

  public ArrayList profiles;

  public FormResponse response;

  public Object result;

  public int suspendFlags;

  public Iterator iterator;

  public UserProfileEntity profile;

  public List entities;

  public int index;

  public int count;

  public ProfileSaveContinuation(final FormResponseSync owner, final o8.c_2 completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object o) {
    this.result = o;
    // Only the sign bit is added, so a flags value of 7 becomes Integer.MIN_VALUE + 7 and the
    // earlier bits stay readable.
    suspendFlags |= Integer.MIN_VALUE;
    return owner.syncResponses(null, this);
  }
}
