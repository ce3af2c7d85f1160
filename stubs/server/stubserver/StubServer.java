package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * A stand-in for the app's backend, which can't be had: a small HTTP server on the JDK's
 * com.sun.net.httpserver that answers the app's requests from data it keeps in memory, seeded
 * from seed.json beside this file.
 * - service/<Name>Service: the service registered below under that name gets the m parameter
 *   (action for UserService), the query string and form parameters and the Store, and its Reply
 *   goes back as JSON in UTF-8.
 * - any other GET: bytes the Store holds at that path, else the file stubserver/files/<path>.
 * - GET sound/{en|am}/<word>.wav: the word spoken by espeak-ng (DictService.sound), kept in the Store.
 * Tests start it in-process on a free port; main() listens on 127.0.0.1 at the port it is given.
 */
public class StubServer {
    public static final Gson GSON = new Gson();

    private static final Map<String, Service> SERVICES = new HashMap<>();

    static {
        // one line per service
        SERVICES.put("UserService", new UserService());
        SERVICES.put("UploadService", new UploadService());
        SERVICES.put("AppService", new AppService());
        SERVICES.put("DictService", new DictService());
        SERVICES.put("StudyService", new StudyService());
        SERVICES.put("StatisticsService", new StatisticsService());
        SERVICES.put("BookService", new BookService());
        SERVICES.put("WordService", new WordService());
        SERVICES.put("StudyHistoryService", new StudyHistoryService());
        SERVICES.put("AdService", new AdService());
    }

    private final HttpServer server;
    private final Store store;
    private boolean verbose;

    private StubServer(HttpServer server) {
        this.server = server;
        this.store = new Store(new JsonParser().parse(
                new String(resource("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject());
    }

    /** Starts a server with fresh seed data on 127.0.0.1 at port (0: any free port). */
    public static StubServer start(int port) throws IOException {
        StubServer stub = new StubServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
        stub.server.createContext("/", stub::handle);
        stub.server.start();
        return stub;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public Store getStore() {
        return store;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubServer stub = start(Integer.parseInt(args[0]));
        stub.verbose = true;
        System.out.println("Stub server listening on http://127.0.0.1:" + stub.getPort() + "/");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            byte[] body = readAll(ex.getRequestBody());
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/service/")) {
                Service service = SERVICES.get(path.substring("/service/".length()));
                if (service == null) {
                    send(ex, 404, "text/plain; charset=utf-8", ("no such service: " + path).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                Params p = new Params(ex.getRequestURI().getRawQuery(), ex.getRequestHeaders().getFirst("Content-Type"), body);
                String m = p.get("m") != null ? p.get("m") : p.get("action");
                Reply reply = service.handle(m, p, store);
                if (verbose) {
                    System.out.println(path + " " + m + " -> " + reply.stateCode + " " + reply.message);
                }
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
            } else {
                byte[] bytes = store.files.get(path);
                if (bytes == null && path.startsWith("/sound/")) {
                    bytes = DictService.sound(path, store);
                }
                if (bytes == null && !path.contains("..") && !path.endsWith("/")) {
                    bytes = resource("files" + path);
                }
                if (bytes == null) {
                    send(ex, 404, "text/plain; charset=utf-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
                } else {
                    String type = URLConnection.guessContentTypeFromName(path);
                    send(ex, 200, type == null ? "application/octet-stream" : type, bytes);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    // Fixed length, and the connection closes after each reply (the upload client reads to EOF).
    private static void send(HttpExchange ex, int status, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A file of this folder: from the class path, else from stubs/server/stubserver (the README command); null if none. */
    static byte[] resource(String name) {
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/" + name)) {
            if (in != null) {
                return readAll(in);
            }
            File file = new File("stubs/server/stubserver/" + name);
            return file.isFile() ? Files.readAllBytes(file.toPath()) : null;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
