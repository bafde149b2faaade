package app.pojo.toppicks;

import ri.c_2;

public final class SuggestedBuy {

    @c_2("DataType")
    private String dataType;
    /**
     * The price is stored under the "Double" key and reads 0.0 when never assigned.
     */
    @c_2("Double")
    private double suggestedUnitPrice;
    @c_2("Name")
    private String name;
    @c_2("Unit")
    private String unit;

    public double getSuggestedUnitPrice() {
        return suggestedUnitPrice;
    }
}
