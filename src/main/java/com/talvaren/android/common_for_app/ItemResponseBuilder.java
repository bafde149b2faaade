/*
 * Turns parsed SMS transaction records into a Gson JsonObject: buildResponse first thins the list
 * through removeDuplicates, then copies each remaining entry's account number, bank name and
 * payment source type into a BankSource, and adds the SMS count and time taken. Both methods catch
 * every exception: buildResponse hands it to androidx.activity.b_2.printStackTraceAndNewJson, and
 * removeDuplicates returns an empty list.
 */
package com.talvaren.android.common_for_app;

import com.talvaren.android.parsing_pojoUtility.SmsBankScanPayload;
import com.talvaren.android.parsing_pojoUtility.SmsBankScanPayload.BankSource;
import com.talvaren.android.parsing_pojoUtility.TransactionDetails;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;

public final class ItemResponseBuilder {

    public static JsonObject buildResponse(ArrayList<TransactionDetails> list, int smsRead, int timeTaken) {
        try {
            // removeDuplicates removes entries from the caller's list itself, so the argument is
            // changed as well as returned.
            list = removeDuplicates(list);
            SmsBankScanPayload payload = new SmsBankScanPayload();
            ArrayList<BankSource> payloads = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                BankSource transactions = new BankSource();

                transactions.setAccountNumber(list.get(i).getAccountNumber());
                transactions.setBankName(list.get(i).getBankName());
                transactions.setPaymentSourceType(list.get(i).getPaymentSourceType());

                payloads.add(transactions);
            }
            payload.setBankSourceData(payloads);
            payload.setTotalSmsRead(smsRead);
            payload.setTotalTimeTaken(timeTaken);
            // toJsonTree yields a JsonElement; the payload is an object, so the cast holds.
            return (JsonObject) new Gson().toJsonTree(payload);
        } catch (Exception e) {
            return androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
    }

    // Drops entries whose account number is shorter than 3 characters, and later entries that share
    // the last three account digits or the transaction amount with an earlier one.
    public static ArrayList<TransactionDetails> removeDuplicates(ArrayList<TransactionDetails> list) {
        try {
            // Each remaining entry is compared with every later one, so the first occurrence is
            // the one kept.
            for (int i = 0; i < list.size(); i++) {
                for (int j = i + 1; j < list.size(); j++) {
                    if (list.get(i).getAccountNumber().length() >= 3 && list.get(j).getAccountNumber().length() >= 3) {
                        if (list.get(i).getAccountNumber().length() > 2 && list.get(j).getAccountNumber().length() > 2) {
                            // Compares the last three characters ignoring case; for example, 12345
                            // and 99345 both end in 345, so the later one is removed.
                            if (list.get(i).getAccountNumber().substring(list.get(i).getAccountNumber().length() - 3).equalsIgnoreCase(list.get(j).getAccountNumber().substring(list.get(j).getAccountNumber().length() - 3))) {
                                list.remove(j);
                                // Stepping j back makes the element that shifted into slot j get
                                // checked next.
                                j--;
                            } else if (list.get(i).getTransactionAmount().equalsIgnoreCase(list.get(j).getTransactionAmount())) {
                                list.remove(j);
                                j--;
                            }
                        } else if (list.get(i).getTransactionAmount().equalsIgnoreCase(list.get(j).getTransactionAmount())) {
                            list.remove(j);
                            j--;
                        }
                    } else if (list.get(i).getAccountNumber().length() < 3) {
                        // A short account at i is dropped, and i-- with break restarts the scan
                        // from the element that moved into slot i.
                        list.remove(i);
                        i--;
                        break;
                    } else {
                        list.remove(j);
                        j--;
                    }
                }
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            // A null account number or amount throws during the scan, so the whole result becomes
            // empty.
            return new ArrayList<>();
        }
    }
}
