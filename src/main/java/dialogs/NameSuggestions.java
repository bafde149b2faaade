package dialogs;

import java.util.ArrayList;

/**
 * Shorter forms of a name that is too long for the bank's 20-character limit, made by turning
 * words into initials: first the middle words, then every word but the last, then every word but
 * the first. Only forms that fit the limit are offered, each once. "Ramesh Kumar Venkata Sharma"
 * gives "Ramesh K V Sharma", "R K V Sharma" and "Ramesh K V S".
 */
public final class NameSuggestions {

    private static final int MAX_LENGTH = 20;

    private NameSuggestions() {
    }

    public static ArrayList<String> getSuggestions(String name) {
        ArrayList<String> suggestions = new ArrayList<>();
        if (name == null) {
            return suggestions;
        }
        String[] words = name.trim().split("\\s+");
        if (words.length < 2) {
            return suggestions;
        }
        int last = words.length - 1;
        addIfFits(suggestions, join(words, 1, last), name);
        addIfFits(suggestions, join(words, 0, last), name);
        addIfFits(suggestions, join(words, 1, last + 1), name);
        return suggestions;
    }

    /** The words, with those from index 'from' up to but not including 'to' cut to their initial. */
    private static String join(String[] words, int from, int to) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < words.length; i++) {
            if (i > 0) {
                builder.append(' ');
            }
            builder.append(i >= from && i < to ? words[i].substring(0, 1) : words[i]);
        }
        return builder.toString();
    }

    private static void addIfFits(ArrayList<String> suggestions, String candidate, String name) {
        if (candidate.length() <= MAX_LENGTH && !candidate.equals(name.trim()) && !suggestions.contains(candidate)) {
            suggestions.add(candidate);
        }
    }
}
