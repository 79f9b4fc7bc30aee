package cn.melreza.app.neimenggu.model;

/**
 * One row of the city list: the city's area code and name. Kept in Hawk as the chosen city.
 */
public class CityBean {

    /**
     * cityCode has no getter; only the name is read from this bean.
     */
    private String cityCode;
    private String cityName;

    public CityBean(String cityCode, String cityName) {
        this.cityCode = cityCode;
        this.cityName = cityName;
    }

    public String getCityName() {
        return cityName;
    }
}
