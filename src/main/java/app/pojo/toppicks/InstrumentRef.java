package app.pojo.toppicks;

import ri.c_2;

/**
 * Holds only the appreciate_id value and has no accessors.
 */
public final class InstrumentRef {

    @c_2("appreciate_id")
    private String appreciateId;

}
