/*
 * Pairs a mnemonic with its description, mapped from capitalised JSON keys, and exposes no
 * getters.
 */
package instrument;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class MnemonicInfo implements Serializable {

    @SerializedName("Description")
    private String description;

    @SerializedName("Mnemonic")
    private String mnemonic;
}
