/*
 * Answers whether a given instrument is on hold, using a static map from instrument id to a held
 * flag built from the "pro" holdings response. getHeldStatus subscribes a one-shot observer to the
 * subject. It then either pushes the existing map through the subject or, if no map exists and no
 * request is running, requests holdings with apiCallBack. apiCallBack.onError2 fills the map and
 * sends the BROADCAST_UPDATE_QTY local broadcast. It then emits the map to all waiting observers
 * unless isWithOutCallback is set. Because every emit goes through the shared subject, any
 * observer still waiting is answered as well as the caller.
 */
package com.talvaren.android.common_for_app.manager;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.facebook.FacebookSdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import holdings.GetHoldingsResponse;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.subjects.PublishSubject;

public final class InstrumentHeldManager {

    /**
     * This is the same action string as InstrumentQuantityManager.BROADCAST_UPDATE_QTY, so a
     * receiver of either manager's broadcast cannot tell which one sent it.
     */
    public static String BROADCAST_UPDATE_QTY = "update_qty";
    /**
     * Cleared by both callbacks of apiCallBack. While it is set, getHeldStatus callers wait for
     * the running request instead of starting another.
     */
    public static boolean isApiCallRunning = false;
    private static boolean isWithOutCallback = false;
    /**
     * A request list that is reused: it is cleared and refilled with the single entry "pro" before
     * each request.
     */
    private static ArrayList<String> arrayAllProducts = new ArrayList<>();
    private static InstrumentHeldManager instance;
    /**
     * Holds held flags. It is null until the first holdings response arrives, and each response adds
     * entries to the existing map rather than replacing it.
     */
    public static Map<String, Boolean> totalInstrumentQuantity;
    private final PublishSubject<Map<String, Boolean>> subject;

    /**
     * When true, the next processed holdings response updates the map without emitting it, and the
     * flag is then cleared.
     */
    public static boolean isWithOutCallback() {
        return isWithOutCallback;
    }

    public static void clearWithOutCallback() {
        isWithOutCallback = false;
    }

    public InstrumentHeldManager(PublishSubject<Map<String, Boolean>> subject) {
        this.subject = subject;
    }

    /**
     * The inner synchronized block locks the same class monitor as the static synchronized method,
     * so it adds no extra ordering.
     */
    public static synchronized InstrumentHeldManager getInstance() {
        InstrumentHeldManager instrumentHeldManager;
        synchronized (InstrumentHeldManager.class) {
            if (instance == null) {
                instance = new InstrumentHeldManager(PublishSubject.create());
            }
            instrumentHeldManager = instance;
        }
        return instrumentHeldManager;
    }

    public void notifyStatuses(Map<String, Boolean> map) {
        this.subject.onNext(map);
    }

    public ApiCallback apiCallBack = new ApiCallback() {
        // Only releases the in-flight flag and emits nothing, so observers already waiting stay
        // subscribed until a later map arrives.
        public void onComplete(String message, String apiType) {
            isApiCallRunning = false;
            Objects.toString(totalInstrumentQuantity);
        }

        public void onError2(Object response, String apiType) {
            isApiCallRunning = false;
            // c stays 65535 unless apiType both has the expected hash code and equals
            // "v2/get-holdings". Only c == 0 lets the response be processed, so responses for
            // other API types are ignored.
            char c = 65535;
            if (apiType.hashCode() == -875478182) {
                if (apiType.equals("v2/get-holdings")) {
                    c = 0;
                }
            }
            if (c == 0 && response != null) {
                try {
                    GetHoldingsResponse getHoldingsResponse = (GetHoldingsResponse) response;
                    if (totalInstrumentQuantity == null) {
                        totalInstrumentQuantity = new HashMap<>();
                    }
                    // map each instrument id to the held flag of its first portfolio entry
                    for (int i = 0; i < getHoldingsResponse.getData().getPro().getIndividualOrders().size(); i++) {
                        // A portfolio with an empty details list is skipped. A repeated ID keeps
                        // the last value.
                        if (getHoldingsResponse.getData().getPro().getIndividualOrders().get(i).getPortfolioDetails().isEmpty()) {
                            continue;
                        }
                        // Example: orders [A with details [{id X, hold true}], B with details []]
                        // put X→true into the map and skip B.
                        totalInstrumentQuantity.put(getHoldingsResponse.getData().getPro().getIndividualOrders().get(i).getPortfolioDetails().get(0).getInstrumentAppreciateId(), getHoldingsResponse.getData().getPro().getIndividualOrders().get(i).getPortfolioDetails().get(0).getDetails().isQuantityOnHold());
                    }
                    // The broadcast goes out before observers are notified, and it goes out on
                    // every processed response, even when the emit is skipped.
                    LocalBroadcastManager.getInstance(FacebookSdk.getApplicationContext()).sendBroadcast(new Intent().setAction(BROADCAST_UPDATE_QTY));
                    if (!isWithOutCallback()) {
                        notifyStatuses(totalInstrumentQuantity);
                    } else {
                        clearWithOutCallback();
                    }
                } catch (Exception e) {
                    // A null data or pro section throws inside the loop. Any entries already added
                    // stay in the map, and the broadcast and emit are skipped.
                    e.printStackTrace();
                }
            }
        }
    };

    public void getHeldStatus(final String appreciateID, final HeldCallback callBackStockOty) {
        try {
            this.subject.hide().subscribe(new Observer<Map<String, Boolean>>() {
                public void onComplete() {

                }

                private Disposable subscription;

                public void onSubscribe(Disposable disposable) {
                    subscription = disposable;
                }

                public void onNext(Map<String, Boolean> map) {
                    // subscription is assigned in onSubscribe before any value can arrive.
                    // Disposing first makes this listener answer only once.
                    subscription.dispose();
                    try {
                        // An instrument that is missing from the map is reported as not held.
                        if (map.get(appreciateID) == null) {
                            callBackStockOty.onHeld(Boolean.FALSE);
                        } else {
                            callBackStockOty.onHeld(map.get(appreciateID));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callBackStockOty.onHeld(Boolean.FALSE);
                    }
                }

                public void onError(Throwable throwable) {
                }
            });

            // An empty map, such as one left by a response with no orders, still counts as loaded
            // and is emitted without a new request.
            if (totalInstrumentQuantity != null) {

                this.subject.onNext(totalInstrumentQuantity);

            } else {

                // If a request is already running, this caller's observer simply waits for its
                // emit.
                if (!isApiCallRunning) {

                    isApiCallRunning = true;
                    if (arrayAllProducts.size() > 0)
                        arrayAllProducts.clear();

                    arrayAllProducts.add("pro");
                    // onError2 creates the map when the response arrives.
                    RestRepository.getInstance().getHoldings(apiCallBack, arrayAllProducts);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface HeldCallback {
        void onHeld(Boolean held);
    }
}
