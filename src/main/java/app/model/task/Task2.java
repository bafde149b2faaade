/*
 * Plain task holder without Gson annotations: title and description start null and isCompleted
 * starts false until the setters change them; no constructor takes arguments.
 */
package app.model.task;

public final class Task2 {
    private String title;
    private String description;
    private boolean isCompleted;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public boolean isCompleted() {
        return isCompleted;
    }

    public void setCompleted(boolean completed) {
        isCompleted = completed;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
