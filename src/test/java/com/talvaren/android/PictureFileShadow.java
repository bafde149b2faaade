package com.talvaren.android;

import android.content.ContentResolver;
import android.graphics.ImageDecoder;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host decodes a picture that a view shows from a file or content URI (ImageView.setImageURI) the way a phone
 * does: Robolectric's decoder opens such sources through a file descriptor it can't read, so the picture's bytes are
 * read through the ContentResolver and decoded from memory instead. Registered for every run in robolectric.properties.
 */
@Implements(className = "android.graphics.ImageDecoder$ContentResolverSource", isInAndroidSdk = false)
public class PictureFileShadow {
    @RealObject
    private Object source;

    @Implementation
    protected ImageDecoder createImageDecoder(boolean preferAnimation) throws IOException {
        ContentResolver resolver = ReflectionHelpers.getField(source, "mResolver");
        Uri uri = ReflectionHelpers.getField(source, "mUri");
        byte[] bytes;
        try (InputStream in = resolver.openInputStream(uri)) {
            if (in == null) {
                throw new IOException("No picture at " + uri);
            }
            bytes = in.readAllBytes();
        }
        Object memory = ImageDecoder.createSource(ByteBuffer.wrap(bytes));
        return ReflectionHelpers.callInstanceMethod(memory, "createImageDecoder",
                ReflectionHelpers.ClassParameter.from(boolean.class, preferAnimation));
    }
}
