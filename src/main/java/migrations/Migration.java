/*
 * Abstract step tied to a fixed start and end version pair; subclasses implement migrate to act on
 * the supplied handle.
 */
package migrations;

import androidx.annotation.NonNull;
import androidx.sqlite.db.framework.c_2;

public abstract class Migration {
    public final int startVersion;
    public final int endVersion;

    public Migration(int startVersion, int endVersion) {
        this.startVersion = startVersion;
        this.endVersion = endVersion;
    }
    public abstract void migrate(@NonNull c_2 database);
}
