// Stand-in for the app's two servers, which can't be reached here: the version server that
// versi_service asks (GET /addin/version_addin.php) and the reverse geocoder that Solat_Fragment
// asks for the location name (GET /maps/api/geocode/json?latlng=LAT,LON&sensor=true).
// Start: java stubs/server/stub/StubServer.java PORT PUBLISHED_VERSION
// then run the app with -Dprayertimes.server=http://127.0.0.1:PORT
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class StubServer {

    /** Places the geocoder knows: locality, region, country name, country code, latitude, longitude. */
    private static final String[][] PLACES = {
            {"Shah Alam", "Selangor", "Malaysia", "MY", "3.0733", "101.5185"},
            {"Kuala Lumpur", "Wilayah Persekutuan Kuala Lumpur", "Malaysia", "MY", "3.1390", "101.6869"},
            {"Johor Bahru", "Johor", "Malaysia", "MY", "1.4927", "103.7414"},
            {"Singapore", "Singapore", "Singapore", "SG", "1.2903", "103.8519"},
            {"Jakarta", "Daerah Khusus Ibukota Jakarta", "Indonesia", "ID", "-6.2088", "106.8456"},
            {"Bandung", "Jawa Barat", "Indonesia", "ID", "-6.9175", "107.6191"},
            {"Mecca", "Makkah Province", "Saudi Arabia", "SA", "21.4225", "39.8262"},
            {"Cairo", "Cairo Governorate", "Egypt", "EG", "30.0444", "31.2357"},
            {"London", "England", "United Kingdom", "GB", "51.5074", "-0.1278"},
            {"New York", "New York", "United States", "US", "40.7128", "-74.0060"},
    };

    private final HttpServer server;
    private volatile String version;

    private StubServer(int port, String version) throws IOException {
        this.version = version;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/addin/version_addin.php", exchange ->
                reply(exchange, "{\"success\":1,\"product\":[{\"versi\":\"" + this.version + "\"}]}"));
        server.createContext("/maps/api/geocode/json", this::geocode);
        server.start();
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free port. */
    public static StubServer start(int port, String version) throws IOException {
        return new StubServer(port, version);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** Changes the version the server publishes. */
    public void publish(String version) {
        this.version = version;
    }

    public void stop() {
        server.stop(0);
    }

    private void geocode(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String latlng = null;
        for (String param : query == null ? new String[0] : query.split("&")) {
            if (param.startsWith("latlng=")) {
                latlng = URLDecoder.decode(param.substring(7), "UTF-8");
            }
        }
        String[] position = latlng == null ? new String[0] : latlng.split(",");
        if (position.length != 2) {
            reply(exchange, "{\"results\":[],\"status\":\"INVALID_REQUEST\"}");
            return;
        }
        double lat = Double.parseDouble(position[0].trim());
        double lon = Double.parseDouble(position[1].trim());
        // Every coordinate maps to one of these ten places, however far away it is, where a real
        // reverse geocoder can return no results.
        String[] place = nearest(lat, lon);
        String locality = component(place[0], place[0], "locality");
        String region = component(place[1], place[1], "administrative_area_level_1");
        String country = component(place[2], place[3], "country");
        // The street is made up from the locality name, so it does not match any real road at that
        // point.
        String street = component(place[0] + " Road", place[0] + " Rd", "route");
        // The most detailed result first, as a real geocoder sends them.
        reply(exchange, "{\"results\":["
                + result(street + "," + locality + "," + region + "," + country, "route") + ","
                + result(locality + "," + region + "," + country, "locality") + ","
                + result(region + "," + country, "administrative_area_level_1") + ","
                + result(country, "country") + "],\"status\":\"OK\"}");
    }

    private static String[] nearest(double lat, double lon) {
        String[] best = PLACES[0];
        double bestDistance = Double.MAX_VALUE;
        for (String[] place : PLACES) {
            double dLat = lat - Double.parseDouble(place[4]);
            double dLon = (lon - Double.parseDouble(place[5])) * Math.cos(Math.toRadians(lat));
            double distance = dLat * dLat + dLon * dLon;
            if (distance < bestDistance) {
                bestDistance = distance;
                best = place;
            }
        }
        return best;
    }

    private static String component(String longName, String shortName, String type) {
        return "{\"long_name\":\"" + longName + "\",\"short_name\":\"" + shortName
                + "\",\"types\":[\"" + type + "\",\"political\"]}";
    }

    private static String result(String components, String type) {
        return "{\"address_components\":[" + components + "],\"types\":[\"" + type + "\"]}";
    }

    private static void reply(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String version = args.length > 1 ? args[1] : "1";
        StubServer stub = start(port, version);
        System.out.println("Stub server on " + stub.baseUrl() + ", publishing version " + version);
    }
}
