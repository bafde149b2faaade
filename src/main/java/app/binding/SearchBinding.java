package app.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

/**
 * Holds a search screen: a text input inside a card, a search icon, a close image, a title header
 * and a results list.
 */
public final class SearchBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardSearch;

  @NonNull
  public final ConstraintLayout constraintHeader;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final EditText editTextSearch;

  @NonNull
  public final ImageView imClose;

  @NonNull
  public final RecyclerView recyclerViewMore;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final TextView tvTitle;

  /**
   * Two ConstraintLayout and two ImageView parameters sit side by side, and swapping either pair
   * still compiles.
   */
  public SearchBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView cardSearch,
      @NonNull ConstraintLayout constraintHeader, @NonNull ConstraintLayout constraintLayout,
      @NonNull EditText editTextSearch, @NonNull ImageView imClose,
      @NonNull RecyclerView recyclerViewMore, @NonNull ImageView searchIcon,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardSearch = cardSearch;
    this.constraintHeader = constraintHeader;
    this.constraintLayout = constraintLayout;
    this.editTextSearch = editTextSearch;
    this.imClose = imClose;
    this.recyclerViewMore = recyclerViewMore;
    this.searchIcon = searchIcon;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the outer layout, which is the view to attach, not cardSearch or constraintHeader.
   */
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }
}
