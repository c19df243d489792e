/*
 * Resume state for FormRepository.saveMedia, keeping the attachment entity across suspensions.
 * invokeSuspend declares IOException so that any such exception from saveMedia passes up to the
 * caller.
 */
package app.sync;

import com.elvovik.dimescollect.data.local.entity.MediaAttachmentEntity;

import java.io.IOException;

public final class MediaUploadContinuation extends o8.c_2 {

  public final FormRepository owner;

  public MediaAttachmentEntity attachment;

  public Object result;

  public int suspendFlags;

  public MediaUploadContinuation(
      final FormRepository owner,
      final o8.c_2 completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object $result) throws IOException {
    this.result = $result;
    this.suspendFlags |= Integer.MIN_VALUE;
    // All five data arguments are null on resume.
    return owner.saveMedia(null, null, null, null, null, this);
  }
}
