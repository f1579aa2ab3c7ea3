package unnamed;

import androidx.sqlite.db.SupportSQLiteProgram;

/**
 * Exposes a tag and takes a SupportSQLiteProgram as its listener.
 */
public interface ResultListener2 {

    String getTag();

    void setListener(final SupportSQLiteProgram listener);
}
