/*
 * Holds one of two actions, chosen by mode, which each constructor sets. Mode 0 replaces the
 * selected id set with the result of N or P applied to the response's id, and only when
 * isSelecting is false. Mode 1 looks up a query for the data source's key and runs select or
 * deselect on the holder's dao, depending on isSelecting.
 */
package app.ui.formresponses;

import androidx.room.s0_2;

import com.elvovik.dimescollect.domain.model.FormResponse;

import app.data.DataSource;
import app.data.DataSourceConfig;
import app.data.DataSourceHolder;
import app.state.QueryParameter;

import app.ui.action.f1_2;

import i8.f0_2;

import java.util.List;
import java.util.Set;

/**
 * Mode 0 toggles a response's id in the selected set when not already selecting;
 * mode 1 runs one of two data source queries and returns the rows as a list.
 */
public final class ResponseSelectAction implements x8.a_2 {
    /**
     * 0 from the selection constructor and 1 from the data source constructor; any value other
     * than 0 takes the default branch.
     */
    public final int mode;
    /**
     * A FormResponse in mode 0 and a DataSource otherwise; each constructor pairs source and state
     * with the matching mode, so the casts in invoke hold.
     */
    public final Object source;
    public final boolean isSelecting;
    public final Object state;

    public ResponseSelectAction(boolean isSelecting, FormResponse response, f1_2 selectedIds) {
        this.mode = 0;
        this.isSelecting = isSelecting;
        this.source = response;
        this.state = selectedIds;
    }

    @Override
    public final Object invoke() {
        List list;
        switch (this.mode) {
            case 0:
                if (!this.isSelecting) {
                    f1_2 stateFlow = (f1_2) state;
                    Set set = (Set) stateFlow.getValue();
                    FormResponse formResponse = (FormResponse) source;
                    String id = formResponse.getId();
                    // Example: with the set {a, b} and id b, N is applied; with id c, P is
                    // applied.
                    if (set.contains(id)) {
                        set = j8.i0_2.N(set, id);
                    } else {
                        set = j8.i0_2.P(set, id);
                    }
                    stateFlow.setValue(set);
                }
                return f0_2.a;
            default:
                DataSource dataSource = (DataSource) source;
                QueryParameter queryParameter = (QueryParameter) state;
                DataSourceConfig config = dataSource.config;
                s0_2 query = dataSource.query(config.key);
                // When no query exists for config.key, j8.w_2.f is returned instead of null.
                if (query != null) {
                    DataSourceHolder holder = config.holder;
                    if (this.isSelecting) {
                        list = j8.p.c1(holder.dao.select(query, queryParameter));
                    } else {
                        list = j8.p.c1(holder.dao.deselect(query, queryParameter));
                    }
                } else {
                    list = null;
                }
                return list == null ? j8.w_2.f : list;
        }
    }

    public ResponseSelectAction(DataSource dataSource, boolean isSelecting, QueryParameter queryParameter) {
        this.mode = 1;
        this.source = dataSource;
        this.isSelecting = isSelecting;
        this.state = queryParameter;
    }
}
