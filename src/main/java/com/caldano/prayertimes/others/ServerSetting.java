package com.caldano.prayertimes.others;

/**
 * Points the app's server addresses at another host. When the system property
 * "prayertimes.server" holds a base such as "http://127.0.0.1:8080", a URL's scheme and host are
 * replaced by it; otherwise the URL is used as the code gives it.
 */
public class ServerSetting {

    public static String url(String url) {
        String base = System.getProperty("prayertimes.server");
        if (base == null || base.isEmpty()) {
            return url;
        }
        int path = url.indexOf('/', url.indexOf("//") + 2);
        return base + (path < 0 ? "" : url.substring(path));
    }
}
