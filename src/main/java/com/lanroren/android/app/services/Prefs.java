/*
 * Wraps one private SharedPreferences file. The data set and the chosen language are stored as
 * Gson JSON, and the two units by enum name. Each getter falls back to a default when its key is
 * absent: null data, English, C or m/s. Saves use apply, so this instance can read them at once
 * while the disk write happens in the background.
 */
package com.lanroren.android.app.services;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lanroren.android.app.Constants;
import com.lanroren.android.app.entity.Data;
import com.lanroren.android.app.entity.Lang;

/**
 * The user's settings and the last data set loaded, kept in SharedPreferences.
 */
public class Prefs {

    private static final String DATA = "data";
    private static final String LANG = "lang";
    private static final String TEMP_UNIT = "temp_unit";
    private static final String SPEED_UNIT = "speed_unit";

    private final SharedPreferences sp;
    private final Gson gson = new Gson();

    Prefs(Context context) {
        sp = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    public void saveData(Data data) {
        sp.edit().putString(DATA, gson.toJson(data)).apply();
    }

    /**
     * Returns a new copy of the saved data on every call, or null when nothing was saved.
     */
    public Data getData() {
        // Gson returns null for a null string, which covers the unsaved case. Each call parses the
        // whole stored data set anew.
        return gson.fromJson(sp.getString(DATA, null), Data.class);
    }

    public Lang getCurrentLang() {
        String json = sp.getString(LANG, null);
        return json == null ? new Lang("en", "English") : gson.fromJson(json, Lang.class);
    }

    public void saveCurrentLang(Lang lang) {
        sp.edit().putString(LANG, gson.toJson(lang)).apply();
    }

    public Constants.Unit getCurrentTemperatureUnit() {
        // valueOf throws IllegalArgumentException if the stored text names no Unit constant. The
        // save methods store unit.name(), so values they write read back unchanged.
        return Constants.Unit.valueOf(sp.getString(TEMP_UNIT, Constants.Unit.C.name()));
    }

    public void saveCurrentTemperatureUnit(Constants.Unit unit) {
        sp.edit().putString(TEMP_UNIT, unit.name()).apply();
    }

    public Constants.Unit getCurrentSpeedUnit() {
        return Constants.Unit.valueOf(sp.getString(SPEED_UNIT, Constants.Unit.M_S.name()));
    }

    public void saveCurrentSpeedUnit(Constants.Unit unit) {
        sp.edit().putString(SPEED_UNIT, unit.name()).apply();
    }
}
