/*
 * Builds and sends document uploads for identity checks. Images read from file paths are
 * re-encoded as JPEG and turned into Base64 text. buildUploadJson and buildUploadJsonFromActivity
 * put that text in a DocumentUpload that Gson turns into a JsonObject. uploadDocument and
 * uploadSignature instead send multipart file parts with text/plain form fields to the
 * "v2/upload/" request, and submitRequest posts a JSON body that is already built. Each sending
 * method makes the loader visible before the request starts.
 */
package com.talvaren.android.common_for_app;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;

import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.model.kyc.DocumentUpload;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class ImageUploadUtils {

    /**
     * The file is read as a bitmap through the content resolver; if that throws an IOException or
     * yields no bitmap, null is returned instead of a string.
     */
    public static String encodeImageToBase64(Context context, String path) {
        Bitmap bitmap = null;
        try {
            ContentResolver resolver = context.getContentResolver();
            Uri uri = Uri.fromFile(new File(path));
            bitmap = MediaStore.Images.Media.getBitmap(resolver, uri);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        // 100 is the top of the 0 to 100 quality range of Bitmap.compress, so the JPEG is written
        // with the least loss and the largest size.
        byte quality = 100;

        bitmap.compress(format, quality, baos);
        return Base64.encodeToString(baos.toByteArray(), 0);
    }

    /**
     * The four strings become text/plain form parts next to the two file parts; any exception
     * while building them or starting the request is printed and not rethrown, so the caller gets
     * no error back from this method.
     */
    public static void uploadDocument(ApiCallback callback, FrameLayout loader, RestRepository repository, String docName, String docValue, String fileRefId, String uploadType, MultipartBody.Part firstPart, MultipartBody.Part secondPart) {
        try {
            MediaType textType = MediaType.Companion.parse("text/plain");
            RequestBody doc_name = RequestBody.Companion.create(docName, textType);
            RequestBody doc_value = RequestBody.Companion.create(docValue, MediaType.Companion.parse("text/plain"));
            RequestBody file_ref_id = RequestBody.Companion.create(fileRefId, MediaType.Companion.parse("text/plain"));
            RequestBody upload_type = RequestBody.Companion.create(uploadType, MediaType.Companion.parse("text/plain"));
            // The loader is shown only after every form part is built, so a failure while building
            // them leaves it hidden.
            loader.setVisibility(View.VISIBLE);
            String requestId = "v2/upload/";
            repository.executeRequest(requestId, callback, repository.apiInterfaceOnBoarding60Secs.uploadDocuments(ApplicationData.instance.getAccessToken(), doc_name, doc_value, file_ref_id, firstPart, secondPart, upload_type));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a single file part with fixed form values: the name "Signature_upload", and
     * "signature" as both the file reference id and the upload type; the second file slot is
     * passed as null.
     */
    public static void uploadSignature(ApiCallback callback, FrameLayout loader, RestRepository repository, String docValue, MultipartBody.Part part) {
        try {
            MediaType textType = MediaType.Companion.parse("text/plain");
            RequestBody doc_name = RequestBody.Companion.create("Signature_upload", textType);
            RequestBody doc_value = RequestBody.Companion.create(docValue, MediaType.Companion.parse("text/plain"));
            RequestBody file_ref_id = RequestBody.Companion.create("signature", MediaType.Companion.parse("text/plain"));
            RequestBody upload_type = RequestBody.Companion.create("signature", MediaType.Companion.parse("text/plain"));
            loader.setVisibility(View.VISIBLE);
            String requestId = "v2/upload/";
            repository.executeRequest(requestId, callback, repository.apiInterfaceOnBoarding60Secs.uploadDocuments(ApplicationData.instance.getAccessToken(), doc_name, doc_value, file_ref_id, part, null, upload_type));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the two upload methods, this catches no exceptions, so a failure while submitting
     * reaches the caller.
     */
    public static void submitRequest(ApiCallback callback, FrameLayout loader, RestRepository repository, JsonObject body) {
        loader.setVisibility(View.VISIBLE);
        repository.submitYesBankKyc(callback, body);
    }

    /**
     * The backPath variable is reused to hold the back image's Base64 text, so a null path leaves
     * the back image null; a front image that cannot be read is likewise stored as null.
     */
    public static JsonObject buildUploadJson(Context context, String screenType, String frontPath, String backPath, String componentId, String document, Double latitude, Double longitude, boolean retry) {
        String frontImage = encodeImageToBase64(context, frontPath);
        if (backPath != null) {
            backPath = encodeImageToBase64(context, backPath);
        }
        DocumentUpload upload = new DocumentUpload();
        upload.setScreenType(screenType);
        upload.setFrontImage(frontImage);
        upload.setBackImage(backPath);
        upload.setComponentId(componentId);
        upload.setDocument(document);
        upload.setRetry(retry);
        // Each coordinate is stored as text only when present, e.g. 12.5 becomes "12.5".
        if (latitude != null) {
            upload.setLatitude(String.valueOf(latitude));
        }
        if (longitude != null) {
            upload.setLongitude(String.valueOf(longitude));
        }
        String customerIp = androidx.datastore.preferences.b_2.getDeviceIpAddress();
        // The device IP is added only when the string is not empty.
        if (!customerIp.isEmpty()) {
            upload.setCustomerIp(customerIp);
        }
        // With its default settings Gson leaves out null fields, so missing coordinates, IP or
        // images do not appear as keys in the JSON.
        return (JsonObject) (new Gson()).toJsonTree(upload);
    }

    /**
     * Builds the same JSON as buildUploadJson but with no location, IP or retry. The component id
     * is looked up with DashboardNavigator.getConfigValue(componentKey), and any exception goes to
     * the helper whose JSON result is returned instead.
     */
    public static JsonObject buildUploadJsonFromActivity(BaseActivity activity, String screenType, String frontPath, String backPath, String componentKey, String document) {
        try {
            String frontImage = encodeImageToBase64(activity, frontPath);
            if (backPath != null) {
                backPath = encodeImageToBase64(activity, backPath);
            }

            DocumentUpload upload = new DocumentUpload();
            upload.setScreenType(screenType);
            upload.setFrontImage(frontImage);
            upload.setBackImage(backPath);
            upload.setComponentId(DashboardNavigator.getConfigValue(componentKey));
            upload.setDocument(document);
            return (JsonObject) (new Gson()).toJsonTree(upload);
        } catch (Exception e) {
            return androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
    }
}
