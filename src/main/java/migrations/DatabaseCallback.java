/*
 * Optional creation callback whose default body is empty, so overriding is optional.
 */
package migrations;

import androidx.annotation.NonNull;
import androidx.sqlite.db.framework.c_2;

public interface DatabaseCallback {
    default void onCreate(@NonNull c_2 database) {}
}
