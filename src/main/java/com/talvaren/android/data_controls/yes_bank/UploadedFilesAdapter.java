/*
 * Lists uploaded statement files by name, with a separator line between rows, and reports a tapped
 * FileDetail to the listener given at construction. Rows use a FileItemBinding built by hand in
 * onCreateViewHolder. A tap goes through UploadedFileClickListener, which reads the listener and
 * the file list back through the static accessors at the end. The file list is the same reference
 * the caller passed in.
 */
package com.talvaren.android.data_controls.yes_bank;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.yes_bank.UploadDocumentListener;

import java.util.ArrayList;

import app.binding.FileItemBinding;
import app.model.FileDetail;

public final class UploadedFilesAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Its size is read directly, so the list must not be null.
     */
    private ArrayList<FileDetail> fileDetailsItems;
    /**
     * Assigned from an UploadDocumentListener, so that type must be a subtype of
     * UploadedFileSelectionListener for the constructor to compile.
     */
    private UploadedFileSelectionListener onBankSelectionListener;

    public static class UploadedFileViewHolder extends RecyclerView.ViewHolder {
        private FileItemBinding binding;

        public UploadedFileViewHolder(FileItemBinding fileItemBinding) {
            super(fileItemBinding.getRoot());
            this.binding = fileItemBinding;
        }
    }

    /**
     * Receives the file whose row was tapped.
     */
    public static interface UploadedFileSelectionListener {
        void onDocumentPicked(FileDetail file);
    }

    /**
     * The FragmentActivity is kept as a plain Context. The raw list is read as FileDetail items
     * both when binding and when clicking.
     */
    public UploadedFilesAdapter(FragmentActivity context, ArrayList fileDetailsItems, UploadDocumentListener onBankSelectionListener) {
        this.context = context;
        this.fileDetailsItems = fileDetailsItems;
        this.onBankSelectionListener = onBankSelectionListener;
    }

    @Override
    public int getItemCount() {
        return this.fileDetailsItems.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint({"RecyclerView"}) int position) {
        UploadedFileViewHolder uploadedFileViewHolder = (UploadedFileViewHolder) holder;
        try {
            // Errors during binding are caught at the end; a failure here leaves the separator
            // line and the click listener unset for this bind.
            uploadedFileViewHolder.binding.tvFileName.setText(this.fileDetailsItems.get(position).getFileName());
            // With INVISIBLE the last row's line still takes up space but is not drawn;
            // with 3 files it is hidden only at position 2. Other rows reset it to visible for
            // recycled holders.
            uploadedFileViewHolder.binding.viewLine.setVisibility(this.fileDetailsItems.size() - 1 == position ? View.INVISIBLE : View.VISIBLE);
            // Each bind installs a new listener holding this position, replacing the one from the
            // holder's previous row.
            uploadedFileViewHolder.binding.constaintMain.setOnClickListener(new UploadedFileClickListener(this, position));
        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated root is cast to ConstraintLayout and passed as both of the binding's first
        // two arguments.
        View itemView = androidx.activity.b_2.inflate(parent, R.layout.item_perios_uploaded_statement_list, parent, false);
        ConstraintLayout rootLayout = (ConstraintLayout) itemView;
        // every child view is required; the first missing id is reported
        int missingId = R.id.ivArrow;
        // Lookups run in the order ivArrow, ivFile, tvFileName, viewLine. If ivArrow and ivFile
        // exist but tvFileName does not, missingId holds R.id.tvFileName and the exception below
        // names it.
        ImageView ivArrow = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(itemView, R.id.ivArrow);
        if (ivArrow != null) {
            missingId = R.id.ivFile;
            ImageView ivFile = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(itemView, R.id.ivFile);
            if (ivFile != null) {
                missingId = R.id.tvFileName;
                TextView tvFileName = (TextView) androidx.datastore.preferences.b_2.findChildViewById(itemView, R.id.tvFileName);
                if (tvFileName != null) {
                    missingId = R.id.viewLine;
                    View viewLine = androidx.datastore.preferences.b_2.findChildViewById(itemView, R.id.viewLine);
                    if (viewLine != null) {
                        return new UploadedFileViewHolder(new FileItemBinding(rootLayout, rootLayout, ivArrow, ivFile, tvFileName, viewLine));
                    }
                }
            }
        }
        // Reached only after some lookup returned null; getResourceName supplies the id's full
        // package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId)));
    }

    public static UploadedFileSelectionListener getOnBankSelectionListener(UploadedFilesAdapter uploadedFilesAdapter) {
        return uploadedFilesAdapter.onBankSelectionListener;
    }

    /**
     * The list field itself, indexed by UploadedFileClickListener at click time.
     */
    public static ArrayList getFileDetailsItems(UploadedFilesAdapter uploadedFilesAdapter) {
        return uploadedFilesAdapter.fileDetailsItems;
    }
}
