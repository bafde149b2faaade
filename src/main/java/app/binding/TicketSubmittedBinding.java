package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CustomMaterialButton;

/**
 * Holds the ticket submitted screen's views as final fields, each set once in the constructor.
 */
public final class TicketSubmittedBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomMaterialButton btnOkay;

    @NonNull
    public final ImageView imgSuccess;

    @NonNull
    public final TextView txvSubTitle;

    @NonNull
    public final TextView txvSubmitTicket;

    @NonNull
    public final TextView txvTitle;

    /**
     * The three TextView parameters share a type, so passing them out of order still compiles and
     * binds the wrong field.
     */
    public TicketSubmittedBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomMaterialButton btnOkay, @NonNull ImageView imgSuccess,
        @NonNull TextView txvSubTitle, @NonNull TextView txvSubmitTicket,
            @NonNull TextView txvTitle) {
        this.rootView = rootView;
        this.btnOkay = btnOkay;
        this.imgSuccess = imgSuccess;
        this.txvSubTitle = txvSubTitle;
        this.txvSubmitTicket = txvSubmitTicket;
        this.txvTitle = txvTitle;
    }

    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }

}
