/*
 * Supplies held quantities per instrument id from a static map filled by a "pro" holdings request,
 * and delivers them to one-shot observers through a PublishSubject. getQuantity subscribes an
 * observer and then either emits the existing map or starts a request. fetchHoldings always starts
 * a request and sets isWithOutCallback, so its response refreshes the map without notifying
 * observers. apiCallBack.onError2 swaps in the server's map, sends the BROADCAST_UPDATE_QTY local
 * broadcast and emits unless isWithOutCallback is set. Both request paths first set the map to an
 * empty HashMap, so getQuantity calls made while a request is in flight answer at once with 0.0.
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

public final class InstrumentQuantityManager {
    public static String BROADCAST_UPDATE_QTY = "update_qty";
    /**
     * Set by both request paths and cleared in both callbacks. getQuantity starts a request only
     * when this is false and the map is null.
     */
    public static boolean isApiCallRunning = false;
    /**
     * Set only by fetchHoldings. The next processed response clears it instead of emitting.
     */
    private static boolean isWithOutCallback = false;
    private static ArrayList<String> arrayAllProducts = new ArrayList<>();
    private static InstrumentQuantityManager instance;
    /**
     * Null until the first request starts. After that it is null only if the server's
     * getTotalInstrumentQuantity returned null.
     */
    public static Map<String, Double> totalInstrumentQuantity;
    private final PublishSubject<Map<String, Double>> subject;
    public ApiCallback apiCallBack = new ApiCallback() {
        // Only releases the in-flight flag. No value is emitted, so waiting observers stay
        // subscribed.
        public void onComplete(String message, String apiType) {
            InstrumentQuantityManager.isApiCallRunning = false;
            try {
                Objects.toString(InstrumentQuantityManager.totalInstrumentQuantity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void onError2(Object response, String apiType) {
            InstrumentQuantityManager.isApiCallRunning = false;
            try {
                char c = 65535;
                // Only the "v2/get-holdings" API type, matched by hash code and then by equals,
                // moves c to 0. Anything else leaves the response unprocessed.
                if (apiType.hashCode() == -875478182 && apiType.equals("v2/get-holdings")) {
                    c = 0;
                }
                if (c == 0 && response != null) {
                    try {
                        GetHoldingsResponse getHoldingsResponse = (GetHoldingsResponse) response;
                        // Replaces the whole map with the server's. A missing data or pro section
                        // keeps the empty placeholder map.
                        if (getHoldingsResponse.getData() != null && getHoldingsResponse.getData().getPro() != null) {
                            // Example: a pro section holding {"X": 5.0} makes the map exactly
                            // {"X": 5.0}, and earlier entries for other ids are gone.
                            InstrumentQuantityManager.totalInstrumentQuantity = getHoldingsResponse.getData().getPro().getTotalInstrumentQuantity();
                        }
                        // The broadcast goes out whether or not observers are notified below.
                        LocalBroadcastManager.getInstance(FacebookSdk.getApplicationContext()).sendBroadcast(new Intent().setAction(InstrumentQuantityManager.BROADCAST_UPDATE_QTY));
                        if (!InstrumentQuantityManager.isWithOutCallback()) {
                            InstrumentQuantityManager.this.notifyQuantities(InstrumentQuantityManager.totalInstrumentQuantity);
                        } else {
                            InstrumentQuantityManager.clearWithOutCallback();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    };

    public static boolean isWithOutCallback() {
        return isWithOutCallback;
    }

    public static void clearWithOutCallback() {
        isWithOutCallback = false;
    }

    public InstrumentQuantityManager(PublishSubject<Map<String, Double>> subject) {
        this.subject = subject;
    }

    public static synchronized InstrumentQuantityManager getInstance() {
        InstrumentQuantityManager instrumentQuantityManager;
        synchronized (InstrumentQuantityManager.class) {
            if (instance == null) {
                instance = new InstrumentQuantityManager(PublishSubject.create());
            }
            instrumentQuantityManager = instance;
        }
        return instrumentQuantityManager;
    }

    public void notifyQuantities(Map<String, Double> map) {
        this.subject.onNext(map);
    }

    public void fetchHoldings() {
        try {
            // Set before the request, so the response it triggers is absorbed without an emit.
            isWithOutCallback = true;
            isApiCallRunning = true;
            if (arrayAllProducts.size() > 0) {
                arrayAllProducts.clear();
            }
            arrayAllProducts.add("pro");
            // Drops the previous quantities. Until the response arrives, the map is empty but not
            // null.
            totalInstrumentQuantity = new HashMap();
            RestRepository.getInstance().getHoldings(this.apiCallBack, arrayAllProducts);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getQuantity(final String appreciateID, final QuantityCallback quantityCallback) {
        try {
            // Every call attaches a new listener, removed after its first answer.
            this.subject.hide().subscribe(new Observer<Map<String, Double>>() {
                private Disposable subscription;

                public void onComplete() {
                }

                public void onSubscribe(Disposable disposable) {
                    this.subscription = disposable;
                }

                public void onNext(Map<String, Double> map) {
                    if (this.subscription != null) {
                        this.subscription.dispose();
                    }
                    try {
                        // Unknown ids give 0.0. A null map throws on get, and the catch also
                        // answers 0.0.
                        if (map.get(appreciateID) == null) {
                            quantityCallback.onQuantity(Double.valueOf(0.0d));
                        } else {
                            quantityCallback.onQuantity(map.get(appreciateID));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        quantityCallback.onQuantity(Double.valueOf(0.0d));
                    }
                }

                public void onError(Throwable throwable) {
                }
            });
            // Emitting the cached map on the shared subject also answers any other observer still
            // subscribed.
            if (totalInstrumentQuantity != null) {
                this.subject.onNext(totalInstrumentQuantity);
            } else if (!isApiCallRunning) {
                isApiCallRunning = true;
                if (arrayAllProducts.size() > 0) {
                    arrayAllProducts.clear();
                }
                arrayAllProducts.add("pro");
                totalInstrumentQuantity = new HashMap();
                RestRepository.getInstance().getHoldings(this.apiCallBack, arrayAllProducts);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface QuantityCallback {
        void onQuantity(Double quantity);
    }
}
