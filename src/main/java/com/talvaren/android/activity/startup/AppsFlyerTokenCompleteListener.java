/*
 * Carries the startup chain on once the Firebase messaging token arrives. It stores the token on
 * the splash screen, then reads the advertising id on an io thread and delivers it on the main
 * thread to DeepLinkSubscriber, with errors going to ErrorConsumer. An unsuccessful token task
 * ends the chain there.
 */
package com.talvaren.android.activity.startup;

import androidx.annotation.NonNull;

import com.appsflyer.AppsFlyerLib;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

public final class AppsFlyerTokenCompleteListener implements OnCompleteListener<String> {
    final SplashScreen splashScreen;
    final String appsFlyerId;
    final AppsFlyerLib appsFlyerLib;

    public AppsFlyerTokenCompleteListener(SplashScreen splashScreen, String appsFlyerId, AppsFlyerLib appsFlyerLib) {
        this.splashScreen = splashScreen;
        this.appsFlyerId = appsFlyerId;
        this.appsFlyerLib = appsFlyerLib;
    }

    @Override
    public final void onComplete(@NonNull Task<String> task) {
        if (!task.isSuccessful()) {
            // The exception is read but not used, so on failure no token is stored and no
            // advertising id lookup starts.
            Exception e = task.getException();
            return;
        }

        splashScreen.fcmToken = task.getResult();
        // The token is read back from the splash screen field and passed on to DeepLinkSubscriber.
        String fcmToken = splashScreen.fcmToken;
        AdvertisingIdCallable advertisingIdCallable = new AdvertisingIdCallable(splashScreen);
        // The looked-up advertising id is handed to DeepLinkSubscriber, failures to ErrorConsumer.
        Observable observable = Observable.fromCallable(advertisingIdCallable)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        DeepLinkSubscriber deepLinkSubscriber = new DeepLinkSubscriber(splashScreen, appsFlyerId, fcmToken, appsFlyerLib);
        ErrorConsumer errorConsumer = new ErrorConsumer(splashScreen);
        Action onComplete = Functions.EMPTY_ACTION;
        Consumer onSubscribe = Functions.emptyConsumer();
        // Both values are fixed library no-ops, so neither null check can fire here.
        if (onComplete == null) {
            throw new NullPointerException("onComplete is null");
        }
        if (onSubscribe == null) {
            throw new NullPointerException("onSubscribe is null");
        }
        // Nothing runs before this call because fromCallable is lazy. Subscribing is what starts
        // the lookup.
        observable.subscribe(new LambdaObserver<>(deepLinkSubscriber, errorConsumer, onComplete, onSubscribe));
    }
}
