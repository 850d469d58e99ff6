// Stand-in for the Baidu location SDK's BDLocation: one location result. Its type tells a fix
// (TypeNetWorkLocation) from a failure (TypeCriteriaException: no fix could be had).
package com.baidu.location;

public class BDLocation {
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkLocation = 161;

    private final int locType;
    private final String province;
    private final String city;
    private final String district;
    private final String addrStr;
    private final double latitude;
    private final double longitude;

    /**
     * A network fix, for a test to hand to LocationClient.setTestLocation. addrStr is the full
     * address text, which starts with the province, city and district names.
     */
    public BDLocation(String province, String city, String district, String addrStr, double latitude,
            double longitude) {
        this(TypeNetWorkLocation, province, city, district, addrStr, latitude, longitude);
    }

    private BDLocation(int locType, String province, String city, String district, String addrStr,
            double latitude, double longitude) {
        this.locType = locType;
        this.province = province;
        this.city = city;
        this.district = district;
        this.addrStr = addrStr;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * The result of a request when no fix can be had.
     */
    static BDLocation noFix() {
        return new BDLocation(TypeCriteriaException, null, null, null, null, 0, 0);
    }

    public int getLocType() {
        return locType;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getAddress() {
        return addrStr;
    }

    /**
     * Latitude as text, under the name the ly code calls.
     */
    public String h() {
        return locType == TypeNetWorkLocation ? String.valueOf(latitude) : null;
    }

    /**
     * Longitude as text, under the name the ly code calls.
     */
    public String i() {
        return locType == TypeNetWorkLocation ? String.valueOf(longitude) : null;
    }
}
