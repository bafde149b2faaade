package app.callback4;

public interface IntListener {
    /**
     * All three methods must be implemented; only the last carries two ints.
     */
    void onChange(int type);

    void onSecondaryChange(int type);

    void onIntPairChange(int first, int second);
}
