/*
 * Static helpers that write balance amounts from a BalanceResponse into text views and switch
 * views between fixed VISIBLE and GONE states. The text helpers read buying power and some of the
 * second, third and fourth balance strings from getData(). They scale each value by a
 * caller-supplied multiplier and write a currency symbol followed by a formatted amount, or the
 * symbol followed by " 0" when the result is not positive. Some helpers also pass the scaled
 * buying power to order fragments through their callback parameters. syncBpAvailable records the
 * same value on a CleverTap profile through AnalyticsTracker's shared static fields.
 */
package com.talvaren.android.common_for_app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.protrade.proFractionBuy.ConditionalOrderTypeFragment;
import com.talvaren.android.activity.protrade.proFractionBuy.NewTradesMarketOrderTypeFragment;
import app.wallet.BalanceResponse;
import request.BuyAmountCallback;
import request.BuyListCallback;

public final class ViewUtils {

    /**
     * Returns buying power times multiplier, or 0.0 when the response, its data or the buying
     * power is null or zero. Only in the non-zero case does it also push the value to analytics.
     * For example, a buying power of 100 with multiplier 2.0 returns 200.0 and sends BPAvailable =
     * 200.0. A negative buying power is returned scaled, not clamped.
     */
    public static double syncBpAvailable(final androidx.fragment.app.FragmentActivity activity, final BalanceResponse balanceResponse, final double multiplier) {
        double value = 0.0;
        if (balanceResponse != null && balanceResponse.getData() != null && balanceResponse.getData().getBuyingPower() != 0.0) {
            value = balanceResponse.getData().getBuyingPower() * multiplier;
            // An analytics failure is caught here and cannot change the returned value, which is
            // already computed.
            try {
                // Overwrites AnalyticsTracker's shared instance field on every call; the null
                // argument leaves the default CleverTap instance unconfigured beyond the activity.
                AnalyticsTracker.clevertapDefaultInstance = com.clevertap.android.sdk.CleverTapAPI.getDefaultInstance(activity, null);
                // profileUpdate is a map shared through AnalyticsTracker, so it is cleared first
                // to make the push carry only BPAvailable and no keys left by another caller.
                AnalyticsTracker.profileUpdate.clear();
                AnalyticsTracker.profileUpdate.put("BPAvailable", value);
                AnalyticsTracker.clevertapDefaultInstance.pushProfile(AnalyticsTracker.profileUpdate);
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    /**
     * Writes rupee-prefixed full-format amounts for buying power, the second balance and the third
     * balance into tv1, tv2 and tv3, each scaled by multiplier. A null response or null data
     * returns before any view is touched, so the views keep their previous text. For example, a
     * buying power of 1500 with multiplier 2.0 shows the rupee symbol followed by
     * formatAmount(3000.0).
     */
    public static void setRupeeValues3(final Context context,
                                 final BalanceResponse balanceResponse,
                                 final AppCompatTextView tv1,
                                 final AppCompatTextView tv2,
                                 final AppCompatTextView tv3,
                                 final double multiplier) {
        try {
            if (balanceResponse == null || balanceResponse.getData() == null) return;

            // The zero check only skips a needless multiplication; a negative buying power stays
            // negative and then takes the " 0" branch.
            double value1 = balanceResponse.getData().getBuyingPower() != 0.0 ? balanceResponse.getData().getBuyingPower() * multiplier : 0.0;
            if (value1 > 0.0) {
                tv1.setText(context.getResources().getString(R.string.rupee_symbol) +
                        NumberFormatUtils.formatAmount(value1));
            } else {
                // The zero case puts a space after the symbol, while the positive case adds no
                // separator of its own.
                tv1.setText(context.getResources().getString(R.string.rupee_symbol) + " 0");
            }

            // Double.parseDouble throws NumberFormatException on a non-numeric string. The catch
            // then ends the method with tv1 already updated and tv2 and tv3 unchanged.
            double value2 = balanceResponse.getData().getSecondBalance() != null ? Double.parseDouble(balanceResponse.getData().getSecondBalance()) * multiplier : 0.0;
            if (value2 > 0.0) {
                tv2.setText(context.getResources().getString(R.string.rupee_symbol) +
                        NumberFormatUtils.formatAmount(value2));
            } else {
                tv2.setText(context.getResources().getString(R.string.rupee_symbol) + " 0");
            }

            double value3 = balanceResponse.getData().getThirdBalance() != null ? Double.parseDouble(balanceResponse.getData().getThirdBalance()) * multiplier : 0.0;
            if (value3 > 0.0) {
                tv3.setText(context.getResources().getString(R.string.rupee_symbol) +
                        NumberFormatUtils.formatAmount(value3));
            } else {
                tv3.setText(context.getResources().getString(R.string.rupee_symbol) + " 0");
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the same three display steps as setRupeeValues3, then passes the scaled buying power to
     * both fragments. Each callback is cast to its concrete fragment class, so it must be non-null
     * and of that class. The text views are set before the casts, so a failed cast loses only the
     * notification, and buyListCallback is skipped if the first cast fails.
     */
    public static void setRupeeValuesAndNotify(final Context context,
                                               final BalanceResponse balanceResponse,
                                               final AppCompatTextView tv1,
                                               final AppCompatTextView tv2,
                                               final AppCompatTextView tv3,
                                               final double multiplier,
                                               final BuyAmountCallback buyAmountCallback,
                                               final BuyListCallback buyListCallback) {
        try {
            if (balanceResponse == null || balanceResponse.getData() == null) return;

            double value1 = balanceResponse.getData().getBuyingPower() != 0.0 ? balanceResponse.getData().getBuyingPower() * multiplier : 0.0;
            if (value1 > 0.0) {
                tv1.setText(context.getResources().getString(R.string.rupee_symbol) +
                        NumberFormatUtils.formatAmount(value1));
            } else {
                tv1.setText(context.getResources().getString(R.string.rupee_symbol) + " 0");
            }

            double value2 = balanceResponse.getData().getSecondBalance() != null ? Double.parseDouble(balanceResponse.getData().getSecondBalance()) * multiplier : 0.0;
            if (value2 > 0.0) {
                tv2.setText(context.getResources().getString(R.string.rupee_symbol) +
                        NumberFormatUtils.formatAmount(value2));
            } else {
                tv2.setText(context.getResources().getString(R.string.rupee_symbol) + " 0");
            }

            // A parse failure here or above jumps straight to the catch, so neither fragment is
            // notified at all.
            double value3 = balanceResponse.getData().getThirdBalance() != null ? Double.parseDouble(balanceResponse.getData().getThirdBalance()) * multiplier : 0.0;
            if (value3 > 0.0) {
                tv3.setText(context.getResources().getString(R.string.rupee_symbol) +
                        NumberFormatUtils.formatAmount(value3));
            } else {
                tv3.setText(context.getResources().getString(R.string.rupee_symbol) + " 0");
            }

            ((NewTradesMarketOrderTypeFragment) buyAmountCallback).setAvailableFundBalance(value1);
            ((ConditionalOrderTypeFragment) buyListCallback).setAvailableFundBalance(value1);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same flow as setRupeeValues3 but uses formatCompactAmount. The activity is used only to read
     * the rupee symbol.
     */
    public static void setFormattedValues3(final androidx.fragment.app.FragmentActivity activity,
                                     final BalanceResponse balanceResponse,
                                     final AppCompatTextView tv1,
                                     final AppCompatTextView tv2,
                                     final AppCompatTextView tv3,
                                     final double multiplier) {
        try {
            if (balanceResponse == null || balanceResponse.getData() == null) return;

            double value1 = balanceResponse.getData().getBuyingPower() != 0.0 ? balanceResponse.getData().getBuyingPower() * multiplier : 0.0;
            if (value1 > 0.0) {
                // String.format("%s%s") joins the symbol and the compact amount with no separator,
                // which matches plain concatenation.
                tv1.setText(String.format("%s%s",
                        activity.getResources().getString(R.string.rupee_symbol),
                        NumberFormatUtils.formatCompactAmount(value1)));
            } else {
                tv1.setText(activity.getResources().getString(R.string.rupee_symbol) + " 0");
            }

            double value2 = balanceResponse.getData().getSecondBalance() != null ? Double.parseDouble(balanceResponse.getData().getSecondBalance()) * multiplier : 0.0;
            if (value2 > 0.0) {
                tv2.setText(String.format("%s%s",
                        activity.getResources().getString(R.string.rupee_symbol),
                        NumberFormatUtils.formatCompactAmount(value2)));
            } else {
                tv2.setText(activity.getResources().getString(R.string.rupee_symbol) + " 0");
            }

            double value3 = balanceResponse.getData().getThirdBalance() != null ? Double.parseDouble(balanceResponse.getData().getThirdBalance()) * multiplier : 0.0;
            if (value3 > 0.0) {
                tv3.setText(String.format("%s%s",
                        activity.getResources().getString(R.string.rupee_symbol),
                        NumberFormatUtils.formatCompactAmount(value3)));
            } else {
                tv3.setText(activity.getResources().getString(R.string.rupee_symbol) + " 0");
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Compact-format helper that covers four views, adding tv4 from getFourthBalance(). The steps
     * run in order from tv1 to tv4, so a parse failure in any balance leaves every later view
     * untouched.
     */
    public static void setFormattedValues4(final androidx.fragment.app.FragmentActivity activity,
                                     final BalanceResponse balanceResponse,
                                     final AppCompatTextView tv1,
                                     final AppCompatTextView tv2,
                                     final AppCompatTextView tv3,
                                     final AppCompatTextView tv4,
                                     final double multiplier) {
        try {
            if (balanceResponse == null || balanceResponse.getData() == null) return;

            double value1 = balanceResponse.getData().getBuyingPower() != 0.0 ? balanceResponse.getData().getBuyingPower() * multiplier : 0.0;
            if (value1 > 0.0) {
                tv1.setText(String.format("%s%s",
                        activity.getResources().getString(R.string.rupee_symbol),
                        NumberFormatUtils.formatCompactAmount(value1)));
            } else {
                tv1.setText(activity.getResources().getString(R.string.rupee_symbol) + " 0");
            }

            double value2 = balanceResponse.getData().getSecondBalance() != null ? Double.parseDouble(balanceResponse.getData().getSecondBalance()) * multiplier : 0.0;
            if (value2 > 0.0) {
                tv2.setText(String.format("%s%s",
                        activity.getResources().getString(R.string.rupee_symbol),
                        NumberFormatUtils.formatCompactAmount(value2)));
            } else {
                tv2.setText(activity.getResources().getString(R.string.rupee_symbol) + " 0");
            }

            double value3 = balanceResponse.getData().getThirdBalance() != null ? Double.parseDouble(balanceResponse.getData().getThirdBalance()) * multiplier : 0.0;
            if (value3 > 0.0) {
                tv3.setText(String.format("%s%s",
                        activity.getResources().getString(R.string.rupee_symbol),
                        NumberFormatUtils.formatCompactAmount(value3)));
            } else {
                tv3.setText(activity.getResources().getString(R.string.rupee_symbol) + " 0");
            }

            // A null fourth balance shows " 0"; an unparsable one stops the method here.
            double value4 = balanceResponse.getData().getFourthBalance() != null ? Double.parseDouble(balanceResponse.getData().getFourthBalance()) * multiplier : 0.0;
            if (value4 > 0.0) {
                tv4.setText(String.format("%s%s",
                        activity.getResources().getString(R.string.rupee_symbol),
                        NumberFormatUtils.formatCompactAmount(value4)));
            } else {
                tv4.setText(activity.getResources().getString(R.string.rupee_symbol) + " 0");
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills three rupee/dollar pairs: tv1 and tv2 from buying power, tv3 and tv4 from the second
     * balance, and tv5 and tv6 from the third balance. Unlike the other helpers, the multiplier is
     * applied only to the rupee text, and the dollar text is the raw parsed value. For example, a
     * second balance of "12.5" with multiplier 80 gives tv3 the rupee symbol followed by
     * formatAmount(1000.0), and tv4 the dollar symbol followed by 12.5.
     */
    public static void setRupeeDollarValues(final androidx.fragment.app.FragmentActivity activity,
                                      final BalanceResponse balanceResponse,
                                      final AppCompatTextView tv1,
                                      final AppCompatTextView tv2,
                                      final AppCompatTextView tv3,
                                      final AppCompatTextView tv4,
                                      final AppCompatTextView tv5,
                                      final AppCompatTextView tv6,
                                      final double multiplier) {
        try {
            if (balanceResponse == null || balanceResponse.getData() == null) return;

            // The value is left unscaled here because the dollar view below needs the raw amount.
            double value1 = balanceResponse.getData().getBuyingPower() != 0.0 ? balanceResponse.getData().getBuyingPower() : 0.0;
            if (value1 > 0.0) {
                tv1.setText(activity.getResources().getString(R.string.rupee_symbol) +
                        NumberFormatUtils.formatAmount(value1 * multiplier));
                // Concatenating a double uses Double.toString, so 1500 shows as "1500.0" and
                // values from 10^7 up show in exponent form.
                tv2.setText(activity.getResources().getString(R.string.dollar_symbol) + value1);
            } else {
                // Both views of a pair fall back to " 0" together, so the rupee and dollar texts
                // of a pair always agree on being zero or not.
                tv1.setText(activity.getResources().getString(R.string.rupee_symbol) + " 0");
                tv2.setText(activity.getResources().getString(R.string.dollar_symbol) + " 0");
            }

            double value2 = balanceResponse.getData().getSecondBalance() != null ? Double.parseDouble(balanceResponse.getData().getSecondBalance()) : 0.0;
            if (value2 > 0.0) {
                tv3.setText(activity.getResources().getString(R.string.rupee_symbol) +
                        NumberFormatUtils.formatAmount(value2 * multiplier));
                tv4.setText(activity.getResources().getString(R.string.dollar_symbol) + value2);
            } else {
                tv3.setText(activity.getResources().getString(R.string.rupee_symbol) + " 0");
                tv4.setText(activity.getResources().getString(R.string.dollar_symbol) + " 0");
            }

            double value3 = balanceResponse.getData().getThirdBalance() != null ? Double.parseDouble(balanceResponse.getData().getThirdBalance()) : 0.0;
            if (value3 > 0.0) {
                tv5.setText(activity.getResources().getString(R.string.rupee_symbol) +
                        NumberFormatUtils.formatAmount(value3 * multiplier));
                tv6.setText(activity.getResources().getString(R.string.dollar_symbol) + value3);
            } else {
                tv5.setText(activity.getResources().getString(R.string.rupee_symbol) + " 0");
                tv6.setText(activity.getResources().getString(R.string.dollar_symbol) + " 0");
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes four amounts prefixed by the caller's symbol, then notifies whichever callbacks are
     * non-null with the scaled buying power. Each non-null callback must be the matching fragment
     * class, since it is cast before use.
     */
    @SuppressLint("SetTextI18n")
    public static void setPrefixedValues4(final BalanceResponse response,
                                          final AppCompatTextView tv1,
                                          final AppCompatTextView tv2,
                                          final AppCompatTextView tv3,
                                          final AppCompatTextView tv4,
                                          final String symbol,
                                          final double multiplier,
                                          final BuyAmountCallback buyAmountCallback,
                                          final BuyListCallback buyListCallback) {
        // A null response does nothing: no text is written and no callback is told anything.
        if (response != null) {
            // Declared outside the try so the catch can still forward it. It holds 0 if the
            // failure came before buying power was computed, and the scaled buying power if a
            // later balance string failed to parse.
            double value = 0;
            try {
                // This return also skips both callbacks, so the fragments are not told 0 when data
                // is missing.
                if (response.getData() == null) return;

                value = response.getData().getBuyingPower() != 0.0 ? response.getData().getBuyingPower() * multiplier : 0.0;

                if (value > 0.0) {
                    tv1.setText(symbol + NumberFormatUtils.formatAmount(value));
                } else {
                    tv1.setText(symbol + " 0");
                }

                double value2 = response.getData().getSecondBalance() != null ? Double.parseDouble(response.getData().getSecondBalance()) * multiplier : 0.0;
                if (value2 > 0.0) {
                    tv2.setText(symbol + NumberFormatUtils.formatAmount(value2));
                } else {
                    tv2.setText(symbol + " 0");
                }

                double value3 = response.getData().getThirdBalance() != null ? Double.parseDouble(response.getData().getThirdBalance()) * multiplier : 0.0;
                if (value3 > 0.0) {
                    tv3.setText(symbol + NumberFormatUtils.formatAmount(value3));
                } else {
                    tv3.setText(symbol + " 0");
                }

                double value4 = response.getData().getFourthBalance() != null ? Double.parseDouble(response.getData().getFourthBalance()) * multiplier : 0.0;
                if (value4 > 0.0) {
                    tv4.setText(symbol + NumberFormatUtils.formatAmount(value4));
                } else {
                    tv4.setText(symbol + " 0");
                }

                // Only the buying power is forwarded; the other three balances are display-only.
                if (buyAmountCallback != null) {
                    ((NewTradesMarketOrderTypeFragment) buyAmountCallback).setAvailableFundBalance(value);
                }
                if (buyListCallback != null) {
                    ((ConditionalOrderTypeFragment) buyListCallback).setAvailableFundBalance(value);
                }
            } catch (final Exception e) {
                // Still pass on whatever amount was computed before the failure
                if (buyAmountCallback != null) {
                    ((NewTradesMarketOrderTypeFragment) buyAmountCallback).setAvailableFundBalance(value);
                }
                // The catch notifies both callbacks with value before printing the stack trace.
                if (buyListCallback != null) {
                    ((ConditionalOrderTypeFragment) buyListCallback).setAvailableFundBalance(value);
                }
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes four amounts with one currency symbol chosen by isDollar. The dollar mode shows
     * unscaled amounts, and the rupee mode scales them by multiplier. For example, a buying power
     * of 50 with multiplier 80 shows the rupee symbol followed by formatAmount(4000.0), or with
     * isDollar the dollar symbol followed by formatAmount(50.0).
     */
    @SuppressLint("SetTextI18n")
    public static void setCurrencyValues4(final Context context,
                                          final BalanceResponse response,
                                          final AppCompatTextView tv1,
                                          final AppCompatTextView tv2,
                                          final AppCompatTextView tv3,
                                          final AppCompatTextView tv4,
                                          double multiplier,
                                          final boolean isDollar) {

        if (isDollar) {
            // Reassigns the parameter before any computation, so every one of the four values
            // below stays unscaled in dollar mode.
            multiplier = 1.0;
        }

        try {
            if (response == null || response.getData() == null) return;

            // The symbol is resolved once and reused for all four views.
            final String currencySymbol = isDollar ?
                    context.getResources().getString(R.string.dollar_symbol) :
                    context.getResources().getString(R.string.rupee_symbol);

            double value1 = response.getData().getBuyingPower() != 0.0 ? response.getData().getBuyingPower() * multiplier : 0.0;
            if (value1 > 0.0) {
                tv1.setText(currencySymbol + NumberFormatUtils.formatAmount(value1));
            } else {
                tv1.setText(currencySymbol + " 0");
            }

            double value2 = response.getData().getSecondBalance() != null ? Double.parseDouble(response.getData().getSecondBalance()) * multiplier : 0.0;
            if (value2 > 0.0) {
                tv2.setText(currencySymbol + NumberFormatUtils.formatAmount(value2));
            } else {
                tv2.setText(currencySymbol + " 0");
            }

            double value3 = response.getData().getThirdBalance() != null ? Double.parseDouble(response.getData().getThirdBalance()) * multiplier : 0.0;
            if (value3 > 0.0) {
                tv3.setText(currencySymbol + NumberFormatUtils.formatAmount(value3));
            } else {
                tv3.setText(currencySymbol + " 0");
            }

            // A null fourth balance shows " 0"; an unparsable one stops here after tv1 to tv3 are
            // set.
            double value4 = response.getData().getFourthBalance() != null ? Double.parseDouble(response.getData().getFourthBalance()) * multiplier : 0.0;
            if (value4 > 0.0) {
                tv4.setText(currencySymbol + NumberFormatUtils.formatAmount(value4));
            } else {
                tv4.setText(currencySymbol + " 0");
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same arithmetic as syncBpAvailable without the analytics push. It returns buying power times
     * multiplier, or 0.0 for a null response, null data or zero buying power.
     */
    public static double computeScaledValue(final BalanceResponse response, final double multiplier) {
        if (response != null && response.getData() != null && response.getData().getBuyingPower() != 0.0) {
            return response.getData().getBuyingPower() * multiplier;
        }
        return 0.0;
    }

    /**
     * Shows the loader and sets the main layout to GONE, so it takes no space;
     * hideLinearShowConstraint reverses both states.
     */
    public static void showLinearHideConstraint(final LinearLayout llLoader, final ConstraintLayout clMain) {
        llLoader.setVisibility(android.view.View.VISIBLE);
        clMain.setVisibility(android.view.View.GONE);
    }

    /**
     * clNoInternet may be null and is then skipped; clMain must not be null.
     */
    public static void showLayoutHideOptional(final ConstraintLayout clMain, final ConstraintLayout clNoInternet) {
        clMain.setVisibility(android.view.View.VISIBLE);
        if (clNoInternet != null) {
            clNoInternet.setVisibility(android.view.View.GONE);
        }
    }

    /**
     * Shows both order lists and hides both empty-state layouts without checking list contents, so
     * the caller decides when data exists.
     */
    public static void toggleListPairs(final ConstraintLayout clNoPendingOrder, final RecyclerView rvPendingOrderList,
                                       final ConstraintLayout constraintLayout, final RecyclerView rvExecutedOrderList) {
        clNoPendingOrder.setVisibility(View.GONE);
        rvPendingOrderList.setVisibility(View.VISIBLE);
        constraintLayout.setVisibility(View.GONE);
        rvExecutedOrderList.setVisibility(View.VISIBLE);
    }

    /**
     * Mirror of hideScrollShowLayout.
     */
    public static void showScrollHideLayout(final NestedScrollView scrollView, final ConstraintLayout layout) {
        scrollView.setVisibility(View.VISIBLE);
        layout.setVisibility(View.GONE);
    }

    /**
     * Mirror of hideRecyclerShowLayout.
     */
    public static void showRecyclerHideLayout(final RecyclerView recyclerView, final ConstraintLayout layout) {
        recyclerView.setVisibility(View.VISIBLE);
        layout.setVisibility(View.GONE);
    }

    /**
     * The two views always end in opposite states: show true makes the first visible and the
     * second gone, and false does the reverse.
     */
    public static void toggleViewPair(final View visibleView, final View hiddenView, final boolean show) {
        visibleView.setVisibility(show ? View.VISIBLE : View.GONE);
        hiddenView.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    public static void hideLinearShowConstraint(final LinearLayout llLoader, final ConstraintLayout clMain) {
        llLoader.setVisibility(View.GONE);
        clMain.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the add button and clDisconnect while removing the scroll view.
     */
    public static void showButtonAndLayout(final AppCompatButton appCompatButtonAdd, final NestedScrollView nsScrollView, final ConstraintLayout clDisconnect) {
        appCompatButtonAdd.setVisibility(View.VISIBLE);
        nsScrollView.setVisibility(View.GONE);
        clDisconnect.setVisibility(View.VISIBLE);
    }

    /**
     * The card is set to GONE, so the layout can take its space.
     */
    public static void hideCardShowLayout(final CardView card, final ConstraintLayout layout) {
        card.setVisibility(View.GONE);
        layout.setVisibility(View.VISIBLE);
    }

    /**
     * Shows clDocNotFound and removes clDocFounded; no inverse helper exists in this class.
     */
    public static void hideFirstShowSecond(final ConstraintLayout clDocFounded, final ConstraintLayout clDocNotFound) {
        clDocFounded.setVisibility(View.GONE);
        clDocNotFound.setVisibility(View.VISIBLE);
    }

    /**
     * Puts both the open and the closed sections into their empty state: each empty layout is
     * visible, and each list and its text view is gone.
     */
    public static void toggleSixViews(final ConstraintLayout clNoOpenPosition, final RecyclerView rvOpenPosition, final AppCompatTextView tvNoData,
                                      final ConstraintLayout clNoDataFound, final RecyclerView rvClosePosition, final AppCompatTextView tvDataFound) {
        clNoOpenPosition.setVisibility(View.VISIBLE);
        rvOpenPosition.setVisibility(View.GONE);
        tvNoData.setVisibility(View.GONE);
        clNoDataFound.setVisibility(View.VISIBLE);
        rvClosePosition.setVisibility(View.GONE);
        tvDataFound.setVisibility(View.GONE);
    }

    /**
     * Only one section is switched to its empty state here, unlike toggleSixViews; the other three
     * views are all set to GONE.
     */
    public static void showLayoutHideRecycler(final ConstraintLayout layout, final RecyclerView recyclerView, final AppCompatTextView textView1, final RecyclerView recyclerView1) {
        layout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        textView1.setVisibility(View.GONE);
        recyclerView1.setVisibility(View.GONE);
    }

    /**
     * Inverse of showScrollHideLayout.
     */
    public static void hideScrollShowLayout(final NestedScrollView scrollView, final ConstraintLayout layout) {
        scrollView.setVisibility(View.GONE);
        layout.setVisibility(View.VISIBLE);
    }

    /**
     * Inverse of showRecyclerHideLayout.
     */
    public static void hideRecyclerShowLayout(final RecyclerView recyclerView, final ConstraintLayout layout) {
        recyclerView.setVisibility(View.GONE);
        layout.setVisibility(View.VISIBLE);
    }

    /**
     * The layout is made visible last, after both the list and the text view are gone.
     */
    public static void hideRecyclerAndTextShowLayout(final RecyclerView recyclerView, final ConstraintLayout layout, final AppCompatTextView textView) {
        recyclerView.setVisibility(View.GONE);
        textView.setVisibility(View.GONE);
        layout.setVisibility(View.VISIBLE);
    }
}
