/* Stand-in for SQLiteStudio remote (not served): that service lets a desktop SQLiteStudio browse
 * the app's databases over the network. No such server runs here: start does nothing. */
package pl.com.salsoft.sqlitestudioremote;

import android.content.Context;

public class SQLiteStudioService {
    private static final SQLiteStudioService INSTANCE = new SQLiteStudioService();

    public static SQLiteStudioService instance() {
        return INSTANCE;
    }

    public void start(Context context) {
    }
}
