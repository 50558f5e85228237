// Stands in for the servers the app talks to: the config host, the user-data backend, the crawler,
// TMDB (API and images) and the two anime sites (TheWatch-style, Gogo-style), all rendered from stubs/data.
// One HTTPS server on port 443 answers every name, chosen by the Host header.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.InputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public final class StandIns implements HttpHandler {
    /** Settings (system properties): app_status2 served (ONLINE, DEMO, UPDATE, ...; NONE = no config), app_thewatch. */
    public static final String STATUS = "standin.status", THEWATCH = "standin.thewatch";
    static final Path DATA = Paths.get(System.getProperty("standin.data", "stubs/data"));
    static final int GOGO_PAGE = 4;
    static final Pattern EPISODE = Pattern.compile("([a-z0-9-]+)-episode-(\\d+)");

    record Anime(String slug, String title, String lang, String kind, String status, String summary, int year,
                 double score, int tmdbId, List<Integer> tmdbLists, int episodes, List<String> genres) {}

    record Catalogue(int tmdbPageSize, List<Anime> anime) {}

    record Reply(int code, String type, byte[] body) {}

    static Catalogue cat;

    /** Starts the stand-ins once per JVM (the state lives in the system properties, shared by Robolectric sandboxes). */
    public static synchronized void start() throws Exception {
        if (System.getProperties().get("standin.server") != null) return;
        String store = System.getProperty("javax.net.ssl.trustStore");
        char[] pw = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Paths.get(store))) {
            ks.load(in, pw);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pw);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        // Another JVM may hold 127.0.0.1:443 (tests run side by side): take another loopback address then.
        HttpsServer server = null;
        String ip = "127.0.0.1";
        for (int i = 1; server == null; i++) {
            try {
                server = HttpsServer.create(new InetSocketAddress(ip, 443), 50);
            } catch (BindException e) {
                if (i > 30) throw e;
                ip = "127.0." + (ProcessHandle.current().pid() % 250 + 1) + "." + i;
            }
        }
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", new StandIns());
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        String hosts = System.getProperty("jdk.net.hosts.file");
        if (hosts != null) {
            StringBuilder b = new StringBuilder("127.0.0.1 localhost\n");
            for (List<?> san : ((X509Certificate) ks.getCertificate(ks.aliases().nextElement())).getSubjectAlternativeNames())
                b.append(ip).append(' ').append(san.get(1)).append('\n');
            Files.writeString(Paths.get(hosts), b);
        }
        System.getProperties().put("standin.server", ip);
    }

    /** Which config the config host serves. */
    public static void configure(String status, boolean theWatch) {
        System.setProperty(STATUS, status);
        System.setProperty(THEWATCH, String.valueOf(theWatch));
    }

    @SuppressWarnings("unchecked")
    static Map<String, String> users() {
        return (Map<String, String>) System.getProperties().computeIfAbsent("standin.users", k -> new ConcurrentHashMap<String, String>());
    }

    public static void resetUserData() {
        users().clear();
    }

    /** Stores user data for a device as the post endpoint does. */
    public static void putUserData(String deviceId, String data, int totalEpiWatched) {
        JsonObject o = new JsonObject();
        o.addProperty("success", 1);
        o.addProperty("data", data);
        o.addProperty("total_epi_watched", totalEpiWatched);
        users().put(deviceId, o.toString());
    }

    /** The stored reply for a device, or null. */
    public static String userData(String deviceId) {
        return users().get(deviceId);
    }

    @Override
    public void handle(HttpExchange x) {
        Reply r;
        try {
            URI u = x.getRequestURI();
            String host = String.valueOf(x.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
            String path = u.getPath().replaceAll("/{2,}", "/");
            Map<String, String> q = new HashMap<>();
            if (u.getRawQuery() != null)
                for (String kv : u.getRawQuery().split("&"))
                    q.put(dec(kv.replaceFirst("=.*", "")), kv.contains("=") ? dec(kv.substring(kv.indexOf('=') + 1)) : "");
            String body = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (cat == null) cat = new Gson().fromJson(Files.readString(DATA.resolve("catalogue.json")), Catalogue.class);
            r = switch (host) {
                case "config-host.example" -> config(path);
                case "functions.backend.example", "crawler.example", "backend.example" -> backend(path, q, body);
                case "api.themoviedb.org" -> tmdb(path, q);
                // TMDB image URLs carry a size segment; it is dropped here, so every size gets the
                // same slug-named png from the data folder.
                case "image.tmdb.org" -> image(path.replaceFirst("^/t/p/[^/]+/", "/img/"));
                case "thewatch.example" -> theWatch(path, q);
                case "gogo.example" -> gogo(path, q);
                default -> null;
            };
        } catch (Exception e) {
            r = new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        if (r == null) r = html(404, "Not found", "<h1>404 Not found</h1>");
        try {
            x.getResponseHeaders().set("Content-Type", r.type());
            x.sendResponseHeaders(r.code(), r.body().length == 0 ? -1 : r.body().length);
            x.getResponseBody().write(r.body());
        } catch (Exception ignored) {
        } finally {
            x.close();
        }
    }

    static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    static Reply json(int code, Object o) {
        return new Reply(code, "application/json; charset=utf-8", String.valueOf(o).getBytes(StandardCharsets.UTF_8));
    }

    static Reply html(int code, String title, String body) {
        return new Reply(code, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title)
                + "</title></head><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static Reply image(String path) throws Exception {
        Matcher m = Pattern.compile("/img/([a-z0-9-]+)\\.png").matcher(path);
        if (!m.matches() || !Files.exists(DATA.resolve("img/" + m.group(1) + ".png"))) return null;
        return new Reply(200, "image/png", Files.readAllBytes(DATA.resolve("img/" + m.group(1) + ".png")));
    }

    static Anime anime(String slug) {
        return cat.anime().stream().filter(a -> a.slug().equals(slug)).findFirst().orElse(null);
    }

    static List<Anime> select(Predicate<Anime> p) {
        return cat.anime().stream().filter(p).collect(Collectors.toList());
    }

    static String slug(String genre) {
        return genre.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-");
    }

    static String ago(Anime a, int n) {
        return ((a.episodes() - n) * 7 + 2) + " days ago";
    }

    static int page(Map<String, String> q) {
        try {
            return Math.max(1, Integer.parseInt(q.getOrDefault("page", "1")));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /** The items of the asked page (?page=N, from 1), [size] a page. */
    static <T> List<T> pageOf(List<T> l, Map<String, String> q, int size) {
        int p = page(q);
        return l.subList(Math.min(l.size(), (p - 1) * size), Math.min(l.size(), p * size));
    }

    // ---- config host: /athewatch/<package with _>.json, with the settings applied

    static Reply config(String path) throws Exception {
        Matcher m = Pattern.compile("/athewatch/(\\w+)\\.json").matcher(path);
        String status = System.getProperty(STATUS, "ONLINE");
        if (!m.matches() || status.equals("NONE") || !Files.exists(DATA.resolve("athewatch/" + m.group(1) + ".json"))) return null;
        JsonObject c = JsonParser.parseString(Files.readString(DATA.resolve("athewatch/" + m.group(1) + ".json"))).getAsJsonObject();
        JsonObject app = c.getAsJsonObject("config_app");
        app.addProperty("app_status2", status);
        app.addProperty("app_thewatch", Boolean.parseBoolean(System.getProperty(THEWATCH, "false")));
        return json(200, c);
    }

    // ---- user data per device id, and the crawler

    static Reply backend(String path, Map<String, String> q, String body) {
        switch (path) {
            case "/app/userdata/get": {
                String r = users().get(q.getOrDefault("device_id", ""));
                return json(200, r != null ? r : "{\"success\":0}");
            }
            case "/app/userdata/post": {
                JsonObject o = JsonParser.parseString(body).getAsJsonObject();
                if (!o.has("device_id") || !o.has("data")) return json(400, "{\"success\":0}");
                putUserData(o.get("device_id").getAsString(), o.get("data").getAsString(),
                        o.has("total_epi_watched") ? o.get("total_epi_watched").getAsInt() : 0);
                return json(200, "{\"success\":1}");
            }
            case "/app/crawl/anime/getanimevideo":
                return crawl(JsonParser.parseString(body).getAsJsonObject());
            default:
                return null;
        }
    }

    /** Reads the posted episode page: its title, address and player iframe (from an iframe or the encoded script). */
    static Reply crawl(JsonObject req) {
        Document d = Jsoup.parse(req.has("html") && !req.get("html").isJsonNull() ? req.get("html").getAsString() : "");
        Element canon = d.selectFirst("link[rel=canonical]");
        String url = canon != null ? canon.attr("href") : "";
        Element frame = d.selectFirst("iframe[src]");
        if (frame == null) frame = Jsoup.parse(decodePlayer(d)).selectFirst("iframe[src]");
        if (frame == null || url.isEmpty()) return json(422, "{\"message\":\"no player found in the page\"}");
        Element h1 = d.selectFirst(".video-title>h1");
        JsonObject o = new JsonObject();
        o.addProperty("title", h1 != null ? h1.text() : d.title());
        o.addProperty("url", url);
        o.addProperty("iframe", URI.create(url).resolve(frame.attr("src")).toString());
        JsonObject h = new JsonObject();
        h.addProperty("key", "Referer");
        h.addProperty("value", URI.create(url).resolve("/").toString());
        JsonArray hs = new JsonArray();
        hs.add(h);
        o.add("headers", hs);
        return json(200, o);
    }

    static String decodePlayer(Document d) {
        Pattern p = Pattern.compile("\\[([^\\]]*)\\][\\s\\S]*?atob[\\s\\S]*?\\)\\s*-\\s*(\\d+)\\s*\\)");
        for (Element s : d.select("script")) {
            Matcher m = p.matcher(s.data());
            if (!m.find()) continue;
            StringBuilder b = new StringBuilder();
            for (String v : m.group(1).split(",")) {
                v = v.replace("\"", "").trim();
                if (!v.isEmpty())
                    b.append((char) (Integer.parseInt(new String(Base64.getDecoder().decode(v), StandardCharsets.UTF_8)
                            .replaceAll("\\D", "")) - Integer.parseInt(m.group(2))));
            }
            return b.toString();
        }
        return "";
    }

    static String encodePlayer(String html, int offset) {
        List<String> parts = new ArrayList<>();
        for (char c : html.toCharArray())
            parts.add("\"" + Base64.getEncoder().encodeToString(("pl" + (c + offset) + "ay").getBytes(StandardCharsets.UTF_8)) + "\"");
        return "var out = \"\"; var parts = [" + String.join(", ", parts) + "]; parts.forEach(function dec(v) { out += String.fromCharCode("
                + "parseInt(atob(v).replace(/\\D/g, '')) - " + offset + "); }); document.write(decodeURIComponent(escape(out)));";
    }

    // ---- TMDB: /4/list/<id>?page=N, /3/movie|tv/<id>

    static Reply tmdb(String path, Map<String, String> q) {
        // Any non-empty api_key passes; TMDB accepts only keys it has issued, so a wrong key that
        // works here fails there.
        if (q.getOrDefault("api_key", "").isEmpty())
            return json(401, "{\"status_code\":7,\"status_message\":\"Invalid API key: You must be granted a valid key.\",\"success\":false}");
        Matcher m = Pattern.compile("/4/list/(\\d+)").matcher(path);
        if (m.matches()) {
            List<Anime> all = select(a -> a.tmdbLists().contains(Integer.valueOf(m.group(1))));
            if (all.isEmpty()) return tmdbMissing();
            // Page size is the catalogue's tmdbPageSize rather than TMDB's own; e.g. 5 items at
            // size 2 give (5+2-1)/2 = 3 pages, and page 4 yields subList(5, 5), an empty results
            // array that still reports page 4.
            int size = cat.tmdbPageSize(), p = page(q), pages = (all.size() + size - 1) / size;
            JsonArray results = new JsonArray();
            for (Anime a : pageOf(all, q, size)) {
                JsonObject o = tmdbItem(a);
                o.addProperty("media_type", a.kind().equals("movie") ? "movie" : "tv");
                results.add(o);
            }
            // The reply has only id, page, total_pages, total_results and results; a real TMDB v4
            // list also carries its name, description and other metadata.
            JsonObject o = new JsonObject();
            o.addProperty("id", Integer.parseInt(m.group(1)));
            o.addProperty("page", p);
            o.addProperty("total_pages", pages);
            o.addProperty("total_results", all.size());
            o.add("results", results);
            return json(200, o);
        }
        // Query options TMDB honours, such as language or append_to_response, are ignored here;
        // titles and overviews always come from the catalogue.
        Matcher d = Pattern.compile("/3/(movie|tv)/(\\d+)").matcher(path);
        if (!d.matches()) return tmdbMissing();
        Anime a = select(x -> String.valueOf(x.tmdbId()).equals(d.group(2)) && x.kind().equals("movie") == d.group(1).equals("movie"))
                .stream().findFirst().orElse(null);
        if (a == null) return tmdbMissing();
        JsonObject o = tmdbItem(a);
        // Movies are always Released and series only Returning Series or Ended; TMDB also has
        // statuses such as Canceled or In Production.
        o.addProperty("status", a.kind().equals("movie") ? "Released" : a.status().equals("ongoing") ? "Returning Series" : "Ended");
        if (!a.kind().equals("movie")) o.addProperty("number_of_episodes", a.episodes());
        JsonArray genres = new JsonArray();
        for (String g : a.genres()) {
            JsonObject go = new JsonObject();
            // Genre ids come from the name's hash, kept to 0..9999, not TMDB's fixed genre ids;
            // equal names always get equal ids here, and two names could share one.
            go.addProperty("id", Math.abs(g.hashCode() % 10000));
            go.addProperty("name", g);
            genres.add(go);
        }
        o.add("genres", genres);
        return json(200, o);
    }

    /**
     * Carries a small subset of TMDB's fields: no backdrop, genre ids, language or popularity, for
     * instance.
     */
    static JsonObject tmdbItem(Anime a) {
        JsonObject o = new JsonObject();
        boolean movie = a.kind().equals("movie");
        o.addProperty("id", a.tmdbId());
        o.addProperty(movie ? "title" : "name", a.title());
        // Dates are always the first of April of the catalogue year, e.g. year 2019 gives
        // 2019-04-01, not the real air or release date.
        o.addProperty(movie ? "release_date" : "first_air_date", a.year() + "-04-01");
        o.addProperty("overview", a.summary());
        o.addProperty("poster_path", "/" + a.slug() + ".png");
        o.addProperty("vote_average", a.score());
        return o;
    }

    static Reply tmdbMissing() {
        return json(404, "{\"success\":false,\"status_code\":34,\"status_message\":\"The resource you requested could not be found.\"}");
    }

    // ---- TheWatch-style site (markup read by loader/AnimeListParser.kt)

    static Reply theWatch(String path, Map<String, String> q) throws Exception {
        if (path.startsWith("/img/")) return image(path);
        Matcher m;
        switch (path) {
            case "/":
                StringBuilder rel = new StringBuilder("<div id=\"sidebar_right\"><h3>Recent Releases</h3><ul class=\"items\">");
                for (Anime a : cat.anime()) {
                    String ep = "/" + a.slug() + "-episode-" + a.episodes();
                    rel.append("<li><div class=\"img\"><a href=\"").append(ep).append("\"><img src=\"//thewatch.example/img/").append(a.slug())
                            .append(".png\" alt=\"").append(esc(a.title())).append("\"></a></div><div class=\"recent-release-episodes\"><a href=\"")
                            .append(ep).append("\">").append(esc(a.title())).append(" Episode ").append(a.episodes()).append("</a></div></li>");
                }
                return html(200, "TheWatch", rel + "</ul></div>" + genreLinks());
            case "/genres":
                return html(200, "Genres", genreLinks());
            case "/subbed-anime-list":
                return html(200, "Subbed Anime", watchList(select(a -> a.lang().equals("sub"))));
            case "/dubbed-anime-list":
                return html(200, "Dubbed Anime", watchList(select(a -> a.lang().equals("dub"))));
            case "/cartoon-list":
                return html(200, "Cartoons", watchList(select(a -> a.kind().equals("cartoon"))));
            case "/search":
                String k = q.getOrDefault("keyword", "").trim().toLowerCase(Locale.ROOT);
                StringBuilder b = new StringBuilder("<div id=\"sidebar_right2\"><ul class=\"items\">");
                for (Anime a : select(a -> !k.isEmpty() && a.title().toLowerCase(Locale.ROOT).contains(k)))
                    b.append("<li><div class=\"img\"><a href=\"/anime/").append(a.slug()).append("\"><img src=\"//thewatch.example/img/")
                            .append(a.slug()).append(".png\" alt=\"").append(esc(a.title())).append("\"></a></div><div class=\"recent-release-episodes\"><a href=\"/anime/")
                            .append(a.slug()).append("\">").append(esc(a.title())).append("</a></div></li>");
                return html(200, "Search", b + "</ul></div>");
        }
        if ((m = Pattern.compile("/search-by-genre/([a-z0-9-]+)").matcher(path)).matches()) {
            String g = m.group(1);
            List<Anime> l = select(a -> a.genres().stream().anyMatch(x -> slug(x).equals(g)));
            return l.isEmpty() ? null : html(200, "Genre", watchList(l));
        }
        if ((m = Pattern.compile("/anime/([a-z0-9-]+)").matcher(path)).matches()) {
            Anime a = anime(m.group(1));
            if (a == null) return null;
            StringBuilder b = new StringBuilder("<div id=\"content\"><div class=\"video-title\"><h1>").append(esc(a.title()))
                    .append("</h1></div><div id=\"cat-img-desc\"><div><img class=\"img5\" src=\"//thewatch.example/img/").append(a.slug())
                    .append(".png\"></div><div class=\"iltext\"><p>").append(esc(a.summary())).append("</p></div></div><div id=\"cat-genre\">");
            for (String g : a.genres())
                b.append("<a class=\"wcobtn\" href=\"/search-by-genre/").append(slug(g)).append("\">").append(esc(g)).append("</a>");
            b.append("</div><div id=\"catlist-listview\"><ul>");
            for (int n = a.episodes(); n >= 1; n--)
                b.append("<li><a href=\"/").append(a.slug()).append("-episode-").append(n).append("\">").append(esc(a.title()))
                        .append(" Episode ").append(n).append("</a><span class=\"date\">").append(ago(a, n)).append("</span></li>");
            return html(200, a.title(), b + "</ul></div></div>");
        }
        boolean embed = path.startsWith("/inc/embed/");
        if (!(m = EPISODE.matcher(path.substring(embed ? 11 : 1))).matches()) return null;
        Anime a = anime(m.group(1));
        int n = Integer.parseInt(m.group(2));
        if (a == null || n < 1 || n > a.episodes()) return null;
        String name = a.title() + " Episode " + n, ep = a.slug() + "-episode-" + n;
        if (embed)
            return html(200, name, "<video id=\"player\" controls src=\"https://thewatch.example/video/" + ep + ".mp4\"></video>");
        String player = "<div class=\"pcat-jwplayer\"><iframe id=\"frameNewcizgifilmuploads0\" src=\"/inc/embed/" + ep
                + "\" width=\"530\" height=\"410\" frameborder=\"0\" scrolling=\"no\" allowfullscreen></iframe></div>";
        StringBuilder b = new StringBuilder("<link rel=\"canonical\" href=\"https://thewatch.example/").append(ep)
                .append("\"><div id=\"content\"><div class=\"header-tag\"><h2><a href=\"https://thewatch.example/anime/").append(a.slug())
                .append("\">").append(esc(a.title())).append("</a></h2></div><div class=\"video-title\"><h1>").append(esc(name))
                .append("</h1></div><div class=\"prev-next\">");
        if (n > 1) b.append("<a rel=\"prev\" href=\"/").append(a.slug()).append("-episode-").append(n - 1).append("\">Previous Episode</a>");
        if (n < a.episodes())
            b.append("<a rel=\"next\" href=\"/").append(a.slug()).append("-episode-").append(n + 1).append("\">")
                    .append(esc(a.title())).append(" Episode ").append(n + 1).append("</a>");
        b.append("</div><script>").append(encodePlayer(player, 300 + Math.abs(ep.hashCode() % 700))).append("</script></div>");
        return html(200, name, b.toString());
    }

    static String genreLinks() {
        StringBuilder b = new StringBuilder("<div id=\"sidebar_right3\">");
        cat.anime().stream().flatMap(a -> a.genres().stream()).distinct().sorted().forEach(g ->
                b.append("<div class=\"cat-eps\"><a href=\"/search-by-genre/").append(slug(g)).append("\">").append(esc(g)).append("</a></div>"));
        return b + "</div>";
    }

    static String watchList(List<Anime> l) {
        StringBuilder b = new StringBuilder("<div id=\"ddmcc_container\"><div class=\"ddmcc\"><ul>");
        for (Anime a : l)
            b.append("<li><a href=\"/anime/").append(a.slug()).append("\">").append(esc(a.title())).append("</a></li>");
        return b + "</ul></div></div>";
    }

    // ---- Gogo-style site (markup read by gogo/loader/GogoPageParser.kt through the config's selectors)

    static Reply gogo(String path, Map<String, String> q) throws Exception {
        if (path.startsWith("/img/")) return image(path);
        int newest = cat.anime().stream().mapToInt(Anime::year).max().orElse(0);
        Map<String, Predicate<Anime>> lists = Map.of(
                "/popular", a -> true, "/new-season", a -> a.year() == newest,
                "/recently-added-sub", a -> a.lang().equals("sub"), "/recently-added-dub", a -> a.lang().equals("dub"),
                "/recently-added-raw", a -> a.lang().equals("raw"), "/movies", a -> a.kind().equals("movie"),
                "/ongoing", a -> a.status().equals("ongoing"));
        if (lists.containsKey(path) || path.equals("/search.html")) {
            String k = q.getOrDefault("keyword", "").trim().toLowerCase(Locale.ROOT);
            List<Anime> l = select(path.equals("/search.html") ? a -> !k.isEmpty() && a.title().toLowerCase(Locale.ROOT).contains(k) : lists.get(path));
            if (path.equals("/popular")) l.sort(Comparator.comparingDouble(Anime::score).reversed());
            StringBuilder b = new StringBuilder("<ul class=\"listing items\">");
            for (Anime a : pageOf(l, q, GOGO_PAGE))
                b.append(gogoItem(a, a.episodes()));
            return html(200, "Gogo", b + "</ul>");
        }
        Matcher m = Pattern.compile("/genre/([a-z0-9-]+)").matcher(path);
        if (m.matches()) {
            String g = m.group(1);
            List<Anime> l = select(a -> a.genres().stream().anyMatch(x -> slug(x).equals(g)));
            if (l.isEmpty()) return null;
            StringBuilder b = new StringBuilder("<div class=\"last_episodes\"><ul class=\"items\">");
            for (Anime a : pageOf(l, q, GOGO_PAGE))
                b.append("<li><div class=\"img\"><a href=\"/category/").append(a.slug()).append("\"><img src=\"https://gogo.example/img/")
                        .append(a.slug()).append(".png\"></a></div><p class=\"name\"><a href=\"/category/").append(a.slug()).append("\">")
                        .append(esc(a.title())).append("</a></p><p class=\"released\">Released: ").append(a.year()).append("</p></li>");
            return html(200, "Genre", b + "</ul></div>");
        }
        boolean embed = path.startsWith("/embed/");
        if (!(embed || path.startsWith("/videos/")) || !(m = EPISODE.matcher(path.substring(embed ? 7 : 8))).matches()) return null;
        Anime a = anime(m.group(1));
        int n = Integer.parseInt(m.group(2));
        if (a == null || n < 1 || n > a.episodes()) return null;
        String name = a.title() + " Episode " + n, ep = a.slug() + "-episode-" + n;
        if (embed)
            return html(200, name, "<video id=\"player\" controls src=\"https://gogo.example/video/" + ep + ".mp4\"></video>");
        StringBuilder b = new StringBuilder("<div class=\"video-info-left\"><h1>").append(esc(name))
                .append("</h1><div class=\"watch_play\"><div class=\"play-video\"><iframe src=\"//gogo.example/embed/").append(ep)
                .append("\" allowfullscreen></iframe></div></div><div class=\"video-details\"><div class=\"post-entry\"><div id=\"rmjs-1\" class=\"content-more-js\">")
                .append(esc(a.summary())).append("</div></div></div><ul class=\"listing items lists\">");
        for (int i = a.episodes(); i >= 1; i--) b.append(gogoItem(a, i));
        return html(200, name, b + "</ul></div>");
    }

    static String gogoItem(Anime a, int n) {
        return "<li class=\"video-block\"><a href=\"/videos/" + a.slug() + "-episode-" + n + "\"><div class=\"img\"><div class=\"picture\">"
                + "<img src=\"https://gogo.example/img/" + a.slug() + ".png\"></div><div class=\"type\"><span>" + a.lang().toUpperCase(Locale.ROOT)
                + "</span></div></div><div class=\"name\">" + esc(a.title()) + " Episode " + n + "</div><div class=\"meta\"><span class=\"date\">"
                + ago(a, n) + "</span></div></a></li>";
    }
}
