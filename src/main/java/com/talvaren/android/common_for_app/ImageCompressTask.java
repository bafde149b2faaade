/*
 * Runs in the background to shrink the image at the compressor's path into a JPEG no larger than
 * 1280 pixels on either side. It reads the image size without decoding pixels, then picks a target
 * size and a subsampling factor. Next it decodes a reduced bitmap, draws it scaled into a bitmap
 * of the target size, rotates that by the EXIF orientation, and writes it at quality 80 to a new
 * path from the compressor. The path, or an empty string if the outer steps fail, is posted to the
 * compressor's listener on the main thread.
 */
package com.talvaren.android.common_for_app;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;

import java.io.FileOutputStream;

public final class ImageCompressTask implements Runnable {
    
    final ImageCompressor imageCompressor;

    public ImageCompressTask(ImageCompressor imageCompressor) {
        this.imageCompressor = imageCompressor;
    }

    @Override
    public final void run() {
        final String imgPath = ImageCompressor.getFilePath(imageCompressor);
        String outPath;

        try {

            BitmapFactory.Options options = new BitmapFactory.Options();
            // This pass only fills options.outWidth and options.outHeight and returns no bitmap,
            // so bmp stays null until the real decode.
            options.inJustDecodeBounds = true;
            Bitmap bmp = BitmapFactory.decodeFile(imgPath, options);

            int actualHeight = options.outHeight;
            int actualWidth = options.outWidth;
            float imgRatio = (float) actualWidth / (float) actualHeight;

            // fit the image into 1280 x 1280, keeping its aspect ratio
            if (actualHeight > 1280.0f || actualWidth > 1280.0f) {
                if (imgRatio < 1) {
                    // Example: a 3000x4000 image has ratio 0.75, so the width becomes
                    // (int)(1280/4000*3000) = 960 and the height becomes 1280.
                    actualWidth = (int) (1280.0f / actualHeight * actualWidth);
                    actualHeight = 1280;
                } else if (imgRatio > 1) {
                    actualHeight = (int) (1280.0f / actualWidth * actualHeight);
                    actualWidth = 1280;
                } else {
                    actualHeight = 1280;
                    actualWidth = 1280;
                }
            }
            int inSampleSize = 1;
            // The factor is the smaller of the two rounded ratios. For 4000x3000 scaled to
            // 1280x960, both ratios round to 3.
            if (options.outHeight > actualHeight || options.outWidth > actualWidth) {
                try {
                    final int heightRatio = Math.round((float) options.outHeight / (float) actualHeight);
                    final int widthRatio = Math.round((float) options.outWidth / (float) actualWidth);
                    inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            float totalPixels = options.outWidth * options.outHeight;

            float totalReqPixelsCap = actualWidth * actualHeight * 2;
            // Raises the factor until the decoded pixel count is no more than twice the target.
            // For 4000x3000 at factor 3 that is 1,333,333 against a limit of 2,457,600, so the
            // factor stays at 3.
            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                inSampleSize++;
            }
            options.inSampleSize = inSampleSize;
            options.inJustDecodeBounds = false;
            options.inDither = false;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inTempStorage = new byte[16 * 1024];
            try {
                bmp = BitmapFactory.decodeFile(imgPath, options);

            } catch (Exception exception) {
                exception.printStackTrace();
            }
            Bitmap scaledBitmap = null;
            try {
                scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.RGB_565);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // After the full decode, options.outWidth and options.outHeight hold the size of the
            // decoded bitmap. These ratios therefore scale that bitmap, not the original image,
            // onto the target.
            float ratioX = actualWidth / (float) options.outWidth;
            float ratioY = actualHeight / (float) options.outHeight;
            float middleX = actualWidth / 2.0f;
            float middleY = actualHeight / 2.0f;
            Matrix scaleMatrix = new Matrix();
            // Scaling around the centre, together with drawing the bitmap centred on that same
            // point, makes the scaled image fill the target bitmap.
            scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);
            Canvas canvas = new Canvas(scaledBitmap);
            canvas.setMatrix(scaleMatrix);
            canvas.drawBitmap(bmp, middleX - bmp.getWidth() / 2, middleY - bmp.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));

            bmp.recycle();
            try {
                ExifInterface exif = new ExifInterface(imgPath);
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
                Matrix matrix = new Matrix();
                // EXIF orientations 6, 3 and 8 map to rotations of 90, 180 and 270 degrees. Any
                // other value leaves the identity matrix, so the image is not rotated.
                if (orientation == 6) {
                    matrix.postRotate(90);
                } else if (orientation == 3) {
                    matrix.postRotate(180);
                } else if (orientation == 8) {
                    matrix.postRotate(270);
                }
                scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            outPath = imageCompressor.createCompressedFilePath();
            try {
                FileOutputStream out = new FileOutputStream(outPath);
                try {
                    scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                } finally {
                    out.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            outPath = "";
        }
        final String compressedPath = outPath;
        Handler handler = new Handler(Looper.getMainLooper());
        // The listener is called on the main looper, whichever thread ran this task.
        handler.post(new Runnable() {
            @Override
            public final void run() {

                ImageCompressor.getCompressListener(imageCompressor).onCompressed(compressedPath);
            }
        });
    }

}
