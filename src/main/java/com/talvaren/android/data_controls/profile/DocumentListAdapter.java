package com.talvaren.android.data_controls.profile;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.documents.Document;

import com.talvaren.android.R;
import com.talvaren.android.activity.profile.messages.PdfViewBottomSheet;
import com.talvaren.android.common_for_app.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

/**
 * Adapter for displaying a list of documents in a RecyclerView.
 * Handles PDF download, caching, and viewing in bottom sheet.
 */
public final class DocumentListAdapter extends RecyclerView.Adapter<DocumentListAdapter.DocumentViewHolder> {

    /**
     * Must be an AppCompatActivity for openPdfViewer to show the sheet.
     */
    private Context context;  // App context for accessing resources and storage
    private ArrayList<Document> documentList; // List of documents to display

    String pdf_url = "";   // URL of PDF to download
    /**
     * Kept as a field. If a row's time fails to parse, that row's raw time part is shown.
     */
    String time;           // Time string used for document display
    String doc_name = "";  // Document name
    /**
     * One sheet instance per adapter, reused for every document opened.
     */
    PdfViewBottomSheet webviewBottomFragment = new PdfViewBottomSheet(0); // Bottom sheet for PDF viewing

    /**
     * Constructor
     * @param context Context of the activity/fragment
     * @param documentList List of Document objects to display
     */
    public DocumentListAdapter(Context context, ArrayList<Document> documentList) {
        this.context = context;
        this.documentList = documentList;
    }

    /**
     * Static accessors give the listener and callback classes in this package read access to
     * private fields.
     */
    public static ArrayList<Document> getDocumentList(DocumentListAdapter adapter) {
        return adapter.documentList;
    }

    public static Context getContext(DocumentListAdapter adapter) {
        return adapter.context;
    }

    /**
     * Returns total number of items in the document list
     */
    @Override
    public int getItemCount() {
        return documentList.size();
    }

    /**
     * Binds document data to each item view in the RecyclerView
     */
    @Override
    public void onBindViewHolder(@NonNull @NotNull DocumentViewHolder holder, int position) {
        try {
            // Set default card background
            holder.getCardView().setCardBackgroundColor(ContextCompat.getColor(context, R.color.bg_FFFFFF));

            // Set document name
            if (documentList.get(position).getDocName() != null) {
                holder.tvTitle.setText(documentList.get(position).getDocName());
            }

            // Convert UTC created date/time to local time zone for display
            if (documentList.get(position).getCreatedDate() != null) {
                // Expected shape is "yyyy-MM-dd HH:mm:ss" with a single space between the parts.
                String date_time = documentList.get(position).getCreatedDate();

                String outputPattern = "MMM dd,yyyy"; // Formatted date display
                String inputPattern = "yyyy-MM-dd";
                // With no space, indexOf returns -1 and substring throws. The outer catch then
                // prints it and clears apiCallUpdate.
                String inputTimeUTC = date_time.substring(date_time.indexOf(" ")).trim(); // Extract time part

                // Convert date and time from UTC to local time
                SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern + " HH:mm:ss", Locale.ENGLISH);
                // Date and time are shifted together. In a UTC+5:30 default zone, "14:05:00" becomes
                // "19:35:00" and then "07:35 PM", and near midnight the date moves with it.
                inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

                try {
                    Date date = inputFormat.parse(date_time.split(" ")[0] + " " + inputTimeUTC);
                    // The same formatter is reused: it parses as UTC and then formats in the
                    // device zone.
                    inputFormat.setTimeZone(TimeZone.getDefault());

                    String dateAsString = inputFormat.format(date);
                    date_time = dateAsString;
                    time = AppUtils.convertDateFormat(dateAsString.split(" ")[1], "HH:mm:ss", "hh:mm aa");
                    // Forces uppercase AM/PM in case the formatter produced lowercase markers.
                    time = time.replace("am", "AM");
                    time = time.replace("pm", "PM");
                } catch (ParseException e) {
                    time = inputTimeUTC;
                    e.printStackTrace();
                }

                // Combine formatted date and time for display
                date_time = date_time.split(" ")[0];
                // The date is reformatted to "MMM dd,yyyy", with no space after the comma, and
                // joined with the converted time.
                holder.tvDate.setText(AppUtils.convertDateFormat(date_time, inputPattern, outputPattern) + " at " + time);
            }

            // Set click listener for opening document
            holder.itemView.setOnClickListener(new DocumentClickListener(this, position));

        } catch (Exception e) {
            // Clearing the flag here keeps a binding error from blocking later downloads.
            PdfViewBottomSheet.apiCallUpdate = false;
            e.printStackTrace();
        }
    }

    /**
     * Inflates the view for each document item
     */
    @NonNull
    @NotNull
    @Override
    public DocumentViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_documents_list_item, parent, false);
        return new DocumentViewHolder(view);
    }

    /**
     * ViewHolder for document item
     */
    public final class DocumentViewHolder extends RecyclerView.ViewHolder {
        /**
         * Package-private so onBindViewHolder can set the text directly.
         */
        AppCompatTextView tvTitle, tvDate;    // Document title and date/time
        private CardView cardView;            // Card container

        public DocumentViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            try {
                tvTitle = itemView.findViewById(R.id.tvTitle);
                tvDate = itemView.findViewById(R.id.tvDate);
                cardView = itemView.findViewById(R.id.cardView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public CardView getCardView() {
            return cardView;
        }
    }

    /**
     * Writes the downloaded PDF body to the app cache directory
     * @param adapter Adapter holding the context and document name
     * @param body ResponseBody of the PDF from API
     * @return true if saved successfully, false otherwise
     */
    public static boolean writeBodyToFile(DocumentListAdapter adapter, final ResponseBody body) {
        try {
            ContextWrapper contextWrapper = new ContextWrapper(adapter.context);
            File directory = contextWrapper.getCacheDir();
            // doc_name is used as the file name. A later download with the same name overwrites
            // the cached file.
            File file = new File(directory.getAbsolutePath(), adapter.doc_name);

            OutputStream output = null;
            InputStream input = null;

            try {
                // Copies in 4096-byte chunks until read returns -1 at end of stream.
                byte[] fileReader = new byte[4096];
                input = body.byteStream();
                // FileOutputStream truncates an existing file. If the copy fails midway, a partial
                // file stays in the cache.
                output = new FileOutputStream(file);
                while (true) {
                    int read = input.read(fileReader);
                    if (read == -1) break;
                    output.write(fileReader, 0, read);
                }

                output.flush();
                return true;
            } catch (Exception e) {
                return false;
            } finally {
                // Streams are closed even when the copy fails. If close throws after return true,
                // that exception replaces the return and the outer catch returns false.
                if (input != null) input.close();
                if (output != null) output.close();
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Opens the downloaded PDF in a bottom sheet viewer
     * @param context Context of the activity
     * @param doc_name Document name
     */
    public final void openPdfViewer(Context context, String doc_name) {
        try {
            ContextWrapper contextWrapper = new ContextWrapper(context);
            File directory = contextWrapper.getCacheDir();
            // The path matches the one writeBodyToFile writes: cache directory, "/", doc_name.
            String dir_path = directory.getAbsolutePath() + "/" + doc_name;
            File file = new File(dir_path);
            String filePath = file.getAbsolutePath();

            // A context that is not an AppCompatActivity throws ClassCastException here. It is
            // printed and no viewer opens.
            AppCompatActivity activity = (AppCompatActivity) context;

            // Pass file path and doc name to bottom sheet
            Bundle bundle = new Bundle();
            // The sheet receives the cached file path under "URL" and the name under "docName".
            bundle.putString("URL", filePath);
            bundle.putString("docName", doc_name);

            webviewBottomFragment.show(activity.getSupportFragmentManager(), webviewBottomFragment.getTag());
            webviewBottomFragment.setArguments(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
