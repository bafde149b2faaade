/*
 * A question made of an id and a list of Choice options.
 */
package app.question;

import java.util.ArrayList;
import java.util.List;

public final class Question {
    private String id;
    private List<Choice> options;

    public void setId(String id) {
        this.id = id;
    }

    /**
     * setOptions and setChoices both replace the same options field, so whichever runs last wins;
     * setOptions takes only an ArrayList, setChoices any List.
     */
    public void setOptions(ArrayList<Choice> choices) {
        this.options = choices;
    }

    public void setChoices(List<Choice> value) {
        this.options = value;
    }
}
