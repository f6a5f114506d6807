package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Replacement of the translation-rating server (the real one can't be had): a small local HTTPS
 * server that records the ratings the app posts.
 *
 * <pre>POST /v1/projects/public/{project}/{lang}/ratings   body {"clientId":..., "appVersion":..., "rating":1..5}</pre>
 * answers 201 with the stored rating, 400 for a body without a rating of 1 to 5; GET on the same
 * path lists the ratings stored for that project and language.
 *
 * <p>The app always calls {@code https://<server>/...}, so the server speaks TLS with the
 * self-signed key in {@code rating-server.p12} beside it (issued to 127.0.0.1, store password
 * {@value #STORE_PASSWORD}; made for this local server only). A client trusts it by taking the same
 * file as its trust store, see {@link #clientSslContext(Path)}.
 *
 * <pre>java stubs/server/RatingServer.java [port] [key store]</pre>
 * Defaults: port 8443 (the app's R.string.app_info_i18n_rating_server), stubs/server/rating-server.p12.
 * Tests start it in-process with {@link #start(int, Path)} (port 0 picks a free port).
 */
public final class RatingServer {

    public static final String STORE_PASSWORD = "localonly";

    private static final Pattern PATH =
            Pattern.compile("/v1/projects/public/([^/]+)/([^/]+)/ratings/?");

    /** One stored rating. */
    public record Rating(String project, String lang, String clientId, String appVersion, int rating) {}

    private final HttpsServer httpsServer;
    private final List<Rating> ratings = Collections.synchronizedList(new ArrayList<>());

    private RatingServer(HttpsServer httpsServer) {
        this.httpsServer = httpsServer;
        httpsServer.createContext("/v1/projects/public/", this::handle);
    }

    /** Starts a server on 127.0.0.1:port (0: a free port) with the key in the key store file. */
    public static RatingServer start(int port, Path keyStore) throws IOException, GeneralSecurityException {
        KeyStore store = load(keyStore);
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, STORE_PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        HttpsServer httpsServer = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        httpsServer.setHttpsConfigurator(new HttpsConfigurator(ssl));
        RatingServer server = new RatingServer(httpsServer);
        httpsServer.start();
        return server;
    }

    /** A client TLS context that trusts this server's key (the key store taken as trust store). */
    public static SSLContext clientSslContext(Path keyStore) throws IOException, GeneralSecurityException {
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(load(keyStore));
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(null, trust.getTrustManagers(), null);
        return ssl;
    }

    public int port() {
        return httpsServer.getAddress().getPort();
    }

    /** The server setting the app takes (host and port, no scheme). */
    public String host() {
        return "127.0.0.1:" + port();
    }

    /** The ratings received so far, oldest first. */
    public List<Rating> ratings() {
        synchronized (ratings) {
            return new ArrayList<>(ratings);
        }
    }

    public void stop() {
        httpsServer.stop(0);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8443;
        Path keyStore = Paths.get(args.length > 1 ? args[1] : "stubs/server/rating-server.p12");
        RatingServer server = start(port, keyStore);
        System.out.println("Translation-rating server on https://" + server.host() + "/v1/projects/public/");
    }

    private static KeyStore load(Path keyStore) throws IOException, GeneralSecurityException {
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keyStore)) {
            store.load(in, STORE_PASSWORD.toCharArray());
        }
        return store;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Matcher path = PATH.matcher(exchange.getRequestURI().getRawPath());
        if (!path.matches()) {
            send(exchange, 404, "{\"error\":\"not found\"}");
            return;
        }
        String project = URLDecoder.decode(path.group(1), StandardCharsets.UTF_8);
        String lang = URLDecoder.decode(path.group(2), StandardCharsets.UTF_8);
        switch (exchange.getRequestMethod()) {
            case "POST" -> {
                String body;
                try (InputStream in = exchange.getRequestBody()) {
                    body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                String rating = field(body, "rating");
                int value = rating == null || !rating.matches("[1-5]") ? 0 : Integer.parseInt(rating);
                if (value == 0) {
                    send(exchange, 400, "{\"error\":\"rating must be 1 to 5\"}");
                    return;
                }
                Rating stored = new Rating(project, lang, field(body, "clientId"), field(body, "appVersion"), value);
                ratings.add(stored);
                System.out.println("Rating received: " + stored);
                send(exchange, 201, json(stored));
            }
            case "GET" -> {
                StringBuilder list = new StringBuilder("[");
                for (Rating stored : ratings()) {
                    if (stored.project().equals(project) && stored.lang().equals(lang)) {
                        if (list.length() > 1) list.append(',');
                        list.append(json(stored));
                    }
                }
                send(exchange, 200, list.append(']').toString());
            }
            default -> send(exchange, 405, "{\"error\":\"method not allowed\"}");
        }
    }

    /** The value of a top-level field of a flat JSON object: a string's content, or a bare number. */
    private static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + Pattern.quote(name) + "\"\\s*:\\s*(\"((?:[^\"\\\\]|\\\\.)*)\"|-?\\d+)").matcher(json);
        if (!m.find()) return null;
        return m.group(2) != null ? m.group(2) : m.group(1);
    }

    private static String json(Rating r) {
        return "{\"project\":\"" + escape(r.project()) + "\",\"lang\":\"" + escape(r.lang())
                + "\",\"clientId\":\"" + escape(r.clientId()) + "\",\"appVersion\":\"" + escape(r.appVersion())
                + "\",\"rating\":" + r.rating() + "}";
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
