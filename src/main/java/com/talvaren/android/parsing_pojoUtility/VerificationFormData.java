/*
 * Builds the text and file parts of a multipart form. Each setter turns its argument into an
 * OkHttp RequestBody with media type text/plain, and the getters return those bodies along with
 * the single file part. A getter returns null for any part whose setter was not called, so every
 * needed setter must run before the parts are read.
 */
package com.talvaren.android.parsing_pojoUtility;

import com.google.gson.annotations.SerializedName;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class VerificationFormData {

    @SerializedName("password")
    private RequestBody password;

    @SerializedName("request_id")
    private RequestBody requestId;

    @SerializedName("calling_sequence")
    private RequestBody callingSequence;

    @SerializedName("component_id")
    private RequestBody componentId;

    @SerializedName("question")
    private RequestBody question;

    @SerializedName("answer")
    private RequestBody answer;

    /**
     * Already a multipart part, so unlike the other fields it is stored as given, with no
     * conversion.
     */
    private MultipartBody.Part front;

    public RequestBody getPassword() {
        return password;
    }

    public RequestBody getRequestId() {
        return requestId;
    }

    public RequestBody getQuestion() {
        return question;
    }

    public RequestBody getAnswer() {
        return answer;
    }

    public void setPassword(String s) {
        password = RequestBody.create(s, MediaType.parse("text/plain"));
    }

    public void setRequestId(String requestId) {
        this.requestId = RequestBody.create(requestId, MediaType.parse("text/plain"));
    }

    /**
     * Converts the number to its decimal text first, so 3 is sent as the body "3".
     */
    public void setCallingSequence(int callingSequence) {
        String call_Sequence = String.valueOf(callingSequence);
        this.callingSequence = RequestBody.create(call_Sequence, MediaType.parse("text/plain"));
    }

    /**
     * Always writes the same fixed identifier literal; no caller value is used.
     */
    public void setDefaultComponentId(){
        this.componentId = RequestBody.create("c2af2651-2ffc-4144-a5ee-cd8d3b9b7153", MediaType.parse("text/plain"));
    }

    public void setFront(MultipartBody.Part front) {
        this.front = front;
    }

    public void setQuestion(String question) {
        this.question = RequestBody.create(question, MediaType.parse("text/plain"));
    }

    public void setAnswer(String answer) {
        this.answer = RequestBody.create(answer, MediaType.parse("text/plain"));
    }

    public RequestBody getCallingSequence() {
        return callingSequence;
    }

    public RequestBody getComponentId() {
        return componentId;
    }

    public MultipartBody.Part getFront() {
        return front;
    }
}
