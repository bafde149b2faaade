/*
 * Holds one carousel step (an int logo plus step, title, description and link strings) and
 * flattens it to a Parcel so it can be passed in Intents or Bundles. writeToParcel and the Parcel
 * constructor must handle the fields in the same order (step, logo, title, desc, link), or values
 * land in the wrong fields.
 */
package com.talvaren.android.common_for_app.carousal;

import android.os.Parcel;
import android.os.Parcelable;

public class CarousalPointDetails implements Parcelable  {

    private String step;
    private int logo;
    private String title;
    private String desc;
    private String link;
    // Constructor
    public CarousalPointDetails(int logo, String step, String title, String desc){
        this.step = step;
        this.logo = logo;
        this.title = title;
        this.desc = desc;
        // Items built with this constructor always carry an empty link, never null.
        this.link = "";
    }

    //For Parcelable interface
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(step);
        dest.writeInt(logo);
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(link);
    }

    /**
     * Android finds this static field by name when it recreates the object from a Parcel.
     */
    public static final Parcelable.Creator<CarousalPointDetails> CREATOR = new CarousalPointDetailsCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    //constructor for reading Parcel
    public CarousalPointDetails(Parcel parcel){
        // Must read fields in exactly the order writeToParcel writes them.
        step = parcel.readString();
        logo = parcel.readInt();
        title = parcel.readString();
        desc = parcel.readString();
        link = parcel.readString();
    }

    //Getters
    public String getStep(){
        return step;
    }
    public int getLogo(){
        return logo;
    }
    public String getTitle(){
        return  title;
    }
    public String getDesc(){
        return desc;
    }
    public String getLink() {return link;}
}
