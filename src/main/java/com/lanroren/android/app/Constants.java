/*
 * Pairs server-side values with Android resources. Unit maps each display unit to a string
 * resource and groups the units into temperature and speed choices. WeatherIcon maps the icon name
 * carried by Weather to a drawable through a linear lookup.
 */
package com.lanroren.android.app;

public class Constants {

    /**
     * Units of the weather values. The server sends temperature in C and wind speed in m/s.
     */
    public enum Unit {
        C(R.string.unit_c), F(R.string.unit_f), M_S(R.string.unit_m_s), KM_H(R.string.unit_km_h);

        private final int stringId;

        Unit(int stringId) {
            this.stringId = stringId;
        }

        public int getStringId() {
            return stringId;
        }

        /**
         * Returns a fresh array on each call, so a caller may reorder or change it without
         * affecting other callers.
         */
        public static Unit[] getTempUnits() {
            return new Unit[]{C, F};
        }

        public static Unit[] getSpeedUnits() {
            return new Unit[]{M_S, KM_H};
        }
    }

    /**
     * Weather icons by the name the server gives them.
     */
    public enum WeatherIcon {
        SUN("sun", R.drawable.weather_sun), CLOUD("cloud", R.drawable.weather_cloud),
        RAIN("rain", R.drawable.weather_rain), SNOW("snow", R.drawable.weather_snow);

        private final String name;
        private final int drawableId;

        WeatherIcon(String name, int drawableId) {
            this.name = name;
            this.drawableId = drawableId;
        }

        public int getDrawableId() {
            return drawableId;
        }

        /**
         * Matching is exact and case-sensitive, so "Sun" finds nothing. An unknown or null name
         * falls through to null, which callers must handle.
         */
        public static WeatherIcon getByName(String name) {
            for (WeatherIcon icon : values()) {
                if (icon.name.equals(name)) return icon;
            }
            return null;
        }
    }
}
