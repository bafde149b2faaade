package app.pojo.toppicks;

import ri.c_2;

/**
 * Only description is exposed; mnemonic has no getter.
 */
public final class TagInfo {

    @c_2("Description")
    private String description;
    @c_2("Mnemonic")
    private String mnemonic;

    public String getDescription() {
        return description;
    }
}
