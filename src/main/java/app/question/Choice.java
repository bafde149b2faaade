/*
 * Holds an option id set by the caller; there is no getter and no Gson mapping annotation.
 */
package app.question;

public final class Choice {
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
