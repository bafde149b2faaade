/*
 * Binds the search screen's views under a ConstraintLayout root: a search card with an EditText
 * and two icons, a header, a title and a RecyclerView. bind takes a tree inflated elsewhere and
 * looks up eight children in a fixed order. It returns them as final typed fields, or throws on
 * the first id that comes back null. The fields never change afterwards, so a re-inflated tree
 * needs a fresh bind call.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.talvaren.android.R;

public final class SearchBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardSearch;

  @NonNull
  public final ConstraintLayout constraintHeader;

  /**
   * A child with the id constraintLayout, not the root. The root is reachable only through
   * getRoot.
   */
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
   * Returns the object passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Binds the views of an already inflated fragment_view_more layout under rootView.
   */
  @NonNull
  public static SearchBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after it can still read the last id tried.
    int id;
    // Each lookup sets id first, so a break leaves the block with the id of the first
    // required view that is missing.
    missingId: {
      // Order matters only for reporting: if card_search and tvTitle are both absent, the message
      // names card_search.
      id = R.id.card_search;
      // A view found under this id but of another class throws ClassCastException here, before the
      // null check is reached.
      MaterialCardView cardSearch = (MaterialCardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (cardSearch == null) {
        break missingId;
      }

      id = R.id.constraintHeader;
      ConstraintLayout constraintHeader = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (constraintHeader == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.editTextSearch;
      EditText editTextSearch = (EditText) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (editTextSearch == null) {
        break missingId;
      }

      id = R.id.im_close;
      ImageView imClose = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (imClose == null) {
        break missingId;
      }

      id = R.id.recyclerViewMore;
      RecyclerView recyclerViewMore = (RecyclerView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (recyclerViewMore == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      ImageView searchIcon = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a root that is not a ConstraintLayout fails only
      // once every child was found.
      return new SearchBinding((ConstraintLayout) rootView, cardSearch, constraintHeader, constraintLayout, editTextSearch, imClose, recyclerViewMore, searchIcon, tvTitle);
    }
    // getResourceName returns package, type and entry, so an absent im_close ends the message with
    // id/im_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
