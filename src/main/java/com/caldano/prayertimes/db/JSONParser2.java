package com.caldano.prayertimes.db;

import java.io.InputStream;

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
}
