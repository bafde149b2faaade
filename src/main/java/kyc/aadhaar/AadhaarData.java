package kyc.aadhaar;

import ri.a_2;
import ri.c_2;

/**
 * Only some fields have getters: country, gender, uid, uidHash, vid and yob are held but not
 * exposed. All values, dob and pincode included, are Strings, so callers must parse them.
 */
public final class AadhaarData {
    @a_2
    @c_2("address")
    private String address;
    @a_2
    @c_2("city")
    private String city;
    @a_2
    @c_2("country")
    private String country;
    @a_2
    @c_2("district")
    private String district;
    @a_2
    @c_2("dob")
    private String dob;
    @a_2
    @c_2("gender")
    private String gender;
    @a_2
    @c_2("name")
    private String name;
    @a_2
    @c_2("pincode")
    private String pincode;
    @a_2
    @c_2("state")
    private String state;
    @a_2
    @c_2("uid")
    private String uid;
    @a_2
    @c_2("uidHash")
    private String uidHash;
    @a_2
    @c_2("vid")
    private String vid;
    @a_2
    @c_2("yob")
    private String yob;

    public final String getAddress() {
        return this.address;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getDistrict() {
        return this.district;
    }

    public final String getDob() {
        return this.dob;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPincode() {
        return this.pincode;
    }

    public final String getState() {
        return this.state;
    }
}
