/*
 * Starts compressing an image as soon as it is constructed and reports the result through
 * CompressListener. A non-null path is handed to an ImageCompressTask on a new single-thread
 * executor. That task reads the path and the listener through the static accessors and calls
 * createCompressedFilePath to get the output path.
 */
package com.talvaren.android.common_for_app;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImageCompressor {

    private static final float maxHeight = 1280.0f;
    private static final float maxWidth = 1280.0f;
    private CompressListener onCompressListener;
    private Context context;
    private String filePath;

   public interface CompressListener {
        void onCompressed(String filePath);
    }

    public ImageCompressor(Context context, String filePath, CompressListener onCompressListener) {
        this.context = context;
        this.onCompressListener = onCompressListener;
        this.filePath = filePath;
        try {
            if (filePath != null) {
                ExecutorService executorService = Executors.newSingleThreadExecutor();
                executorService.execute(new ImageCompressTask(this));
                // shutdown lets the queued task finish and then ends the executor's thread, so
                // each instance uses one short-lived thread.
                executorService.shutdown();
            } else {
                // A null path is reported back at once, on the calling thread, with null as the
                // result.
                onCompressListener.onCompressed(filePath);
            }
        }catch (Exception e){
            this.onCompressListener.onCompressed(this.filePath);
        }
    }

    /**
     * These static accessors give ImageCompressTask read access to the private fields.
     */
    public static String getFilePath(ImageCompressor imageCompressor) {
        return imageCompressor.filePath;
    }

    public static CompressListener getCompressListener(ImageCompressor imageCompressor) {
        return imageCompressor.onCompressListener;
    }

    public final String createCompressedFilePath() {
        try {

            File mediaStorageDir = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + context.getApplicationContext().getPackageName() + "/Files/Compressed");
            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdirs();
            }
            // Files are named by the current time in milliseconds, so two calls within the same
            // millisecond return the same path.
            String mImageName = "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg";
            String outPath = mediaStorageDir.getAbsolutePath() + "/" + mImageName;
            return outPath;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns an empty string if building the directory or the path throws.
        return "";
    }

}
