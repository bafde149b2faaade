package com.talvaren.android;

import dalvik.system.DexFile;

import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The phone's DexFile under Robolectric, which runs no dex code: the app's code path is the resource apk, which
 * holds no classes.dex, and opening it fails with an IOException as it does on a phone (Robolectric's own DexFile
 * would open it and then fail on reading its entries).
 */
@Implements(DexFile.class)
public class PhoneDexFile {
    @Implementation
    protected void __constructor__(String fileName) throws IOException {
        throw new IOException("No original dex files found for dex location " + fileName);
    }
}
