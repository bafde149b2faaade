package identity.aadhaar;

import ri.a_2;
import ri.c_2;

/**
 * Every field stays null until its setter runs. Setters store values exactly as given, with no
 * check on the format of uid, dob or pincode.
 */
public final class AadhaarDetails {
    @a_2
    @c_2("uid")
    private String uid;

    @a_2
    @c_2("dob")
    private String dob;

    @a_2
    @c_2("name")
    private String name;

    @a_2
    @c_2("address")
    private String address;

    @a_2
    @c_2("state")
    private String state;

    @a_2
    @c_2("city")
    private String city;

    @a_2
    @c_2("district")
    private String district;

    @a_2
    @c_2("pincode")
    private String pincode;

    @a_2
    @c_2("type")
    private String type;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * The only value this field can take is "aadhaar"; no setter accepts another.
     */
    public void setAadhaarType() {
        this.type = "aadhaar";
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
