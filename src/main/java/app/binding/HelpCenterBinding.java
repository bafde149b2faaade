/*
 * Holds typed references to the views of one screen layout, all final and set once by a
 * constructor that only stores them. The static inflate call inflates activity_new_support without
 * a parent and finds each required child by id in a fixed order. It wraps the progress child in
 * its own ProgressOverlayBinding and returns the filled binding with the root cast to
 * ConstraintLayout. If any lookup returns null, the remaining lookups are skipped and a
 * NullPointerException carries the full resource name of that id, so no partly bound object is
 * ever returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.talvaren.android.R;

public final class HelpCenterBinding {
    @NonNull
    public final ConstraintLayout clCallUs;
    @NonNull
    public final ConstraintLayout clFAQ;
    @NonNull
    public final ConstraintLayout clHelpDesk;
    @NonNull
    public final ConstraintLayout clRecentTickets;
    @NonNull
    public final ConstraintLayout clSubmitTicket;
    @NonNull
    public final ConstraintLayout clWhatsAppChat;
    @NonNull
    public final CardView cvRecentTickets;
    @NonNull
    public final CardView cvRefer;
    @NonNull
    public final CardView cvYesBank;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivIconCallUs;
    @NonNull
    public final ImageView ivIconFAQ;
    @NonNull
    public final ImageView ivIconHelpDesk;
    @NonNull
    public final ImageView ivIconRecentTickets;
    @NonNull
    public final ImageView ivIconSubmitTicket;
    @NonNull
    public final ImageView ivIconYesBank;
    @NonNull
    public final ImageView ivNextCallUs;
    @NonNull
    public final ImageView ivNextFAQ;
    @NonNull
    public final ImageView ivNextHelpDesk;
    @NonNull
    public final ImageView ivNextRecentTickets;
    @NonNull
    public final ImageView ivNextSubmitTicket;
    @NonNull
    public final ImageView ivNextWhatsAppChat;
    @NonNull
    public final ImageView ivWhatsAppChat;
    /**
     * Not a raw view but a nested binding built from the child with id progressBar, so the views
     * inside the overlay are reached through it.
     */
    @NonNull
    public final ProgressOverlayBinding progressBar;
    @NonNull
    public final RecyclerView rvRecentTickets;
    @NonNull
    public final View spaceView;
    @NonNull
    public final TextView tvTitleCallUs;
    @NonNull
    public final TextView tvTitleFAQ;
    @NonNull
    public final TextView tvTitleHelpDesk;
    @NonNull
    public final TextView tvTitleRecentTickets;
    @NonNull
    public final TextView tvTitleSubmitTicket;
    @NonNull
    public final TextView tvWhatsAppChat;
    @NonNull
    public final TextView tvYesBankContactUs;
    @NonNull
    public final TextView tvYesBankIssueTitle;
    @NonNull
    public final TextView tvYesBankTitle;
    @NonNull
    public final TextView txvSupport;
    /**
     * The inflated root itself, typed as ConstraintLayout and exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Only stores its arguments and performs no checks. Inflate, the caller shown, passes them in
     * exactly this parameter order, so adding a view means updating the field, this signature and
     * the call in inflate together.
     */
    public HelpCenterBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clCallUs,
                             @NonNull ConstraintLayout clFAQ, @NonNull ConstraintLayout clHelpDesk,
                             @NonNull ConstraintLayout clRecentTickets,
                             @NonNull ConstraintLayout clSubmitTicket,
                             @NonNull ConstraintLayout clWhatsAppChat, @NonNull CardView cvRecentTickets,
                             @NonNull CardView cvRefer, @NonNull CardView cvYesBank, @NonNull ImageView ivBack,
                             @NonNull ImageView ivIconCallUs, @NonNull ImageView ivIconFAQ,
                             @NonNull ImageView ivIconHelpDesk, @NonNull ImageView ivIconRecentTickets,
                             @NonNull ImageView ivIconSubmitTicket, @NonNull ImageView ivIconYesBank,
                             @NonNull ImageView ivNextCallUs, @NonNull ImageView ivNextFAQ,
                             @NonNull ImageView ivNextHelpDesk, @NonNull ImageView ivNextRecentTickets,
                             @NonNull ImageView ivNextSubmitTicket, @NonNull ImageView ivNextWhatsAppChat,
                             @NonNull ImageView ivWhatsAppChat, @NonNull ProgressOverlayBinding progressBar,
                             @NonNull RecyclerView rvRecentTickets, @NonNull View spaceView,
                             @NonNull TextView tvTitleCallUs, @NonNull TextView tvTitleFAQ,
                             @NonNull TextView tvTitleHelpDesk, @NonNull TextView tvTitleRecentTickets,
                             @NonNull TextView tvTitleSubmitTicket, @NonNull TextView tvWhatsAppChat,
                             @NonNull TextView tvYesBankContactUs, @NonNull TextView tvYesBankIssueTitle,
                             @NonNull TextView tvYesBankTitle, @NonNull TextView txvSupport) {
        this.rootView = rootView;
        this.clCallUs = clCallUs;
        this.clFAQ = clFAQ;
        this.clHelpDesk = clHelpDesk;
        this.clRecentTickets = clRecentTickets;
        this.clSubmitTicket = clSubmitTicket;
        this.clWhatsAppChat = clWhatsAppChat;
        this.cvRecentTickets = cvRecentTickets;
        this.cvRefer = cvRefer;
        this.cvYesBank = cvYesBank;
        this.ivBack = ivBack;
        this.ivIconCallUs = ivIconCallUs;
        this.ivIconFAQ = ivIconFAQ;
        this.ivIconHelpDesk = ivIconHelpDesk;
        this.ivIconRecentTickets = ivIconRecentTickets;
        this.ivIconSubmitTicket = ivIconSubmitTicket;
        this.ivIconYesBank = ivIconYesBank;
        this.ivNextCallUs = ivNextCallUs;
        this.ivNextFAQ = ivNextFAQ;
        this.ivNextHelpDesk = ivNextHelpDesk;
        this.ivNextRecentTickets = ivNextRecentTickets;
        this.ivNextSubmitTicket = ivNextSubmitTicket;
        this.ivNextWhatsAppChat = ivNextWhatsAppChat;
        this.ivWhatsAppChat = ivWhatsAppChat;
        this.progressBar = progressBar;
        this.rvRecentTickets = rvRecentTickets;
        this.spaceView = spaceView;
        this.tvTitleCallUs = tvTitleCallUs;
        this.tvTitleFAQ = tvTitleFAQ;
        this.tvTitleHelpDesk = tvTitleHelpDesk;
        this.tvTitleRecentTickets = tvTitleRecentTickets;
        this.tvTitleSubmitTicket = tvTitleSubmitTicket;
        this.tvWhatsAppChat = tvWhatsAppChat;
        this.tvYesBankContactUs = tvYesBankContactUs;
        this.tvYesBankIssueTitle = tvYesBankIssueTitle;
        this.tvYesBankTitle = tvYesBankTitle;
        this.txvSupport = txvSupport;
    }

    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates R.layout.activity_new_support with no parent and binds its views.
     */
    @NonNull
    public static HelpCenterBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes have no container to apply to, so they
        // take effect only once the caller adds the view to one.
        View rootView = inflater.inflate(R.layout.activity_new_support, null, false);
        int id;
        // Each lookup sets id first, so a break leaves the block with the id of the first
        // required view that is missing.
        missingId: {
            id = R.id.clCallUs;
            // Each cast assumes the layout declares that view class; a view of a different class
            // under the id fails with ClassCastException rather than the missing-view exception
            // below.
            ConstraintLayout clCallUs = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (clCallUs == null) {
                break missingId;
            }

            // Lookups run in this order and stop at the first null, so when several ids are absent
            // only the first is reported: with both clFAQ and txvSupport missing, the message
            // names clFAQ.
            id = R.id.clFAQ;
            ConstraintLayout clFAQ = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (clFAQ == null) {
                break missingId;
            }

            id = R.id.clHelpDesk;
            ConstraintLayout clHelpDesk = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (clHelpDesk == null) {
                break missingId;
            }

            id = R.id.clRecentTickets;
            ConstraintLayout clRecentTickets = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (clRecentTickets == null) {
                break missingId;
            }

            id = R.id.clSubmitTicket;
            ConstraintLayout clSubmitTicket = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (clSubmitTicket == null) {
                break missingId;
            }

            id = R.id.clWhatsAppChat;
            ConstraintLayout clWhatsAppChat = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (clWhatsAppChat == null) {
                break missingId;
            }

            id = R.id.cvRecentTickets;
            // The cards are cast to the androidx CardView imported above, so a MaterialCardView,
            // which extends it, would also pass this cast.
            CardView cvRecentTickets = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (cvRecentTickets == null) {
                break missingId;
            }

            id = R.id.cvRefer;
            CardView cvRefer = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (cvRefer == null) {
                break missingId;
            }

            id = R.id.cvYesBank;
            CardView cvYesBank = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (cvYesBank == null) {
                break missingId;
            }

            // Reordering these lookups does not change the returned binding when every view
            // exists; it only changes which missing id is reported first.
            id = R.id.ivBack;
            ImageView ivBack = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivIconCallUs;
            ImageView ivIconCallUs = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (ivIconCallUs == null) {
                break missingId;
            }

            id = R.id.ivIconFAQ;
            ImageView ivIconFAQ = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (ivIconFAQ == null) {
                break missingId;
            }

            id = R.id.ivIconHelpDesk;
            ImageView ivIconHelpDesk = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (ivIconHelpDesk == null) {
                break missingId;
            }

            id = R.id.ivIconRecentTickets;
            ImageView ivIconRecentTickets = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (ivIconRecentTickets == null) {
                break missingId;
            }

            id = R.id.ivIconSubmitTicket;
            ImageView ivIconSubmitTicket = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (ivIconSubmitTicket == null) {
                break missingId;
            }

            id = R.id.ivIconYesBank;
            ImageView ivIconYesBank = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (ivIconYesBank == null) {
                break missingId;
            }

            id = R.id.ivNextCallUs;
            ImageView ivNextCallUs = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (ivNextCallUs == null) {
                break missingId;
            }

            id = R.id.ivNextFAQ;
            ImageView ivNextFAQ = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (ivNextFAQ == null) {
                break missingId;
            }

            id = R.id.ivNextHelpDesk;
            ImageView ivNextHelpDesk = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (ivNextHelpDesk == null) {
                break missingId;
            }

            id = R.id.ivNextRecentTickets;
            ImageView ivNextRecentTickets = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (ivNextRecentTickets == null) {
                break missingId;
            }

            id = R.id.ivNextSubmitTicket;
            ImageView ivNextSubmitTicket = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (ivNextSubmitTicket == null) {
                break missingId;
            }

            id = R.id.ivNextWhatsAppChat;
            ImageView ivNextWhatsAppChat = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (ivNextWhatsAppChat == null) {
                break missingId;
            }

            id = R.id.ivWhatsAppChat;
            ImageView ivWhatsAppChat = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (ivWhatsAppChat == null) {
                break missingId;
            }

            id = R.id.progressBar;
            // This child is checked for null before ProgressOverlayBinding.bind is called, so a
            // missing overlay is reported under the progressBar id here.
            View progressBar = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            // The nested binding is created immediately, before the remaining lookups, so anything
            // it raises happens ahead of them, and it is built even when a later id turns out to
            // be missing.
            ProgressOverlayBinding binding_progressBar = ProgressOverlayBinding.bind(progressBar);

            id = R.id.rvRecentTickets;
            RecyclerView rvRecentTickets = (RecyclerView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (rvRecentTickets == null) {
                break missingId;
            }

            id = R.id.spaceView;
            // Unlike its neighbours, this lookup has no cast, matching the plain View type of the
            // field, so any view class under this id is accepted.
            View spaceView = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (spaceView == null) {
                break missingId;
            }

            id = R.id.tvTitleCallUs;
            // The text lookups that follow are all cast to TextView, so subclasses such as
            // AppCompatTextView under these ids are accepted as well.
            TextView tvTitleCallUs = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvTitleCallUs == null) {
                break missingId;
            }

            id = R.id.tvTitleFAQ;
            TextView tvTitleFAQ = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvTitleFAQ == null) {
                break missingId;
            }

            id = R.id.tvTitleHelpDesk;
            TextView tvTitleHelpDesk = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvTitleHelpDesk == null) {
                break missingId;
            }

            id = R.id.tvTitleRecentTickets;
            TextView tvTitleRecentTickets = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvTitleRecentTickets == null) {
                break missingId;
            }

            id = R.id.tvTitleSubmitTicket;
            TextView tvTitleSubmitTicket = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvTitleSubmitTicket == null) {
                break missingId;
            }

            id = R.id.tvWhatsAppChat;
            TextView tvWhatsAppChat = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvWhatsAppChat == null) {
                break missingId;
            }

            id = R.id.tvYesBankContactUs;
            TextView tvYesBankContactUs = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvYesBankContactUs == null) {
                break missingId;
            }

            id = R.id.tvYesBankIssueTitle;
            TextView tvYesBankIssueTitle = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvYesBankIssueTitle == null) {
                break missingId;
            }

            id = R.id.tvYesBankTitle;
            TextView tvYesBankTitle = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvYesBankTitle == null) {
                break missingId;
            }

            id = R.id.txvSupport;
            TextView txvSupport = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvSupport == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order exactly; because many share
            // a type, swapping two ImageViews or two TextViews would compile and bind the wrong
            // view. The root is cast to ConstraintLayout only here, after every lookup has
            // succeeded.
            return new HelpCenterBinding((ConstraintLayout) rootView, clCallUs, clFAQ, clHelpDesk, clRecentTickets, clSubmitTicket, clWhatsAppChat, cvRecentTickets, cvRefer, cvYesBank, ivBack, ivIconCallUs, ivIconFAQ, ivIconHelpDesk, ivIconRecentTickets, ivIconSubmitTicket, ivIconYesBank, ivNextCallUs, ivNextFAQ, ivNextHelpDesk, ivNextRecentTickets, ivNextSubmitTicket, ivNextWhatsAppChat, ivWhatsAppChat, binding_progressBar, rvRecentTickets, spaceView, tvTitleCallUs, tvTitleFAQ, tvTitleHelpDesk, tvTitleRecentTickets, tvTitleSubmitTicket, tvWhatsAppChat, tvYesBankContactUs, tvYesBankIssueTitle, tvYesBankTitle, txvSupport);
        }
        // getResourceName returns the package-qualified type/entry name of the failing id, and it
        // would throw Resources.NotFoundException for an id without a resource name.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException, so callers of inflate get either a
        // fully bound object or this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
