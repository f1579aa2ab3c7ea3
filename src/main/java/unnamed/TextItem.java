/*
 * Wraps a string that serves as its tag and ignores any SQLite program passed to it.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteProgram;

public final class TextItem implements ResultListener2 {
    public final String text;

    public TextItem(String text) {
        this.text = text;
    }

    @Override
    public String getTag() {
        return text;
    }

    /**
     * The program argument is ignored and nothing is bound.
     */
    @Override
    public void setListener(SupportSQLiteProgram listener) {}
}
