// Stand-in for the app server's geo services (IP city, reverse geocoding): part of the
// replacement server, working from a table of the provincial capitals.
package com.zd.kltq.server;

/** Provincial capitals of China with their district adcodes and coordinates. */
final class Places {
    static final class Place {
        final String adcode, province, city, district;
        final double lat, lng;

        Place(String adcode, String province, String city, String district, double lat, double lng) {
            this.adcode = adcode;
            this.province = province;
            this.city = city;
            this.district = district;
            this.lat = lat;
            this.lng = lng;
        }
    }

    static final Place[] CAPITALS = {
            new Place("110101", "北京市", "北京市", "东城区", 39.904, 116.407),
            new Place("120101", "天津市", "天津市", "和平区", 39.125, 117.190),
            new Place("130102", "河北省", "石家庄市", "长安区", 38.042, 114.514),
            new Place("140105", "山西省", "太原市", "小店区", 37.870, 112.549),
            new Place("150102", "内蒙古自治区", "呼和浩特市", "新城区", 40.842, 111.749),
            new Place("210102", "辽宁省", "沈阳市", "和平区", 41.806, 123.431),
            new Place("220102", "吉林省", "长春市", "南关区", 43.817, 125.323),
            new Place("230102", "黑龙江省", "哈尔滨市", "道里区", 45.803, 126.535),
            new Place("310101", "上海市", "上海市", "黄浦区", 31.230, 121.474),
            new Place("320102", "江苏省", "南京市", "玄武区", 32.060, 118.797),
            new Place("330102", "浙江省", "杭州市", "上城区", 30.274, 120.155),
            new Place("340102", "安徽省", "合肥市", "瑶海区", 31.821, 117.227),
            new Place("350102", "福建省", "福州市", "鼓楼区", 26.074, 119.296),
            new Place("360102", "江西省", "南昌市", "东湖区", 28.682, 115.858),
            new Place("370102", "山东省", "济南市", "历下区", 36.651, 117.120),
            new Place("410102", "河南省", "郑州市", "中原区", 34.747, 113.625),
            new Place("420102", "湖北省", "武汉市", "江岸区", 30.593, 114.305),
            new Place("430102", "湖南省", "长沙市", "芙蓉区", 28.228, 112.939),
            new Place("440104", "广东省", "广州市", "越秀区", 23.129, 113.264),
            new Place("450102", "广西壮族自治区", "南宁市", "兴宁区", 22.817, 108.366),
            new Place("460105", "海南省", "海口市", "秀英区", 20.044, 110.198),
            new Place("500103", "重庆市", "重庆市", "渝中区", 29.563, 106.551),
            new Place("510104", "四川省", "成都市", "锦江区", 30.573, 104.066),
            new Place("520102", "贵州省", "贵阳市", "南明区", 26.647, 106.630),
            new Place("530102", "云南省", "昆明市", "五华区", 25.038, 102.718),
            new Place("540102", "西藏自治区", "拉萨市", "城关区", 29.652, 91.172),
            new Place("610102", "陕西省", "西安市", "新城区", 34.341, 108.940),
            new Place("620102", "甘肃省", "兰州市", "城关区", 36.061, 103.834),
            new Place("630102", "青海省", "西宁市", "城东区", 36.617, 101.778),
            new Place("640104", "宁夏回族自治区", "银川市", "兴庆区", 38.487, 106.231),
            new Place("650102", "新疆维吾尔自治区", "乌鲁木齐市", "天山区", 43.825, 87.617),
    };

    private Places() {
    }

    /** The capital nearest to the point. */
    static Place nearest(double lat, double lng) {
        Place best = CAPITALS[0];
        double bestD = Double.MAX_VALUE;
        for (Place p : CAPITALS) {
            double dLat = p.lat - lat;
            double dLng = (p.lng - lng) * Math.cos(Math.toRadians(lat));
            double d = dLat * dLat + dLng * dLng;
            if (d < bestD) {
                bestD = d;
                best = p;
            }
        }
        return best;
    }

    /** The capital of the province an adcode belongs to, or null for an unknown province. */
    static Place province(String adcode) {
        if (adcode == null || adcode.length() < 2) {
            return null;
        }
        for (Place p : CAPITALS) {
            if (p.adcode.startsWith(adcode.substring(0, 2))) {
                return p;
            }
        }
        return null;
    }

    /** The place an IP address is taken to be in (the table has no real IP ranges). */
    static Place forIp(String ip) {
        return CAPITALS[Math.floorMod(ip.hashCode(), CAPITALS.length)];
    }

    /**
     * Coordinates for a city code: the province capital's for the capital itself, otherwise a
     * point up to 1.5 degrees from it chosen by the code; codes of unknown provinces get a point
     * in eastern China chosen by the code.
     */
    static double[] coordinates(String code) {
        Place p = province(code);
        long h = Weather.mix(code.hashCode());
        double dLat = ((h & 0xffff) / 65535.0 - 0.5) * 3;
        double dLng = (((h >>> 16) & 0xffff) / 65535.0 - 0.5) * 3;
        if (p == null) {
            return new double[]{30 + dLat * 3, 115 + dLng * 3};
        }
        if (p.adcode.substring(0, 4).equals(code.length() >= 4 ? code.substring(0, 4) : code)) {
            return new double[]{p.lat, p.lng};
        }
        return new double[]{p.lat + dLat, p.lng + dLng};
    }
}
