/*
 * Turns the JSON array kept under one key of the default shared preferences into a list of
 * DataModel stores, copying each element's name, image and site fields onto a new model in array
 * order.
 */
package com.dalvavio.blackfriday;

import android.content.Context;
import android.preference.PreferenceManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads a list of stores saved as a JSON array of {name, image, site} in the default preferences.
 */
public class ListHelper {

    public static ArrayList<DataModel> retrieveStores(Context context, String key) {
        ArrayList<DataModel> list = new ArrayList<>();
        try {
            // A missing key reads as "[]", so the loop never runs and an empty list comes back.
            JSONArray array = new JSONArray(PreferenceManager.getDefaultSharedPreferences(context).getString(key, "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                DataModel dataModel = new DataModel();
                dataModel.setName(jsonObject.getString("name"));
                dataModel.setImage(jsonObject.getString("image"));
                dataModel.setUrl(jsonObject.getString("site"));
                list.add(dataModel);
            }
        } catch (JSONException e) {
            // An unparsable string, or an element lacking name, image or site, stops the loop
            // here; the stores read before it stay in the list, so the result may be partial or
            // empty but is never null.
            e.printStackTrace();
        }
        return list;
    }
}
