package app.sync;

import java.util.List;

/**
 * Resume state for deleteForm. Both lists are held here, since the resume call passes
 * null instead of arguments.
 */
public final class FormListSyncContinuation extends o8.c_2 {

  public final DownloadedFormManager owner;

  public String key;

  public List others;

  public List items;

  public Object result;

  public int suspendFlags;

  public FormListSyncContinuation(
      final DownloadedFormManager owner,
      final o8.c_2 completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object $result) {
    this.result = $result;
    this.suspendFlags |= Integer.MIN_VALUE;
    return owner.deleteForm(null, this);
  }
}
