/*
 * Serializable holder for one basket holding, read by BasketBuyAdapter for its row text, logo and
 * quantity. Three constructors fill different subsets of fields, and any field a constructor
 * leaves out keeps Java's default: null for strings, 0.0 for doubles, false for selected. Most
 * fields can be changed later through setters, but imageLogo, name, description, currentHolding
 * and instrumentId are fixed once constructed.
 */
package com.talvaren.android.data_controls.byo;

import java.io.Serializable;

public final class BasketItem implements Serializable
{
    String imageLogo;
    String name;
    String description;
    /**
     * Kept as text and passed as is to AppUtils.formatCurrency when a row is shown; the third
     * constructor sets it to the literal 100%.
     */
    String amount;
    String currentHolding;
    String lastTradingPrice;
    double composition;
    String instrumentId;
    /**
     * Shown by BasketBuyAdapter after the est_qty2 label, formatted through
     * NumberFormatUtils.formatPrice.
     */
    double quantity;
    boolean selected;
    String compositionSell;
    String ricSymbol;
    String ric;
    double suggestedPrice;

    public final String getAmount()
    {
        return amount;
    }

    public final double getComposition()
    {
        return composition;
    }

    public final String getCompositionSell()
    {
        return compositionSell;
    }

    public final String getCurrentHolding()
    {
        return currentHolding;
    }

    public final String getDescription()
    {
        return description;
    }

    public final String getImageLogo()
    {
        return imageLogo;
    }

    public final String getInstrumentId()
    {
        return instrumentId;
    }

    public final String getLastTradingPrice()
    {
        return lastTradingPrice;
    }

    public final String getName()
    {
        return name;
    }

    public final double getQuantity()
    {
        return quantity;
    }

    public final String getRic()
    {
        return ric;
    }

    public final String getRicSymbol()
    {
        return ricSymbol;
    }

    public final double getSuggestedPrice()
    {
        return suggestedPrice;
    }

    public final boolean isSelected()
    {
        return selected;
    }

    public final void setAmount(String amount)
    {
        this.amount = amount;
    }

    public final void setComposition(double composition)
    {
        this.composition = composition;
    }

    public final void setCompositionSell(String compositionSell)
    {
        this.compositionSell = compositionSell;
    }

    public final void setLastTradingPrice(String lastTradingPrice)
    {
        this.lastTradingPrice = lastTradingPrice;
    }

    public final void setQuantity(double quantity)
    {
        this.quantity = quantity;
    }

    public final void setRic(String ric)
    {
        this.ric = ric;
    }

    public final void setRicSymbol(String ricSymbol)
    {
        this.ricSymbol = ricSymbol;
    }

    public final void setSelected(boolean selected)
    {
        this.selected = selected;
    }

    public final void setSuggestedPrice(double suggestedPrice)
    {
        this.suggestedPrice = suggestedPrice;
    }

    /**
     * Composition-based form. lastTradingPrice starts as the string 0 until setLastTradingPrice is
     * called, and compositionSell, selected and suggestedPrice keep their defaults.
     */
    public BasketItem(String imageLogo, String name, String description, String amount, String currentHolding, double composition, String instrumentId, double quantity, String ric, String ricSymbol)
    {
        this.imageLogo = imageLogo;
        this.name = name;
        this.description = description;
        this.amount = amount;
        this.currentHolding = currentHolding;
        this.lastTradingPrice = "0";
        this.composition = composition;
        this.instrumentId = instrumentId;
        this.quantity = quantity;
        this.ric = ric;
        this.ricSymbol = ricSymbol;
    }

    /**
     * Sell-side form. The composition arrives as the compositionSell string, so the double
     * composition stays 0.0, and ric and ricSymbol stay null.
     */
    public BasketItem(String imageLogo, String name, String description, String amount, String currentHolding, String lastTradingPrice, String compositionSell, String instrumentId, double quantity, boolean selected)
    {
        this.imageLogo = imageLogo;
        this.name = name;
        this.description = description;
        this.amount = amount;
        this.currentHolding = currentHolding;
        this.lastTradingPrice = lastTradingPrice;
        this.compositionSell = compositionSell;
        this.instrumentId = instrumentId;
        this.quantity = quantity;
        this.selected = selected;
    }

    /**
     * Form without amount or quantity. amount becomes 100% and quantity 0.0, so a row built from
     * it shows a quantity of zero after formatting; ric, ricSymbol and compositionSell stay null.
     */
    public BasketItem(String imageLogo, String name, String description, String currentHolding, String lastTradingPrice, double composition, String instrumentId)
    {
        this.imageLogo = imageLogo;
        this.name = name;
        this.description = description;
        this.amount = "100%";
        this.currentHolding = currentHolding;
        this.lastTradingPrice = lastTradingPrice;
        this.composition = composition;
        this.instrumentId = instrumentId;
        this.quantity = 0.0D;
    }
}
