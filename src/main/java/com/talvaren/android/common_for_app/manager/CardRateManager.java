/*
 * Fetches the card conversion rate, caches it in ApplicationData and hands the answer to listeners
 * through a PublishSubject. fetchCardRate subscribes a one-shot observer and then either passes it
 * the cached rate or starts a request with this object as the callback. The static
 * isApiCallRunning flag means overlapping callers share one request. onError2 receives the
 * response, caches it when it has data and emits it to every waiting observer. A response without
 * data, and onComplete, emit an empty CardRateResponse, which observers report as onCardRateEmpty.
 */
package com.talvaren.android.common_for_app.manager;

import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;

import cardrate.CardRateResponse;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.subjects.PublishSubject;

public final class CardRateManager implements ApiCallback {

    /**
     * The subject does not replay, so observers see only values emitted after they subscribe. This
     * is why fetchCardRate subscribes before it triggers a request.
     */
    private final PublishSubject<CardRateResponse> subject;

    /**
     * When set, the next data-bearing response is cached but not emitted, and the flag is then
     * cleared.
     */
    private static boolean isWithOutCallback = false;

    public interface CardRateListener {
        void onCardRateReceived(CardRateResponse cardRateResponse,final String apiType);
        void onCardRateEmpty();
    }

    /**
     * Joins overlapping fetches into one request. It is cleared in onError2, onWarning, onComplete
     * and by TokenRefreshManager.expireSession.
     */
    public static boolean isApiCallRunning = false;
    private static CardRateManager instance;

    public CardRateManager(PublishSubject<CardRateResponse> subject) {
        this.subject = subject;
    }

    public synchronized static CardRateManager getInstance() {
        if (instance == null) {
            instance = new CardRateManager(PublishSubject.create());
        }
        return instance;
    }

    @Override
    public void onError2(Object object,final String apiType) {
        // Cleared first, so a later fetchCardRate can start a new request even if the handling
        // below throws.
        isApiCallRunning = false;
        try{
            CardRateResponse cardRateResponse = (CardRateResponse) object;
            if(cardRateResponse!=null){
                if(cardRateResponse.getData()!=null){

                    // With the rate cached, later fetchCardRate calls answer from memory and make
                    // no request.
                    ApplicationData.instance.setConversionRateGlobalResponse(cardRateResponse);

                    if (!isWithOutCallback) {
                        subject.onNext(cardRateResponse);
                    }else {
                        isWithOutCallback = false;
                    }
                }
                else{
                    // An empty response has null data, so observers turn it into onCardRateEmpty.
                    subject.onNext(new CardRateResponse());
                }
            }
            else{
                subject.onNext(new CardRateResponse());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onWarning(final String apiType) {
        try{
            isApiCallRunning = false;
            if(ApplicationData.instance.getAccessToken()!=null && !ApplicationData.instance.getAccessToken().isEmpty()) {

                // The flag was set false just above, so this check always passes and the request
                // is reissued whenever a token is present.
                if (!isApiCallRunning) {

                    isApiCallRunning = true;

                    RestRepository restRepository = RestRepository.getInstance();
                    restRepository.executeRequest(apiType, this,
                            restRepository.apiInterfaceProDashboard.getCardRate(ApplicationData.instance.getAccessToken(), true));
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(String message,final String apiType) {

        try{
            isApiCallRunning = false;

            // A call that ends without a response still releases every waiting observer, with an
            // empty rate.
            subject.onNext(new CardRateResponse());
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Each call attaches a new listener until its first value. A cached rate is passed to that listener at once, and the
     * API is not called.
     */
    public void fetchCardRate(final CardRateListener onCardRateListener, final String apiType) {

        try{

           // Disposing on the first value makes the observer one-shot, so repeated calls do not
           // pile up active listeners.
           Observer<CardRateResponse> observer = new Observer<CardRateResponse>() {
                private Disposable disposable;

                public void onNext(CardRateResponse cardRateResponse) {
                    // onSubscribe runs during subscribe, before any value arrives, so disposable
                    // is normally set by the time onNext runs.
                    if (disposable != null) {
                        disposable.dispose();
                    }
                    if (cardRateResponse != null) {
                        if(cardRateResponse.getData() != null) {
                            onCardRateListener.onCardRateReceived(cardRateResponse, apiType);
                        }
                        else{
                            onCardRateListener.onCardRateEmpty();
                        }

                    } else {
                        onCardRateListener.onCardRateEmpty();
                    }
                }

                public void onComplete() {}

                public void onError(Throwable throwable) {}

                public void onSubscribe(Disposable disposable) { this.disposable = disposable; }
            };
            // Subscribing before the cache check and the request means a response that arrives
            // quickly is not missed.
            subject.hide().subscribe(observer);

            if (ApplicationData.instance.getConversionRateGlobalResponse() != null) {

                // the rate already fetched goes to the one asking: the others had it when it came (handing it to them all
                // again had a screen that asks on each refresh refresh itself for ever)
                CardRateResponse conversionRateGlobalResponse = (CardRateResponse) ApplicationData.instance.getConversionRateGlobalResponse();
                observer.onNext(conversionRateGlobalResponse);

            } else {

                if (ApplicationData.instance.getAccessToken() != null && !ApplicationData.instance.getAccessToken().isEmpty()) {

                    // If a request is already in flight, this observer just waits for that
                    // request's emit.
                    if (!isApiCallRunning) {

                        isApiCallRunning = true;

                        RestRepository restRepository = RestRepository.getInstance();
                        restRepository.executeRequest(apiType, this,
                                restRepository.apiInterfaceProDashboard.getCardRate(ApplicationData.instance.getAccessToken(), true));
                    }
                }
            }
        }catch (Exception e){e.printStackTrace(); }
    }
}
