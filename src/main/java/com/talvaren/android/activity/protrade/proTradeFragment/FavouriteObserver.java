/*
 * Applies favourite-state emissions from an RxJava stream to a StockDetailsActivity. Each Boolean
 * picks one of two drawables, which is stored in stockFav and shown on the favourite image.
 * AppState.isFromProfilePage records whether the new state differs from previousFav. Errors and
 * completion are ignored.
 */
package com.talvaren.android.activity.protrade.proTradeFragment;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppState;

public final class FavouriteObserver extends io.reactivex.observers.DisposableObserver {
    final StockDetailsActivity activity;

    public FavouriteObserver(StockDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onNext(@NonNull Object o) {
        Boolean value = (Boolean) o;
        if (value != null) {
            try {
                if (value) {
                    activity.stockFav = R.drawable.ic_watchlist_favourite;
                } else {
                    activity.stockFav = R.drawable.ic_shape_favourite;
                }
                // For example, a previousFav of false and a new value of true sets the flag, while
                // a repeat of the previous value clears it.
                if (activity.previousFav != value) {
                    AppState.isFromProfilePage = true;
                } else {
                    AppState.isFromProfilePage = false;
                }
                activity.binding.imgFavourite.setImageResource(activity.stockFav);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
