/*
 * Loads the top-picks instrument list and hands it to listeners through one shared PublishSubject.
 * Each loadTopPicks call subscribes a one-shot observer. It then either replays the response
 * cached in ApplicationData or starts a REST request whose callbacks push into the same subject.
 * The static isApiCallRunning flag lets loads made during a request share it: later callers just
 * wait on the subject for its push. A response with data is cached; a missing or data-less one is
 * pushed as an empty InstrumentListResponse, so listeners take the empty branch.
 */
package com.talvaren.android.common_for_app.manager;

import app.pojo.toppicks.InstrumentListResponse;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

public final class TopPicksManager implements ApiCallback {

    /**
     * Created lazily by getInstance. The public constructor can build a separate manager whose own
     * subject shares no listeners with this instance.
     */
    private static TopPicksManager instance;
    private final PublishSubject<InstrumentListResponse> subject;
    /**
     * Static, so every instance shares it: while true, the next response with data is cached but
     * not pushed, and onError2 clears it.
     */
    private static boolean isWithOutCallback = false;
    /**
     * Set when loadTopPicks sends a request and cleared by either callback; while true,
     * loadTopPicks adds its listener but sends no second request.
     */
    public static boolean isApiCallRunning=false;

    public TopPicksManager(PublishSubject<InstrumentListResponse> subject) {
        this.subject = subject;
    }

    /**
     * synchronized keeps two threads from each creating an instance with its own subject.
     */
    public static synchronized TopPicksManager getInstance() {
        if (instance == null) {
            instance = new TopPicksManager(PublishSubject.create());
        }
        return instance;
    }

    @Override
    public void onError2(Object object, String message) {
        isApiCallRunning=false;
        try {
            InstrumentListResponse response = (InstrumentListResponse) object;
            if (response != null && response.getData() != null) {
                ApplicationData.instance.setTopProPicksResponse(response);
                if (!isWithOutCallback) {
                    subject.onNext(response);
                } else {
                    isWithOutCallback=false;
                }
            } else {
                // A null or data-less response is replaced by an empty object and pushed whatever
                // isWithOutCallback says, so waiting listeners get onTopPicksEmpty.
                response = new InstrumentListResponse();
                subject.onNext(response);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface TopPicksListener {
        void onTopPicksLoaded(InstrumentListResponse response);

        void onTopPicksEmpty();
    }

    // Method to load TopPicks with callback listener
    public void loadTopPicks(TopPicksListener listener) {
        try {
            // Subscribing before the push below matters: a PublishSubject delivers only to
            // observers already subscribed, so the cached replay would otherwise reach nobody.
            subject.hide().subscribe(new io.reactivex.Observer() {
                private Disposable disposable;

                @Override
                public void onSubscribe(Disposable d) {
                    // Called when subscribing to the subject
                    disposable = d;
                }

                @Override
                public void onNext(Object o) {
                    // Disposing on the first item makes each load answer once; later pushes reach
                    // only observers added after it.
                    if (disposable != null) {
                        disposable.dispose();
                    }
                    InstrumentListResponse instrumentListResponse = (InstrumentListResponse) o;
                    if (instrumentListResponse != null && instrumentListResponse.getData() != null) {
                        listener.onTopPicksLoaded(instrumentListResponse);
                    } else {
                        listener.onTopPicksEmpty();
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
            if (ApplicationData.instance.getTopProPicksResponse() != null &&
                    ApplicationData.instance.getTopProPicksResponse().getData() != null) {
                InstrumentListResponse response = ApplicationData.instance.getTopProPicksResponse();
                // This push also reaches every other observer still waiting, such as one from a
                // load made while a request was running.
                subject.onNext(response);  // Trigger onNext with available data
            } else if (ApplicationData.instance.getAccessToken() != null && !ApplicationData.instance.getAccessToken().isEmpty() && !isApiCallRunning) {
                isApiCallRunning=true;
                RestRepository repo=RestRepository.getInstance();
                String arr[]={};
                repo.executeRequest("v3/top_picks/", this,repo.apiInterfaceProDashboard.getTopPicks(ApplicationData.instance.getAccessToken(), "common", arr));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(String response,String apiType) {
        try{
            isApiCallRunning=false;
            InstrumentListResponse topPicksResponse=new InstrumentListResponse();
            subject.onNext(topPicksResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
