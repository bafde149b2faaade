/*
 * Holds a key for AES-CMAC, refusing construction with a GeneralSecurityException when FipsSupport
 * reports the non-FIPS algorithm level as incompatible.
 */
package app.crypto.cmac;

import com.google.crypto.tink.mac.e_2;

import fips.FipsSupport;

import java.security.GeneralSecurityException;

public final class AesCmacMac implements e_2 {

    private final com.google.crypto.tink.mac.a_2 key;
    private static final FipsSupport.FipsLevel FIPS = FipsSupport.FipsLevel.ALGORITHM_NOT_FIPS;


    public AesCmacMac(com.google.crypto.tink.mac.a_2 key) throws GeneralSecurityException {
        // The check runs before the key is stored, so no instance exists if this throws.
        if (!FIPS.isCompatible()) {
            throw new GeneralSecurityException("Can not use AES-CMAC in FIPS-mode.");
        }
        this.key = key;
    }


}
