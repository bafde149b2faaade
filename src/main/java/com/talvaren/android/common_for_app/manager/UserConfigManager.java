/*
 * Loads the user configuration and delivers it to one-shot listeners through a shared
 * PublishSubject. loadUserConfig replays the config cached in ApplicationData or starts one
 * request, guarded by the static isApiCallRunning flag. checkUserConfigAndTerms always asks the
 * server again and, on success, reopens the terms screen. fetchUserConfigSilently refreshes the
 * cache without notifying anyone. Both REST callbacks feed the subject: a response with data is
 * cached and pushed, while a string result is logged to Crashlytics and pushed wrapped in a new
 * ApiResponse.
 */
package com.talvaren.android.common_for_app.manager;

import android.content.Intent;

import app.model.ApiResponse;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.UpdateTermsNConditionsActivity;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.talvaren.android.rest_utility.util.ApiUrls;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

public final class UserConfigManager implements ApiCallback {

    private static UserConfigManager instance;
    private final PublishSubject<ApiResponse> subject;
    /**
     * Static; set only by fetchUserConfigSilently and cleared by onError2 once it has cached a
     * response without pushing it.
     */
    private static boolean isWithOutCallback = false;
    /**
     * Set only by loadUserConfig. checkUserConfigAndTerms reads it but never sets it, so a load
     * made while a check's request is in flight sends a request of its own.
     */
    public static boolean isApiCallRunning = false;

    public UserConfigManager(PublishSubject<ApiResponse> subject) {
        this.subject = subject;
    }

    public static synchronized UserConfigManager getInstance() {
        if (instance == null) {
            instance = new UserConfigManager(PublishSubject.create());
        }
        return instance;
    }

    @Override
    public void onError2(Object object, String message) {
        isApiCallRunning = false;
        try {
            ApiResponse response = (ApiResponse) object;
            if (response != null && response.getData() != null) {
                ApplicationData.instance.setUserConfigResponse(response);
                // After a silent fetch this response only refreshes the cache, and the flag is
                // cleared so the following response is pushed again.
                if (!isWithOutCallback) {
                    subject.onNext(response);
                } else {
                    isWithOutCallback=false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface UserConfigListener {
        void onUserConfigLoaded(ApiResponse response);

        void onUserConfigError();
    }

    // Method to load the user config with callback listener
    public void loadUserConfig(UserConfigListener onUserConfigListener) {
        try {
            subject.hide().subscribe(new io.reactivex.Observer() {
                Disposable subscription;

                @Override
                public void onSubscribe(Disposable d) {
                    // One answer for each load, as for a check: a screen gone since (the passcode screen that
                    // opened the home) is not called again by the loads of the screens after it.
                    subscription = d;
                }

                @Override
                public void onNext(Object o) {
                    // No null check is needed because RxJava always calls onSubscribe before
                    // onNext. Disposing first keeps the observer one-shot even if the listener
                    // throws.
                    subscription.dispose();
                    ApiResponse response = (ApiResponse) o;
                    try {
                        if (response != null && response.getData() != null) {
                            onUserConfigListener.onUserConfigLoaded(response);
                        } else {
                            // This branch covers a null response or one whose getData is null; the
                            // Crashlytics tag tells it apart from the two other recorded cases.
                            FirebaseCrashlytics.getInstance().recordException(new Exception("user_config_manager_error 1"));
                            onUserConfigListener.onUserConfigError();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {
                    // Called when the subscription completes
                }
            });

            // Check if data is already available and fetch if not
            if (ApplicationData.instance.getUserConfigResponse() != null &&
                    ApplicationData.instance.getUserConfigResponse().getData() != null) {
                ApiResponse response = ApplicationData.instance.getUserConfigResponse();
                // Reaches every observer still subscribed, including ones added by
                // checkUserConfigAndTerms that are waiting on a request.
                subject.onNext(response);  // Trigger onNext with available data
            } else if (ApplicationData.instance.getAccessToken() != null && !ApplicationData.instance.getAccessToken().isEmpty() && !isApiCallRunning) {
                // The flag is claimed before the request is sent; onError2 or onComplete clears
                // it.
                isApiCallRunning = true;
                RestRepository.getInstance().getByUrl(ApiUrls.getUserConfigPath(), this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(String response, String apiType) {
        try {
            FirebaseCrashlytics.getInstance().recordException(new Exception("user_config_manager_error 2"));
            FirebaseCrashlytics.getInstance().recordException(new Exception(response));
            isApiCallRunning = false;
            ApiResponse apiResponse = new ApiResponse();
            apiResponse.setMessage(response);
            subject.onNext(apiResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Unlike loadUserConfig, this ignores the cache. If a load's request is running, it sends none
     * and waits for that request's push.
     */
    public void checkUserConfigAndTerms(UserConfigListener onUserConfigListener){
        try {
            subject.hide().subscribe(new io.reactivex.Observer() {
                Disposable subscription;

                @Override
                public void onSubscribe(Disposable d) {
                    // One answer for each check: the listener is not called again by later loads.
                    subscription = d;
                }

                @Override
                public void onNext(Object o) {
                    subscription.dispose();
                    ApiResponse response = (ApiResponse) o;
                    try {
                        if (response != null && response.getData() != null) {

                            // A terms screen already open is finished and marked not running
                            // first, so the check below starts a fresh one.
                            if (UpdateTermsNConditionsActivity.activity != null) {
                                UpdateTermsNConditionsActivity.activity.finish(); // 🔧 Close the screen manually
                                UpdateTermsNConditionsActivity.isRunning = false;
                            }

                            // The screen is skipped while AppUtils.hasPendingKycSteps() is true;
                            // the listener is still called afterwards either way.
                            if (!UpdateTermsNConditionsActivity.isRunning && !AppUtils.hasPendingKycSteps()) {
                                // FLAG_ACTIVITY_NEW_TASK is required because the activity is
                                // started from the application context rather than from an
                                // activity.
                                Intent intent = new Intent(ApplicationData.instance.getApplicationContext(), UpdateTermsNConditionsActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                ApplicationData.instance.startActivity(intent);
                            }
                            onUserConfigListener.onUserConfigLoaded(response);
                        } else {
                            FirebaseCrashlytics.getInstance().recordException(new Exception("user_config_manager_error 3"));
                            onUserConfigListener.onUserConfigError();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {
                    // Called when the subscription completes
                }
            });

            if(!isApiCallRunning) {
                RestRepository.getInstance().getByUrl(ApiUrls.getUserConfigPath(), this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The flag is set before the request so its response only refreshes ApplicationData. This
     * sends even while another request is running and leaves isApiCallRunning untouched.
     */
    public void fetchUserConfigSilently() {
        isWithOutCallback = true;
        RestRepository.getInstance().getByUrl(ApiUrls.getUserConfigPath(), this);
    }
}
