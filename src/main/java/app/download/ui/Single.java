/*
 * Pairs one DownloadedForm with a response count as a FormTarget, with equals, hashCode and
 * toString all derived from both fields.
 */
package app.download.ui;

import com.elvovik.dimescollect.domain.model.DownloadedForm;

public final class Single implements FormTarget {

    public final DownloadedForm form;
    public final int responseCount;

    public Single(DownloadedForm form, int responseCount) {
        this.form = form;
        this.responseCount = responseCount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Single)) return false;
        // A null form throws NullPointerException here and in hashCode.
        return form.equals(((Single) o).form)
                && responseCount == ((Single) o).responseCount;
    }

    @Override
    public int hashCode() {
        int result = form.hashCode();
        // For example, form hash 10 and count 3 give 31 * 10 + 3 = 313.
        result = 31 * result + Integer.hashCode(responseCount);
        return result;
    }

    @Override
    public String toString() {
        return "Single(form=" + form + ", responseCount=" + responseCount + ")";
    }
}
