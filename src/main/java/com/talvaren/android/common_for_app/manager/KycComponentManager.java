/*
 * Works out whether KYC components are available by requesting "v1/kyc_component/list/". It caches
 * a response that has data in ApplicationData and emits results through a PublishSubject.
 * checkKycComponents subscribes a take(1) observer and then requests the list unless
 * isApiCallRunning is set. onError2 emits the response itself, or a placeholder with status false
 * when the response is null or lacks data; onComplete also emits a status-false placeholder.
 * fetchKycComponents requests the list with no listener and sets isWithOutCallback, so a response
 * with data is cached without being emitted. Observers treat status true with a non-empty data
 * list as onKycAvailable, and every other result as onKycUnavailable.
 */
package com.talvaren.android.common_for_app.manager;

import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.subjects.PublishSubject;
import kyc2.KycComponentsResponse;

public final class KycComponentManager implements ApiCallback {

    private final PublishSubject<KycComponentsResponse> subject;

    /**
     * fetchKycComponents sets this flag, so the next response with data is cached but not passed
     * to subject.d. onError2 clears the flag on that path and when the response lacks data.
     */
    private static boolean isWithOutCallback = false;
    /**
     * Cleared in onError2, in onComplete and by TokenRefreshManager.expireSession. Nothing in this
     * class sets it to true.
     */
    public static boolean isApiCallRunning = false;
    private static KycComponentManager instance;

    public KycComponentManager(PublishSubject<KycComponentsResponse> subject) {
        this.subject = subject;
    }

    public synchronized static KycComponentManager getInstance() {
        if (instance == null) {
            instance = new KycComponentManager(PublishSubject.create());
        }
        return instance;
    }

    @Override
    public void onError2(Object object, String apiType) {
        isApiCallRunning = false;
        try{
            KycComponentsResponse kycComponentsResponse = (KycComponentsResponse) object;
            if (kycComponentsResponse != null) {
                if(kycComponentsResponse.getData()!=null){

                    // Only responses that have data are cached, so a failed fetch does not
                    // overwrite a list cached earlier.
                    ApplicationData.instance.setKycComponent(kycComponentsResponse);

                    if (!isWithOutCallback) {
                        subject.onNext(kycComponentsResponse);
                    }else {
                        isWithOutCallback = false;
                    }
                }
                else{
                    isWithOutCallback = false;
                    KycComponentsResponse kycComponentsResponse1 = new KycComponentsResponse();
                    // Observers read status false as unavailable, whatever the data holds.
                    kycComponentsResponse1.setStatus(false);
                    subject.onNext(kycComponentsResponse1);
                }
            }
            else{
                kycComponentsResponse = new KycComponentsResponse();
                kycComponentsResponse.setStatus(false);
                subject.onNext(kycComponentsResponse);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void fetchKycComponents() {
        // A response without data is still passed on and clears this flag.
        isWithOutCallback = true;

        RestRepository restRepository = RestRepository.getInstance();
        restRepository.executeRequest("v1/kyc_component/list/", this,
                restRepository.apiInterface.getKycComponents(ApplicationData.instance.getAccessToken()));
    }

    @Override
    public void onComplete(String message,final String apiType) {

        try{
            isApiCallRunning = false;

            // A request that ends without a response still answers waiting observers, as
            // unavailable.
            KycComponentsResponse kycResponse = new KycComponentsResponse();
            kycResponse.setStatus(false);
            subject.onNext(kycResponse);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void checkKycComponents(final KycListener onKycComponentListener) {
        try{

            // take(1) completes and drops the observer after its first value, so each caller is
            // answered once.
            subject.hide().take(1).subscribe(new Observer<KycComponentsResponse>() {
                public void onNext(KycComponentsResponse kycComponentsResponse) {
                    try{
                        if(kycComponentsResponse!=null){

                            if(kycComponentsResponse.getStatus()){

                                if(kycComponentsResponse.getData()!=null){

                                    // Example: status true with a data list of size 2 gives
                                    // onKycAvailable, and status true with an empty list gives
                                    // onKycUnavailable.
                                    if(kycComponentsResponse.getData().size()>0){
                                        onKycComponentListener.onKycAvailable();
                                    }
                                    else{
                                        onKycComponentListener.onKycUnavailable();
                                    }
                                }
                                else{
                                    onKycComponentListener.onKycUnavailable();
                                }
                            }
                            else{
                                onKycComponentListener.onKycUnavailable();
                            }
                        }
                        else{
                            onKycComponentListener.onKycUnavailable();
                        }
                    }catch (Exception e){
                        // Exceptions from the listener are logged and swallowed here, so they do
                        // not travel back into the code that emitted the value.
                        e.printStackTrace();
                    }
                }

                public void onComplete() {}

                public void onError(Throwable throwable) {}

                public void onSubscribe(Disposable disposable) {}
            });

            // The observer is subscribed before the request, so the response cannot be emitted
            // before the observer is listening.
            if(!isApiCallRunning){
                RestRepository restRepository = RestRepository.getInstance();
                restRepository.executeRequest("v1/kyc_component/list/", this,
                        restRepository.apiInterface.getKycComponents(ApplicationData.instance.getAccessToken()));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public interface KycListener {
        void onKycAvailable();
        void onKycUnavailable();
    }
}
