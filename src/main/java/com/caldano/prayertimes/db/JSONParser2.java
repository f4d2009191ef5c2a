package com.caldano.prayertimes.db;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static fields, which every instance shares. The constructor does nothing.
 */
public class JSONParser2 {
 
    /**
     * These are static, so a value set through one instance is seen by all.
     */
    static InputStream is = null;
    static JSONObject jObj = null;
    static String json = "";
 
    public JSONParser2() {

    }

    /**
     * GETs the URL and parses the body. When the server cannot be reached or answers no JSON
     * object, the result is an empty JSONObject, so readers take their JSONException path.
     */
    public JSONObject getJSONFromUrl(String url) {
        jObj = new JSONObject();
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            is = conn.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
            is.close();
            json = sb.toString();
            jObj = new JSONObject(json);
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        return jObj;
    }
}
