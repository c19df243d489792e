/*
 * Pairs a list of form ids with a response count as a FormTarget, with equals, hashCode and
 * toString all derived from both fields.
 */
package app.download.ui;

import java.util.List;

public final class Batch implements FormTarget {

    public final List formIds;
    public final int responseCount;

    public Batch(List formIds, int responseCount) {
        this.formIds = formIds;
        this.responseCount = responseCount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Batch)) return false;
        // The order of ids matters, because List equality compares element by element.
        return formIds.equals(((Batch) o).formIds)
                && responseCount == ((Batch) o).responseCount;
    }

    @Override
    public int hashCode() {
        int result = formIds.hashCode();
        // For example, list hash 1 and count 2 give 31 * 1 + 2 = 33.
        result = 31 * result + Integer.hashCode(responseCount);
        return result;
    }

    @Override
    public String toString() {
        return "Batch(formIds=" + formIds + ", responseCount=" + responseCount + ")";
    }
}
