/*
 * Resume state for FormResponseSync.syncRepeatableSections. It spans a loop over a list, tracked
 * by iterator, index and size, along with text for each response such as status, message and
 * language code. It also keeps an attempt counter and the last exception seen.
 */
package app.sync;

import com.elvovik.dimescollect.domain.model.Form;
import com.elvovik.dimescollect.domain.model.FormResponse;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class FormSubmitContinuation extends o8.c_2 {

  public final FormResponseSync owner;

  public Object result;

  public int suspendFlags;

  public String formName;

  public Map fields;

  public String remoteId;

  public String message;

  public String status;

  public FormResponse response;

  public int index;

  public int size;

  public Iterator iterator;

  public List items;

  public String languageCode;

  public int attempt;

  public Exception error;

  public Form form;

  public int count;

  public FormSubmitContinuation(final FormResponseSync owner, final o8.c_2 completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object o) {
    this.result = o;
    suspendFlags |= Integer.MIN_VALUE;
    // Seven object arguments go in as null and the int argument as 0, so the fields above carry
    // the loop position, attempt count and error across the resume.
    return owner.syncRepeatableSections(null, null, null, null, null, 0, null, this);
  }
}
