package com.caldano.prayertimes;

import android.location.Address;
import android.location.Geocoder;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The device's Geocoder for runs and tests: it asks the stub server's reverse geocoder (the
 * setting prayertimes.server) for the country at a position. With no server it fails as a device
 * without a geocoder does, with an IOException.
 */
@Implements(Geocoder.class)
public class GeocoderFromStub {

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
        String base = System.getProperty("prayertimes.server");
        if (base == null) {
            throw new IOException("no geocoder");
        }
        try (InputStream in = new URL(base + "/maps/api/geocode/json?latlng=" + latitude + "," + longitude).openStream()) {
            JSONArray results = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("results");
            JSONObject country = results.getJSONObject(results.length() - 1).getJSONArray("address_components").getJSONObject(0);
            Address address = new Address(Locale.getDefault());
            address.setCountryCode(country.getString("short_name"));
            address.setCountryName(country.getString("long_name"));
            return Collections.singletonList(address);
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
    }
}
