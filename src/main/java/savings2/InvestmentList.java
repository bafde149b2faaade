/*
 * Plain mutable holder, with no Gson annotations, for a header string and a list of
 * ChangeSavedItem entries.
 */
package savings2;

import java.util.ArrayList;

public final class InvestmentList {

    private String header;
    private ArrayList<ChangeSavedItem> investmentListItems;

    public final String getHeader() {
        return header;
    }

    public final ArrayList<ChangeSavedItem> getInvestmentListItems() {
        return investmentListItems;
    }

    public final void setHeader(String header) {
        this.header = header;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through
     * getInvestmentListItems.
     */
    public final void setInvestmentListItems(ArrayList<ChangeSavedItem> investmentListItems) {
        this.investmentListItems = investmentListItems;
    }
}
