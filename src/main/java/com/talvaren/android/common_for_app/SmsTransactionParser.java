/*
 * Scans the device SMS inbox on a single background thread and turns bank-style messages into
 * TransactionDetails records. readSmsTransactions loads bank names from a raw JSON resource, walks
 * the inbox cursor and, for each message inside a date window, checks for transaction keywords,
 * then pulls an account or card number and an amount with regular expressions. Only messages
 * yielding both become records, which are then filled with transaction kind, reference, bank name,
 * payee and card type. The window is the current day when two stored preference flags are both
 * true, otherwise the last 90 days, in which case a read counter and a one-second timer run for
 * getSmsCount and stopTimer. Per-message values pass through instance fields that each row
 * overwrites.
 */
package com.talvaren.android.common_for_app;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.talvaren.android.R;
import com.talvaren.android.parsing_pojoUtility.TransactionDetails;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import prefs.PrefKeys;
import prefs.PrefsUtil;

public final class SmsTransactionParser {
    /**
     * Holds the body of the message being parsed; each row overwrites it, as it does
     * accountNumber, transactionAmount and the other per-message fields below.
     */
    private String message = "";
    private String bankName;
    private String bankJson;
    private String accountNumber;
    private String transactionType;
    private String transactionAmount;
    private String upiID;
    /**
     * Bank names read from the raw JSON resource; findBankName matches against them in list order.
     */
    private ArrayList<String> arrayBanks = new ArrayList<>();
    private String[] messages = {
            "You have spent INR 232.00 on your Debit Card 6064 at 40082626, TECHNO AUTO            DOMBIVALI     IND on 16-03-2021 19:24. Avl Bal INR 1,02,229.66. Ifnot done by you, SMS BLKDC <Space> <Cust ID> <Space> <Last 4 digit of Card No> to 9840909000 from registered mobile no to block the card. Warm Regards,YES Bank",
            "Rs.6000 transferred from A/c .....3785 to:UPI/20071085938. Total Bal:Rs.332.2CR. Avlbl Amt:Rs.332.2(07-01-2022 10:44:24) - Bank of Baroda",
            "Debit INR 149.00 A/c no. XX6297 03-01-22 17:57:09 UPI/P2M/200310827720/billdeskt/ICICI Ban Bal INR 25.00 SMS BLOCKUPI Cust ID to 8691000002, if not you-Axis Bank",
            "Dear Customer, ICICI Bank Acct XX053 debited with INR 504.00 on 14-NOV-21. Info: ATM*SACWK900*. The Available Balance is INR x,xxx.xx. Call 18002662 for dispute or SMS BLOCK 053 to 9215676766 .",
            "A/c *1378 Debited for Rs.158 on 01-12-2021 11:05:11 by Mob Bk ref no 133535303949 Avl Bal Rs:xxxxxx.xx -Union Bank of India USE WHATSAPP BANKING9666606060",
            "INR 7644.00 debited to HDFC Bank A/C No XXXXXXXXXX2865 towards HDFCLTD / 657215339  with UMRN HDFC2021068000000459",
            "Your Account x017029x has been DEBITED for Rs.41471.91/- 4822500101702901 - Payoff Source a/c. Balance is Rs.2195.15. 18-09-2021 11:12:20 -Karnataka Bank",
            "Your a/c no. XXXXXXXXXXX4093 is debited for Rs. 505.00 on 08-06-2021 20:29 and credited to a/c no. XXXXXXXXXX3302 (UPI Ref no 115920101549).-Abhyudaya Bank",
            "Your a/c no. XX8714 is debited for Rs.42.00 on 17-07-2021 02:03:27 and credited to VPA merchant0001@examplebank (UPI Ref no 119859124304) TJSB Bank.",
            "Your a/c no. XXXXXXXXXXXX9772 is debited for Rs.465.00 on 18-12-21 and credited to a/c no. XXXXXXXXXX7247  (UPI Ref no 135289393136).To block UPI services of IDBI Bank, Send SMS as UPIBLOCK <type your mobile no> to 08657864165 from your registered number, or call 18002094324 immediately.- IDBI BANK",
            "Rs. 360.00 spent on card 1738 on 30-DEC-21 at MSEB MUMBAI CP. Limit available=Rs. 128,725.90.If not done by you, click www.citi.asia/DIS?cn=1738",
            "An amount of INR 24920 has been credited to XXXX5467 on 06/01/2022 towards NEFT by Sender  VTPO, IFSC IBKL0NEFT01, Sender A/c XXXX3292, IDBI BANK, RTGS CELL, UTR IBKL220106561139, Total Avail. Bal INR 323504.55- Canara Bank"
    };
    /**
     * The \b before "card" needs a word boundary, so "drcard 1234" does not match while "debit
     * card 6064" does.
     */
    private String CARD_NUMBER_REGEX = "\\bcard\\s+(\\d+)";
    /**
     * One or more masking chunks (digits mixed with X, x or *, a run of two or more dots or stars,
     * or a single star) followed by at least three digits; e.g. "XX053", ".....3785" and "*1378"
     * all match.
     */
    private String ACCOUNT_NUMBER_REGEX = "(([0-9]*[Xx\\*]*[0-9]*[Xx\\*])|([.\\*]+[.\\*])|([*\\*]))+[0-9]{3,}";
    /**
     * Payee patterns in priority order; extractByPattern uses each index to choose how the match
     * is cleaned, so reordering them also needs that switch changed.
     */
    String[] patterns = {
            "(?i)(?:\\sInfo.\\s*)([A-Za-z0-9*]*\\s?-?\\s?[A-Za-z0-9*]*\\s?-?\\.?)",
            "(?i)(?:\\sat\\s|\\sto\\s|\\sfrom\\s|in\\*)([A-Za-z]*\\s?-?\\s?[A-Za-z]*\\s?-?\\.?)([A-Za-z]*\\s?-?\\s?[A-Za-z]*\\s?-?\\.?)"};
    private Context context;
    /**
     * Rows visited by the 90-day scan, reset to zero at its start and read by getSmsCount.
     */
    private int totalNumberSmsRead = 0;
    /**
     * Ticks added by the timer, starting from 1; stopTimer returns it.
     */
    private int timeTaken = 1;
    private Timer timerTask;

    public SmsTransactionParser(Context context) {
        this.context = context;
    }

    // Fetch all bank names from the raw resources and store them in a list
    private void loadBankNames() {
        // Reads the whole resource as text and appends each entry's name; nothing clears the list
        // first, so every readSmsTransactions call adds the names again, which does not change
        // findBankName's first-match result.
        try {
            InputStream inputStream = context.getResources().openRawResource(R.raw.bank_data);
            bankJson = readTextFile(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
            bankJson = null;
        }

        // Find Bank names
        try {
            // Expects an object with a "banks" array of objects that each have a "name" string; a
            // JSONException stops the loop, keeping names added before it.
            JSONObject jsonObject = new JSONObject (this.bankJson);
            JSONArray jsonArray = jsonObject.getJSONArray("banks");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject individualObject = jsonArray.getJSONObject(i);
                String bankName = individualObject.getString("name");
                arrayBanks.add(bankName);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds a cutoff from the current time with hour, minute and second set to zero and returns
     * true when the message time is strictly after it; e.g. a message at 09:15 today gives true,
     * one at 23:50 yesterday gives false.
     */
    private boolean isMessageToday(Long strDate) {
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SS");
        Locale locale = Locale.ENGLISH;
        Calendar c = Calendar.getInstance(locale);
        c.setTime(new Date(strDate));
        Calendar resultDate = Calendar.getInstance(locale);
        resultDate.set(Calendar.HOUR_OF_DAY, 0);
        resultDate.set(Calendar.MINUTE, 0);
        resultDate.set(Calendar.SECOND, 0);
        boolean today;
        Date date1 = resultDate.getTime();
        String dateString1 = sdf.format(date1);
        String dateString2 = sdf.format(c.getTime());
        today = resultDate.before(c);
        return today;
    }

    public ArrayList<TransactionDetails> readSmsTransactions() {
        // The scan runs as a Callable on this executor, but future.get below blocks the caller
        // until it finishes.
        ExecutorService executorService1 = Executors.newSingleThreadExecutor();
        try {
            Future<ArrayList<TransactionDetails>> future = executorService1.submit(new Callable<ArrayList<TransactionDetails>>() {
                @Override
                public ArrayList<TransactionDetails> call() throws Exception {
                    Cursor cur = null;
                    try {
                        // Bank names are loaded inside the background task, before any message is
                        // parsed, because findBankName depends on them.
                        loadBankNames();
                        ArrayList<TransactionDetails> transactionList = new ArrayList<>();

                        Uri mSmsQueryUri = Uri.parse("content://sms/inbox");
                        // Queries the inbox with no selection or sort order; the address, body,
                        // date and _id columns are then read by name, and a missing column throws
                        // and ends in an empty list.
                        cur = context.getContentResolver().query(mSmsQueryUri, null, null, null, null);

                        // An empty inbox skips both scans and returns the empty list.
                        if (cur.moveToFirst()) {
                            // When both preference flags read true, only today's messages are
                            // parsed, and the method returns without starting the timer or
                            // touching the counter.
                            if ((Boolean) PrefsUtil.getPref(context, false, PrefKeys.IS_FIRST_TIME_SMS_READ) && (Boolean) PrefsUtil.getPref(context, false, PrefKeys.IS_FIRST_TIME_TRANSACTION_HISTORY)) {
                                DateFormat dfDate = new SimpleDateFormat("dd/MM/yyyy");
                                cur.getCount();
                                for (int i = 0; i < cur.getCount(); i++) {
                                    String address = cur.getString(cur.getColumnIndexOrThrow("address")).toString();
                                    String body = cur.getString(cur.getColumnIndexOrThrow("body")).toString();
                                    message = body;
                                    String column = cur.getString(cur.getColumnIndexOrThrow("date")).toString();
                                    String smsID = cur.getString(cur.getColumnIndexOrThrow("_id")).toString();

                                    // The cursor advances right after the columns are copied, so
                                    // the rest of the body works on those strings; the loop is
                                    // bounded by getCount rather than by moveToNext's result.
                                    cur.moveToNext();
                                    Long date = Long.parseLong(column);
                                    Calendar calendar = Calendar.getInstance();
                                    calendar.setTimeInMillis(date);
                                    Date dateObject = calendar.getTime();
                                    dateObject.toString();

                                    isMessageToday(Long.parseLong(column));
                                    // The first message that is not from today ends the whole scan
                                    // and returns what was collected, so only a leading run of
                                    // today's rows is parsed.
                                    if (isMessageToday(Long.parseLong(column))) {
                                        if (isTransactionMessage(message.toLowerCase())) {
                                            accountNumber = extractAccountNumber(message);
                                            transactionAmount = extractAmount(message);
                                            // When no masked account number is found the card
                                            // regex is tried; e.g. "Debit Card 6064" gives
                                            // "card6064", and removing "card" leaves "6064". If
                                            // neither matches, the message is skipped at the next
                                            // check.
                                            if (accountNumber.isEmpty()) {
                                                accountNumber = findCardNumber(message);
                                                accountNumber = accountNumber.replace("card", "");
                                            }
                                            // A record is made only when both a number and an
                                            // amount were found; the other fields may be empty
                                            // strings.
                                            if (!accountNumber.isEmpty() && !transactionAmount.isEmpty()) {
                                                transactionType = getTransactionKind(message.toLowerCase());
                                                upiID = extractReference(message);
                                                bankName = findBankName(message, address);
                                                String payee = extractPayee(message);
                                                String cardType = detectCardType(message);

                                                TransactionDetails details = new TransactionDetails();
                                                details.setAccountNumber(accountNumber);
                                                details.setAddress(address);
                                                details.setBankName(bankName);
                                                details.setDate(column);
                                                details.setUpiId(upiID);
                                                details.setSmsId(smsID);
                                                details.setTransactionType(transactionType);
                                                details.setTransactionAmount(transactionAmount);
                                                details.setMessage(message);
                                                details.setCardType(cardType);
                                                details.setPayee(payee);

                                                transactionList.add(details);
                                            }
                                        }
                                    } else {
                                        return transactionList;
                                    }
                                }
                                return transactionList;
                            }
                            // Reached when either flag is false: the scan widens to 90 days, and
                            // the timer started here keeps running until stopTimer is called.
                            totalNumberSmsRead = 0;
                            startTimer();

                            for (int i = 0; i < cur.getCount(); i++) {
                                // Counted before the date check, so the row that ends the scan is
                                // included, as are rows that are not transactions.
                                totalNumberSmsRead += 1;
                                String address = cur.getString(cur.getColumnIndexOrThrow("address")).toString();
                                message = cur.getString(cur.getColumnIndexOrThrow("body")).toString();
                                String column = cur.getString(cur.getColumnIndexOrThrow("date")).toString();
                                String smsID = cur.getString(cur.getColumnIndexOrThrow("_id")).toString();

                                cur.moveToNext();
                                // As in the today-only loop, the first row outside the window
                                // returns the list collected so far.
                                if (isMessageFrom90days(Long.parseLong(column))) {
                                    if (isTransactionMessage(message.toLowerCase())) {
                                        accountNumber = extractAccountNumber(message);
                                        transactionAmount = extractAmount(message);
                                        if (accountNumber.isEmpty()) {
                                            accountNumber = findCardNumber(message);
                                            accountNumber = accountNumber.replace("card", "");
                                        }
                                        if (!accountNumber.isEmpty() && !transactionAmount.isEmpty()) {
                                            transactionType = getTransactionKind(message.toLowerCase());
                                            // Commas are removed only in this branch, so
                                            // "1,02,229.66" becomes "102229.66" here but stays as
                                            // is in the today-only branch.
                                            transactionAmount = transactionAmount.replace(",","");
                                            upiID = extractReference(message);
                                            bankName = findBankName(message, address);
                                            String payee = extractPayee(message);
                                            String cardType = detectCardType(message);

                                            TransactionDetails details = new TransactionDetails();
                                            details.setAccountNumber(accountNumber);
                                            details.setAddress(address);
                                            details.setBankName(bankName);
                                            details.setDate(column);
                                            details.setUpiId(upiID);
                                            details.setSmsId(smsID);
                                            details.setTransactionType(transactionType);
                                            details.setTransactionAmount(transactionAmount);
                                            details.setMessage(message);
                                            details.setCardType(cardType);
                                            details.setPayee(payee);

                                            transactionList.add(details);
                                        }
                                    }
                                }else{
                                    return transactionList;
                                }
                            }
                        }
                        return transactionList;
                    } catch (Exception e) {
                        // Any failure inside the scan, including a null cursor, yields an empty
                        // list rather than the records gathered so far.
                        return new ArrayList<>();
                    } finally {
                        // Runs on every exit path, including the early returns inside the loops.
                        if (cur != null) {
                            cur.close();
                        }
                    }
                }
            });
            // Blocks until the background scan returns; an interruption or execution error also
            // ends in an empty list.
            return future.get();
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }

    }


    /**
     * Checks go from specific to general and are case-insensitive substring tests; e.g. "Debit
     * Card 6064" gives "debit card", "spent on card 1738" gives "card", and a message without
     * "card" gives "bank".
     */
    public static String detectCardType(String smsMessage) {
        if (smsMessage.toLowerCase().contains("credit card")) return "credit card";
        else if (smsMessage.toLowerCase().contains("debit card")) return "debit card";
        else if (smsMessage.toLowerCase().contains("drcard")) return "debit card";
        else if (smsMessage.toLowerCase().contains("card")) return "card";
        else return "bank";
    }

    /**
     * Credit words are tested first, so a message with "debited for Rs. 505.00 ... and credited to
     * a/c" returns "credited", as does any text containing "credit card"; "spent" or "transferred"
     * give "debited", and none of the words gives an empty string.
     */
    private static String getTransactionKind(String message) {
        String transactionKind = "";
        if (message.toLowerCase().contains("credited") || message.toLowerCase().contains("credit"))
            transactionKind = "credited";
        else if (message.toLowerCase().contains("spent") ||
                message.toLowerCase().contains("transferred")) {
            transactionKind = "debited";
        } else if (message.toLowerCase().contains("debited") || message.toLowerCase().contains("debit"))
            transactionKind = "debited";

        return transactionKind;
    }

    /**
     * Returns the first name in list order found in the sender address, else the first found in
     * the body, both compared case-insensitively as substrings; an empty string when nothing
     * matches or the list is empty.
     */
    private String findBankName(String message, String phoneNumber) {
        int i;
        String gh = "";
        for (i = 0; i < arrayBanks.size(); i++) {
            if (phoneNumber.toLowerCase().contains(arrayBanks.get(i).toLowerCase())) {
                gh = arrayBanks.get(i);
                return gh;
            } else {
                gh = "";
            }
        }
        if ("".equals(gh)) {
            for (i = 0; i < arrayBanks.size(); i++) {
                if (message.toLowerCase().contains(arrayBanks.get(i).toLowerCase())) {
                    gh = arrayBanks.get(i);
                    return gh;
                } else {
                    gh = "";
                }
            }
        }
        return gh;
    }


    /**
     * The "Info" pattern is tried before the preposition pattern and the first non-empty result
     * wins; if both give nothing, an empty string is returned.
     */
    public String extractPayee(String msg) {
        try {
            for (int i = 0; i < patterns.length; i++) {
                String payee = extractByPattern(i, msg, patterns[i]);
                if (!payee.isEmpty()) {
                    return payee;
                }
            }

        } catch (Exception e) {
            e.toString();
        }
        return "";
    }

    /**
     * The pattern is compiled on each call and pattern_number selects how the first match is
     * cleaned; any other number, no match or an exception returns an empty string.
     */
    public static String extractByPattern(int pattern_number, String msg, String pattern) {
        String payee = "";
        try {
            Pattern pattern1 = Pattern.compile(pattern);
            Matcher matcher = pattern1.matcher(msg);
            switch (pattern_number) {
                case 0: //(?i)(?:\sInfo.\s*)([A-Za-z0-9*]*\s?-?\s?[A-Za-z0-9*]*\s?-?\.?)
                    // if merchant exist
                    if (matcher.find()) {
                        // E.g. "14-NOV-21. Info: ATM*SACWK900*." matches " Info: ATM*SACWK900*.";
                        // trimming happens before the label is removed, so the result is "
                        // ATM*SACWK900*." with a leading space.
                        payee = matcher.group();
                        payee = payee.replaceAll("^\\s+|\\s+$", "");
                        if (payee.contains("Info.")) {
                            payee = payee.replace("Info.", "");
                        } else if (payee.contains("Info:")) {
                            payee = payee.replace("Info:", "");
                        } else if (payee.contains("INFO.")) {
                            payee = payee.replace("INFO.", "");
                        } else if (payee.contains("INFO:")) {
                            payee = payee.replace("INFO:", "");
                        }
                        return payee;
                    }


                    break;
                case 1: //(?i)(?:\sat\s|\sto\s|\sfrom\s|in\*)([A-Za-z]*\s?-?\s?[A-Za-z]*\s?-?\.?)([A-Za-z]*\s?-?\s?[A-Za-z]*\s?-?\.?)

                    // if merchant exist
                    if (matcher.find()) {
                        // E.g. "30-DEC-21 at MSEB MUMBAI CP." matches " at MSEB MUMBAI CP.", which
                        // is trimmed and loses "at" to give " MSEB MUMBAI CP.".
                        payee = matcher.group();
                        payee = payee.replaceAll("^\\s+|\\s+$", "");
                        // Only the first keyword found is handled, but replace deletes every
                        // occurrence, including inside the merchant name, and the test is
                        // case-sensitive; e.g. " at 40082626" matches just " at " because a digit
                        // follows, so the result is empty.
                        if (payee.contains("at")) {
                            payee = payee.replace("at", "");
                        } else if (payee.contains("in")) {
                            payee = payee.replace("in", "");
                        } else if (payee.contains("to")) {
                            payee = payee.replace("to", "");
                        } else if (payee.contains("from")) {
                            payee = payee.replace("from", "");
                        }
                        return payee;
                    }

                    break;
            }
        } catch (Exception e) {
            e.toString();
        }
        return payee;
    }

    /*Function to read the resource type raw file*/
    private static String readTextFile(InputStream inputStream) throws IOException {
        // Copies the stream in 1024-character chunks decoded as UTF-8; the finally block closes
        // the input stream even when a read fails, and the IOException still reaches the caller.
        Writer writer = new StringWriter();
        char[] buf = new char[1024];
        try {
            Reader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            int len;
            while ((len = reader.read(buf)) != -1) {
                writer.write(buf, 0, len);
            }
        } finally {
            inputStream.close();
        }
        return writer.toString();
    }

    /**
     * Matches "Ref" or "RefNo" in any case, an optional dot and one optional space, then digits;
     * "Ref no 115920101549" does not match because letters follow the space, so such messages give
     * an empty string.
     */
    private String extractReference(String message) {
        String refNumber = "";

        Pattern pattern = Pattern.compile("(?i)(?:(?:RefNo|Ref)\\.?\\s?)(\\d+(:?\\,\\d+)?(\\,\\d+)?(\\.\\d{1,2})?)");
        Matcher matcher = pattern.matcher(message);

        if (matcher.find()) {
            // E.g. "Ref 4567" becomes "Ref4567" once spaces go, then the lowercased label is
            // removed to leave "4567".
            refNumber = matcher.group(0).replaceAll(" ", "");

            if (refNumber.toLowerCase().contains("RefNo".toLowerCase())) {
                refNumber = refNumber.toLowerCase().replace("RefNo".toLowerCase(), "");
            } else if (refNumber.toLowerCase().contains("Ref".toLowerCase())) {
                refNumber = refNumber.toLowerCase().replace("Ref".toLowerCase(), "");
            }
        }

        return refNumber;
    }

    /**
     * Takes the first masked number, then inspects the words just before it; if they read like a
     * reference or transfer label, that match is dropped and the next match after it is used
     * instead. Returns an empty string when no match qualifies.
     */
    private String extractAccountNumber(String message) {
        String accNumber = "";

        Pattern pattern = Pattern.compile(ACCOUNT_NUMBER_REGEX);
        Matcher matcher = pattern.matcher(message);

        if (matcher.find()) {
            // E.g. "Acct XX053 debited" gives "XX053" and "A/c *1378" gives "x1378"; stars become
            // x so the text can be found again in a copy of the message with the same replacement.
            accNumber = matcher.group(0).replaceAll(" ", "").replaceAll("\\*", "x");
            boolean referenceNumberFound = false;
            try {
                String messageCopy = message.replaceAll("\\*", "x");
                // split treats accNumber as a regular expression, so each dot in ".....3785"
                // matches any character; the text before the match is then split on single spaces,
                // with trailing empty strings dropped.
                String[] arrSentence = messageCopy.split(accNumber)[0].split(" ");
                // findRef joins the last two words before the match and newText the last three;
                // e.g. "Ref No XX1234" gives "RefNo", which contains "refno".
                String  findRef = arrSentence[arrSentence.length - 2] + arrSentence[arrSentence.length - 1];
                String  newText = arrSentence[arrSentence.length - 3] + arrSentence[arrSentence.length - 2] + arrSentence[arrSentence.length - 1];
                if (findRef.toLowerCase().contains("refno") || findRef.toLowerCase().contains("transferto") || newText.toLowerCase().contains("beneficiaryacno")) {
                    referenceNumberFound = true;
                }
            } catch (Exception e) {
                // With fewer than three words before the match, e.g. "A/c *1378 Debited", an index
                // goes below zero and the exception leaves referenceNumberFound false, keeping the
                // first match.
                e.printStackTrace();
            }

            if (referenceNumberFound) {
                // The first match was a reference number; only a second match counts as the account
                String firstMatch = accNumber;
                accNumber = "";
                try {
                    // Only text after the first occurrence of the dropped match is searched; stars
                    // are not turned into x in this second result, and if nothing follows, the
                    // index error leaves an empty string.
                    String stringAfterAccNumber = message.replaceAll("\\*", "x").split(firstMatch)[1];
                    Pattern patternSecond = Pattern.compile(ACCOUNT_NUMBER_REGEX);
                    Matcher matcherSecond = patternSecond.matcher(stringAfterAccNumber);

                    if (matcherSecond.find()) {
                        accNumber = matcherSecond.group(0).replaceAll(" ", "");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return accNumber;
    }

    /**
     * Lowercases the text and returns "card" plus the digits with spaces removed, e.g. "card 1738"
     * gives "card1738"; callers strip "card" themselves.
     */
    public String findCardNumber(String text) {
        String cardNumber = "";
        Pattern pattern = Pattern.compile(CARD_NUMBER_REGEX);
        Matcher matcher = pattern.matcher(text.toLowerCase());
        if (matcher.find()) {
            cardNumber = matcher.group(0).replaceAll(" ", "");

        }
        return cardNumber;
    }

    /**
     * Takes the first "Rs", "INR" or "MRP" in any case, with an optional dot and one space,
     * followed by digits with up to two comma groups and up to two decimals; e.g. "spent INR
     * 232.00 ... Avl Bal INR 1,02,229.66" gives "232.00" since only the first match counts.
     */
    private static String extractAmount(String message) {
        String amount = "";

        Pattern pattern = Pattern.compile("(?i)(?:(?:RS|INR|MRP)\\.?\\s?)(\\d+(:?\\,\\d+)?(\\,\\d+)?(\\.\\d{1,2})?)");
        Matcher matcher = pattern.matcher(message);

        if (matcher.find()) {
            amount = matcher.group(0).replaceAll(" ", "");

            // Dotted labels are tested first so "rs.505.00" loses "rs." rather than leaving
            // ".505.00".
            if (amount.toLowerCase().contains("RS.".toLowerCase())) {//check it one by one
                amount = amount.toLowerCase().replace("RS.".toLowerCase(), "");
            } else if (amount.toLowerCase().contains("RS".toLowerCase())) {
                amount = amount.toLowerCase().replace("RS".toLowerCase(), "");
            } else if (amount.toLowerCase().contains("INR.".toLowerCase())) {
                amount = amount.toLowerCase().replace("INR.".toLowerCase(), "");
            } else if (amount.toLowerCase().contains("INR".toLowerCase())) {
                amount = amount.toLowerCase().replace("INR".toLowerCase(), "");
            } else if (amount.toLowerCase().contains("MRP.".toLowerCase())) {
                amount = amount.toLowerCase().replace("MRP.".toLowerCase(), "");
            } else if (amount.toLowerCase().contains("MRP".toLowerCase())) {
                amount = amount.toLowerCase().replace("MRP".toLowerCase(), "");
            }

        }
        return amount;
    }

    /**
     * Any one keyword is enough, so general words such as "a/c", "account" and "card" also admit
     * credit messages; e.g. "credited to XXXX5467 ... Sender A/c" passes through "a/c".
     */
    private static boolean isTransactionMessage(String message) {
        return message.toLowerCase().contains("debited") || message.toLowerCase().contains("debit") ||
                message.toLowerCase().contains("transaction") || message.toLowerCase().contains("a/c") ||
                message.toLowerCase().contains("account") || message.toLowerCase().contains("card") ||
                message.toLowerCase().contains("spent");
    }

    /**
     * Cancels the timer if one was started and returns the tick count; because timeTaken starts at
     * 1 and is never reset, a first run of about five seconds returns 6 and a later run continues
     * from there.
     */
    public int stopTimer() {
        if (timerTask != null)
            timerTask.cancel();
        return timeTaken;
    }

    /**
     * Only the 90-day scan updates this, so after a today-only scan it still holds the previous
     * value.
     */
    public int getSmsCount() {
        return totalNumberSmsRead;
    }

    /**
     * Creates a new Timer whose task adds one to timeTaken every second after a one-second delay,
     * running on the Timer's own thread.
     */
    public void startTimer() {
        timerTask = new Timer();
        timerTask.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                timeTaken++;
            }
        }, 1000,
                1000);
    }


    /**
     * Returns true when the message time is strictly after the moment exactly 90 days before now,
     * not midnight; e.g. at 10:00 today, a message from 90 days ago at 09:59 gives false and one
     * at 10:01 gives true.
     */
    private boolean isMessageFrom90days(Long strDate) {
        Locale locale = Locale.ENGLISH;
        Calendar start = Calendar.getInstance(locale);
        start.setTime(new Date(strDate));

        Calendar currentDate = Calendar.getInstance(locale);
        currentDate.add(Calendar.DATE, -90);
        boolean twoWeeksAgo = currentDate.before(start);
        return twoWeeksAgo;
    }
}
