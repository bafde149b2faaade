package app.listener;

/**
 * Receives the index of the row picked in a selection sheet.
 */
public interface IssueSelectionListener {
    void onItemSelected(int position);
}
