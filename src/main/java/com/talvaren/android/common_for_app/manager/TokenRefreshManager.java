/*
 * Refreshes the access token through "v2/refresh/" and signs the user out when the refresh fails.
 * refreshToken subscribes a one-shot observer to a PublishSubject and starts the request unless
 * one is already running, so overlapping callers share one request and all get its result.
 * onError2 saves a response that has status true and data through ApplicationData and emits it.
 * Every other outcome, including onComplete and exceptions, emits an empty RefreshTokenResponse.
 * Observers pass a response with data to onTokenRefreshed; otherwise they call onTokenFailed and
 * then expireSession, which runs its logout steps once while the expired flags stay set.
 */
package com.talvaren.android.common_for_app.manager;

import android.content.Intent;

import com.talvaren.android.activity.new_onboarding.signin.SignInActivity;
import com.talvaren.android.response_pojoUtility.api_response_pojo.RefreshTokenResponse;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.talvaren.android.rest_utility.util.SessionAuthenticator;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.subjects.PublishSubject;
import prefs.PrefKeys;
import prefs.PrefsUtil;

public final class TokenRefreshManager implements ApiCallback {

    private final PublishSubject<RefreshTokenResponse> subject;
    /**
     * Set by refreshToken and cleared in onError2 and onComplete. While it is set, refreshToken
     * callers only wait for the running request.
     */
    public static boolean isApiCallRunning = false;

    public interface TokenListener {
        void onTokenRefreshed(RefreshTokenResponse refreshTokenResponse);
        void onTokenFailed();
    }

    public TokenRefreshManager(PublishSubject<RefreshTokenResponse> subject) {
        this.subject = subject;
    }

    private static TokenRefreshManager instance;

    public synchronized static TokenRefreshManager getInstance() {
        if (instance == null) {
            instance = new TokenRefreshManager(PublishSubject.create());
        }
        return instance;
    }

    @Override
    public void onError2(Object object,String apiType) {
        // Cleared first, so a later refreshToken can start a new request even if the handling
        // below fails.
        isApiCallRunning = false;
        try{
            RefreshTokenResponse refreshTokenResponse = (RefreshTokenResponse) object;
            if(refreshTokenResponse!=null){
                // Example: status true with null data, or status false with data, is treated as a
                // failure and emits an empty response.
                if(refreshTokenResponse.getStatus() && refreshTokenResponse.getData()!=null) {
                    ApplicationData.instance.saveTokenResponse(refreshTokenResponse);
                    try {
                        subject.onNext(refreshTokenResponse);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                else{
                    // An empty response has null data, which observers treat as a failed refresh.
                    RefreshTokenResponse refreshTokenResponse1 = new RefreshTokenResponse();
                    try {
                        subject.onNext(refreshTokenResponse1);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
            else{
                RefreshTokenResponse refreshTokenResponse1 = new RefreshTokenResponse();
                try {
                    subject.onNext(refreshTokenResponse1);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            // A cast failure or any other exception still releases waiting observers, with a
            // failure value.
            RefreshTokenResponse refreshTokenResponse1 = new RefreshTokenResponse();
            try {
                subject.onNext(refreshTokenResponse1);
            }catch (Exception e1){
                e1.printStackTrace();
            }
        }
    }

    @Override
    public void onComplete(String message,final String apiType) {
        try{
            isApiCallRunning = false;
            RefreshTokenResponse refreshTokenResponse = new RefreshTokenResponse();
            // A request that ends without a response counts as a failure, so observers sign the
            // user out.
            subject.onNext(refreshTokenResponse);
        }catch (Exception e){
            e.printStackTrace();
            RefreshTokenResponse refreshTokenResponse = new RefreshTokenResponse();
            try {
                subject.onNext(refreshTokenResponse);
            }catch (Exception e1){
                e1.printStackTrace();
            }
        }
    }

    public void refreshToken(final TokenListener onTokenListener) {
        try{
        subject.hide().subscribe(new Observer<RefreshTokenResponse>() {
            private Disposable disposable;

            public void onNext(RefreshTokenResponse refreshTokenResponse) {
                // disposable is assigned in onSubscribe during subscribe. Disposing first makes
                // this observer answer only once.
                if (disposable != null) {
                    disposable.dispose();
                }
                try{
                    if(refreshTokenResponse!=null){
                        if(refreshTokenResponse.getData()!=null) {
                            onTokenListener.onTokenRefreshed(refreshTokenResponse);
                        }
                        else{
                            // onTokenFailed runs before expireSession, so the listener learns of
                            // the failure before the sign-in screen starts.
                            onTokenListener.onTokenFailed();
                            expireSession();
                        }
                    }
                    else{
                        onTokenListener.onTokenFailed();
                        expireSession();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            public void onComplete() {}

            public void onError(Throwable throwable) {}

            public void onSubscribe(Disposable disposable) {
                this.disposable = disposable;
            }
        });

        // The observer is subscribed before this check, so a caller arriving while a request runs
        // is answered by that request's response.
        if(!isApiCallRunning){

            isApiCallRunning = true;

            RestRepository restRepository = RestRepository.getInstance();
            restRepository.executeRequest("v2/refresh/", this,
                    restRepository.apiInterface.refreshToken(
                            ApplicationData.instance.getRefreshToken()));
        }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void expireSession() {
        try {
            // Both flags must be clear, so several observers failing at once trigger only one
            // logout.
            if (!SessionAuthenticator.isSessionExpired && !ApplicationData.instance.isSessionExpired()) {
                SessionAuthenticator.isSessionExpired = true;
                // The expired state is recorded both in SessionAuthenticator and in preferences.
                PrefsUtil.putPref(ApplicationData.instance, Boolean.TRUE, PrefKeys.IS_SESSION_EXPIRED);
                PrefsUtil.clearSession(ApplicationData.instance.getApplicationContext());
                // Resets the in-flight flags of the other managers so they can request again
                // later. InstrumentHeldManager's flag is not reset here.
                UserConfigManager.isApiCallRunning = false;
                CardRateManager.isApiCallRunning = false;
                InstrumentQuantityManager.isApiCallRunning = false;
                KycComponentManager.isApiCallRunning = false;
                // FLAG_ACTIVITY_NEW_TASK is required to start an Activity from the application
                // context, and FLAG_ACTIVITY_CLEAR_TASK drops the existing back stack.
                ApplicationData.instance.getApplicationContext()
                        .startActivity(new Intent(ApplicationData.instance.getApplicationContext(), SignInActivity.class)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                .putExtra("fromScreen", "signIn"));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
