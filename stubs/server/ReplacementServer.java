package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Replacement of the city/time-zone server behind the app's GeonamesApi (the real one can't be
 * had): a small local HTTP server answering each query the app makes by searching the data file
 * geonames.tsv shipped beside it (countries, their time zones, cities).
 *
 * <pre>java stubs/server/ReplacementServer.java [port] [data file]</pre>
 * Defaults: port 8080 (the app's R.string.geonames_server_url), stubs/server/geonames.tsv.
 * Tests start it in-process with {@link #start(int, Path)} (port 0 picks a free port).
 */
public final class ReplacementServer {

    private record Country(String code, long geoNameId, String name, long population) {}

    private record Zone(String countryCode, int multiTimezoneId, String timezoneId, String displayName, String comment) {}

    private record Place(long geoNameId, String name, String countryCode, String featureCode, long population, String timezone) {}

    private final Map<String, Country> countries = new LinkedHashMap<>();
    private final List<Zone> zones = new ArrayList<>();
    private final List<Place> places = new ArrayList<>();
    private final HttpServer httpServer;

    private ReplacementServer(HttpServer httpServer, Path dataFile) throws IOException {
        this.httpServer = httpServer;
        for (String line : Files.readAllLines(dataFile, StandardCharsets.UTF_8)) {
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] f = line.split("\t", -1);
            switch (f[0]) {
                case "C" -> countries.put(f[1], new Country(f[1], Long.parseLong(f[2]), f[3], Long.parseLong(f[4])));
                case "Z" -> zones.add(new Zone(f[1], Integer.parseInt(f[2]), f[3], f[4], f[5]));
                case "P" -> places.add(new Place(Long.parseLong(f[1]), f[2], f[3], f[4], Long.parseLong(f[5]), f[6]));
                default -> throw new IOException("Unknown record in " + dataFile + ": " + line);
            }
        }
        httpServer.createContext("/geoname", this::geoname);
        httpServer.createContext("/timezones-for-country/", this::timezonesForCountry);
        httpServer.createContext("/country-name", this::countryNames);
    }

    /** Starts a server on 127.0.0.1:port (0: a free port) over the data file. */
    public static ReplacementServer start(int port, Path dataFile) throws IOException {
        HttpServer httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ReplacementServer server = new ReplacementServer(httpServer, dataFile);
        httpServer.start();
        return server;
    }

    public int port() {
        return httpServer.getAddress().getPort();
    }

    /** The base URL the app's GeonamesApi takes. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        httpServer.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/server/geonames.tsv");
        ReplacementServer server = start(port, data);
        System.out.println("City/time-zone server on " + server.baseUrl());
    }

    // GET /geoname?q=...  (places and countries whose name contains q, most populous first)
    // GET /geoname/{geoNameId}
    private void geoname(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/geoname/")) {
            long id = Long.parseLong(path.substring("/geoname/".length()));
            for (Place place : places) {
                if (place.geoNameId() == id) {
                    send(exchange, 200, placeJson(place));
                    return;
                }
            }
            for (Country country : countries.values()) {
                if (country.geoNameId() == id) {
                    send(exchange, 200, countryJson(country));
                    return;
                }
            }
            send(exchange, 404, "{}");
            return;
        }
        String q = query(exchange.getRequestURI()).getOrDefault("q", "").trim().toLowerCase(Locale.ROOT);
        List<String> found = new ArrayList<>();
        if (!q.isEmpty()) {
            List<Object> hits = new ArrayList<>();
            for (Country country : countries.values()) {
                if (country.name().toLowerCase(Locale.ROOT).contains(q)) hits.add(country);
            }
            for (Place place : places) {
                if (place.name().toLowerCase(Locale.ROOT).contains(q)) hits.add(place);
            }
            hits.sort(Comparator.comparingLong((Object hit) -> hit instanceof Place p ? p.population() : ((Country) hit).population()).reversed());
            for (Object hit : hits) {
                found.add(hit instanceof Place p ? placeJson(p) : countryJson((Country) hit));
            }
        }
        send(exchange, 200, "[" + String.join(",", found) + "]");
    }

    // GET /timezones-for-country/{countryCode}
    private void timezonesForCountry(HttpExchange exchange) throws IOException {
        String code = exchange.getRequestURI().getPath().substring("/timezones-for-country/".length()).toUpperCase(Locale.ROOT);
        List<String> found = new ArrayList<>();
        for (Zone zone : zones) {
            if (zone.countryCode().equals(code)) {
                ZoneOffset offset = ZoneId.of(zone.timezoneId()).getRules().getOffset(Instant.now());
                found.add("{\"countryCode\":" + str(zone.countryCode()) + ",\"timezoneId\":" + str(zone.timezoneId())
                        + ",\"displayName\":" + str(zone.displayName()) + ",\"multiTimezoneId\":" + zone.multiTimezoneId()
                        + ",\"utcOffset\":" + str("UTC" + ("Z".equals(offset.getId()) ? "" : offset.getId()))
                        + ",\"comment\":" + str(zone.comment()) + "}");
            }
        }
        send(exchange, 200, "[" + String.join(",", found) + "]");
    }

    // GET /country-name
    private void countryNames(HttpExchange exchange) throws IOException {
        List<String> found = new ArrayList<>();
        for (Country country : countries.values()) {
            found.add("{\"countryCode\":" + str(country.code()) + ",\"countryName\":" + str(country.name()) + "}");
        }
        send(exchange, 200, "[" + String.join(",", found) + "]");
    }

    private static String placeJson(Place place) {
        return result(place.geoNameId(), place.name(), place.timezone(), place.featureCode(), place.population(), place.countryCode());
    }

    /** A country has no single zone: the app then asks which of the country's zones. */
    private static String countryJson(Country country) {
        return result(country.geoNameId(), country.name(), "", "PCLI", country.population(), country.code());
    }

    private static String result(long id, String name, String timezone, String featureCode, long population, String countryCode) {
        return "{\"geoNameId\":" + id + ",\"name\":" + str(name) + ",\"timezone\":" + str(timezone)
                + ",\"featureCode\":" + str(featureCode) + ",\"langCode\":null,\"isPreferred\":null,\"population\":"
                + population + ",\"countryCode\":" + str(countryCode) + "}";
    }

    private static String str(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') sb.append('\\').append(c);
            else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        return sb.append('"').toString();
    }

    private static Map<String, String> query(URI uri) {
        Map<String, String> params = new LinkedHashMap<>();
        String raw = uri.getRawQuery();
        if (raw == null) return params;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.put(key, value);
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
