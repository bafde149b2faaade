/*
 * Declares one method through which an implementer hands out its Task, marked non-null.
 */
package app.tasks2;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

public interface TaskProvider {
    @NonNull
    Task getTask();
}
