/*
 * Declares an interface with no methods, usable only as a type tag.
 */
package com.talvaren.android.common_for_app;

public interface PlainMarkerInterface {
}
