/*
 * Keeps the state that FormResponseSync.uploadMediaForResponse holds between suspensions: the
 * attachment map, its iterator, the current attachment and a path. invokeSuspend records the
 * resumed value and calls back into that method.
 */
package app.sync;

import com.elvovik.dimescollect.data.local.entity.MediaAttachmentEntity;

import java.util.Iterator;
import java.util.LinkedHashMap;

public final class AttachmentSaveContinuation extends o8.c_2 {

  public final FormResponseSync owner;

  public LinkedHashMap attachments;

  public Object result;

  public int suspendFlags;

  public MediaAttachmentEntity attachment;

  public Iterator iterator;

  public String path;

  public AttachmentSaveContinuation(final FormResponseSync owner, final o8.c_2 completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object o) {
    this.result = o;
    suspendFlags |= Integer.MIN_VALUE;
    // The data argument goes in as null, so only this object's fields carry data across the
    // resume.
    return owner.uploadMediaForResponse(null, this);
  }
}
