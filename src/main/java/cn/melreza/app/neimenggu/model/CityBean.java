package cn.melreza.app.neimenggu.model;

/**
 * One row of the city list.
 */
public class CityBean {

    private String cityName;

    public CityBean(String cityName) {
        this.cityName = cityName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
