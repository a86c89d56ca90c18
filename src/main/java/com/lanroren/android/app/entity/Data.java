package com.lanroren.android.app.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The whole data set of one language, as the server sends it.
 */
public class Data {

    private List<Country> countries;

    public List<Country> getCountries() {
        return countries;
    }

    /**
     * Returns a new list with the cameras of all countries.
     */
    public List<Camera> getCameras() {
        List<Camera> cameras = new ArrayList<>();
        for (Country country : countries) {
            cameras.addAll(country.getCameras());
        }
        return cameras;
    }
}
