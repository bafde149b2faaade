/*
 * Holds the question list; setQuestions takes an ArrayList while getQuestions returns it as a
 * List, and it is null until set.
 */
package app.question;

import java.util.ArrayList;
import java.util.List;

public final class QuestionSet {
    private List<Question> questions;

    public List<Question> getQuestions() {
        return questions;
    }

    public void setQuestions(ArrayList<Question> questions) {
        this.questions = questions;
    }
}
