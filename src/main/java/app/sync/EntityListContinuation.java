/*
 * Resume state for FormRepository.deleteSentResponses, holding an iterator, the current response
 * entity, an attachment list and two int counters between suspensions.
 */
package app.sync;

import com.elvovik.dimescollect.data.local.entity.FormResponseEntity;

import java.util.Iterator;
import java.util.List;

public final class EntityListContinuation extends o8.c_2 {

  public final FormRepository owner;

  public Object result;

  public int suspendFlags;

  public List attachments;

  public FormResponseEntity entity;

  public Iterator iterator;

  public int count;

  public int index;

  public EntityListContinuation(final FormRepository owner, final o8.c_2 completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object $result) {
    this.result = $result;
    this.suspendFlags |= Integer.MIN_VALUE;
    // deleteSentResponses takes only this object, so it resumes from the fields kept here.
    return owner.deleteSentResponses(this);
  }
}
