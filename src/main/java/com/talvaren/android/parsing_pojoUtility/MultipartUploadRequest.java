/*
 * The object only collects parts: callers fill it with the setters and later read each part back
 * through its getter to build the upload call. The string, date and number inputs all pass through
 * text(), while the two image parts are stored exactly as the caller built them.
 */
package com.talvaren.android.parsing_pojoUtility;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Multipart form parts for the KYC document update call (v1/update_kyc_document/). Like
 * VerificationFormData, each string setter wraps its value as a text/plain RequestBody, so the
 * getters return bodies, not strings. A part never set stays null and is left out of the request.
 */
public final class MultipartUploadRequest {

    /**
     * Each field starts null, and every later setter call replaces the earlier body with a freshly
     * created one.
     */
    private RequestBody callingSequence;
    private RequestBody secretQuestion;
    private RequestBody answer;
    private RequestBody requestId;
    private RequestBody dob;
    private RequestBody document;
    private RequestBody documentNumber;
    private RequestBody screenType;
    private RequestBody componentId;
    private RequestBody componentName;
    private RequestBody newDocument;
    /**
     * These two hold ready-made file parts, so their form name and file name come from whoever
     * built them, not from this class.
     */
    private MultipartBody.Part front;
    private MultipartBody.Part back;

    /**
     * Every text part is made here. OkHttp's String overload encodes the value as UTF-8 when the
     * media type names no charset, as text/plain does not.
     */
    private static RequestBody text(String value) {
        return RequestBody.create(value, MediaType.parse("text/plain"));
    }

    /**
     * The number is sent as decimal text. For example, 3 becomes the body "3".
     */
    public void setCallingSequence(int callingSequence) {
        this.callingSequence = text(String.valueOf(callingSequence));
    }

    public void setSecretQuestion(String secretQuestion) {
        this.secretQuestion = text(secretQuestion);
    }

    public void setAnswer(String answer) {
        this.answer = text(answer);
    }

    public void setRequestId(String requestId) {
        this.requestId = text(requestId);
    }

    public void setDob(String dob) {
        this.dob = text(dob);
    }

    public void setDocument(String document) {
        this.document = text(document);
    }

    public void setDocumentNumber(String documentNumber) {
        this.documentNumber = text(documentNumber);
    }

    public void setScreenType(String screenType) {
        this.screenType = text(screenType);
    }

    public void setComponentId(String componentId) {
        this.componentId = text(componentId);
    }

    public void setComponentName(String componentName) {
        this.componentName = text(componentName);
    }

    public void setNewDocument(String newDocument) {
        this.newDocument = text(newDocument);
    }

    /**
     * The part is kept as given, with no wrapping, unlike the string setters.
     */
    public void setFront(MultipartBody.Part front) {
        this.front = front;
    }

    public void setBack(MultipartBody.Part back) {
        this.back = back;
    }

    public RequestBody getCallingSequence() {
        return callingSequence;
    }

    public RequestBody getSecretQuestion() {
        return secretQuestion;
    }

    public RequestBody getAnswer() {
        return answer;
    }

    public RequestBody getRequestId() {
        return requestId;
    }

    public RequestBody getDob() {
        return dob;
    }

    public RequestBody getDocument() {
        return document;
    }

    public RequestBody getDocumentNumber() {
        return documentNumber;
    }

    public RequestBody getScreenType() {
        return screenType;
    }

    public RequestBody getComponentId() {
        return componentId;
    }

    public RequestBody getComponentName() {
        return componentName;
    }

    public RequestBody getNewDocument() {
        return newDocument;
    }

    public MultipartBody.Part getFront() {
        return front;
    }

    public MultipartBody.Part getBack() {
        return back;
    }
}
