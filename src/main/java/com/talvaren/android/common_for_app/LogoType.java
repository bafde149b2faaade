/*
 * Pairs a type string with an int logo, both set at construction; only the type can be read back.
 */
package com.talvaren.android.common_for_app;

public final class LogoType
{
    private String type;
    private int logo;
    
    public LogoType(final String type, final int logo) {
        this.type = type;
        this.logo = logo;
    }
    
    public final String getType() {
        return this.type;
    }
}
