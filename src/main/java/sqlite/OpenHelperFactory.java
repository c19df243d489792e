/*
 * Builds an OpenHelper from an OpenHelperConfiguration; each implementation picks the concrete
 * helper.
 */
package sqlite;

import database.OpenHelperConfiguration;

public interface OpenHelperFactory {
    OpenHelper createOpenHelper(OpenHelperConfiguration configuration);
}
