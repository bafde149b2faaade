package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds fixed, non-null references to the help centre views. Each entry row is grouped as a
 * ConstraintLayout container, an icon and a trailing arrow image, plus a title. The WhatsApp row
 * uses ivWhatsAppChat and tvWhatsAppChat instead of the ivIcon and tvTitle names.
 */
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
     * progressBar is a nested binding for an included overlay layout, not a ProgressBar view.
     */
    @NonNull
    public final ProgressOverlayBinding progressBar;
    @NonNull
    public final RecyclerView rvRecentTickets;
    /**
     * Typed only as View, so treat it as a plain view and do not cast it to anything more
     * specific.
     */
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
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * rootView comes first, and the other parameters are in field order. Many consecutive
     * parameters share a type, such as the seventeen ImageViews. Callers must keep them in exactly
     * this order because a swap compiles silently. This includes confusing the root with one of
     * the six row ConstraintLayouts.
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

    /**
     * Returns the outer ConstraintLayout. It is distinct from the row containers also typed
     * ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout getRootView() {
        return rootView;
    }
}
