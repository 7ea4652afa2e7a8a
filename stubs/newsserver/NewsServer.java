/*
 * Stand-in for the news servers that the app names (its article, content and mall hosts): a small
 * server on this machine that answers from news.json beside it. The app reaches it through the
 * JVM's proxy settings, -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT, which send every http
 * request here with its absolute url; the server answers by path, whatever the host.
 * Sign-in goes over https only, as the app sends it: -Dhttps.proxyHost=127.0.0.1
 * -Dhttps.proxyPort=PORT+1 reach a CONNECT tunnel to a TLS server whose key, for *.portal.example,
 * the JDK's keytool makes at each start in target/newsserver.p12; the client trusts it with
 * -Djavax.net.ssl.trustStore=target/newsserver.p12 -Djavax.net.ssl.trustStorePassword=newsserver.
 *
 * Start: java -cp target/classes:GSON_JAR newsserver.NewsServer [port] [folder of news.json]
 */
package newsserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;
import java.util.function.Function;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class NewsServer {

    public static final File KEY_STORE = new File("target/newsserver.p12");

    public static final String KEY_STORE_PASSWORD = "newsserver";

    private final File mFolder;

    private final JsonObject mData;

    private final HttpServer mServer;

    private final HttpsServer mSecureServer;

    private final ServerSocket mTunnel;

    public NewsServer(int port, File folder) throws IOException {
        mFolder = folder;
        mData = JsonParser.parseString(new String(Files.readAllBytes(new File(folder, "news.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.createContext("/api/Article/List", json(this::articleList));
        mServer.createContext("/api/Article/SubjectList", json(this::subjectList));
        mServer.createContext("/upload/", this::image);
        mServer.start();
        mSecureServer = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mSecureServer.setHttpsConfigurator(new HttpsConfigurator(tlsContext()));
        mSecureServer.createContext("/api/Auth/CheckUserPWD", json(this::checkUser));
        mSecureServer.start();
        mTunnel = new ServerSocket(port == 0 ? 0 : port + 1, 50, InetAddress.getByName("127.0.0.1"));
        daemon(this::tunnel);
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    /** The https proxy port: a CONNECT here reaches the TLS server, whatever host it names. */
    public int getTunnelPort() {
        return mTunnel.getLocalPort();
    }

    public static void main(String[] args) throws IOException {
        NewsServer server = new NewsServer(args.length > 0 ? Integer.parseInt(args[0]) : 8090,
                new File(args.length > 1 ? args[1] : "stubs/newsserver"));
        System.out.println("news server stand-in on 127.0.0.1:" + server.getPort() + ", https tunnel on "
                + server.getTunnelPort() + ", key store " + KEY_STORE);
    }

    /** A fresh key and self-signed certificate for the portal hosts, made by keytool. */
    private static SSLContext tlsContext() throws IOException {
        KEY_STORE.getParentFile().mkdirs();
        Files.deleteIfExists(KEY_STORE.toPath());
        try {
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                    "-alias", "newsserver", "-keyalg", "EC", "-dname", "CN=portal.example", "-ext",
                    "SAN=dns:*.portal.example", "-validity", "30", "-storetype", "PKCS12", "-keystore",
                    KEY_STORE.getPath(), "-storepass", KEY_STORE_PASSWORD).inheritIO().start();
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(KEY_STORE)) {
                keys.load(in, KEY_STORE_PASSWORD.toCharArray());
            }
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, KEY_STORE_PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keyManagers.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException | InterruptedException e) {
            throw new IOException(e);
        }
    }

    private void tunnel() {
        while (true) {
            try {
                Socket client = mTunnel.accept();
                daemon(() -> join(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Reads the CONNECT request up to its empty line, answers it, then passes bytes both ways. */
    private void join(Socket client) {
        try (Socket from = client; Socket to = new Socket("127.0.0.1", mSecureServer.getAddress().getPort())) {
            InputStream in = from.getInputStream();
            StringBuilder head = new StringBuilder();
            while (head.indexOf("\r\n\r\n") < 0) {
                int b = in.read();
                if (b < 0) {
                    return;
                }
                head.append((char) b);
            }
            from.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            daemon(() -> {
                try {
                    to.getInputStream().transferTo(from.getOutputStream());
                } catch (IOException e) {
                    // either side closed
                }
            });
            in.transferTo(to.getOutputStream());
        } catch (IOException e) {
            // either side closed
        }
    }

    private static void daemon(Runnable work) {
        Thread thread = new Thread(work);
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * One page of a column, found by ClassifyIdx and ClassifyType; PageIndex is one-based, and the
     * headlines come with page 1 only. An unknown column or a page past the end is empty.
     */
    private JsonObject articleList(JsonObject request) {
        JsonArray top = new JsonArray();
        JsonArray page = new JsonArray();
        for (JsonElement element : mData.getAsJsonArray("Columns")) {
            JsonObject column = element.getAsJsonObject();
            if (column.get("ClassifyIdx").equals(request.get("ClassifyIdx"))
                    && column.get("ClassifyType").equals(request.get("ClassifyType"))) {
                int pageIndex = request.get("PageIndex").getAsInt();
                int pageSize = request.get("PageSize").getAsInt();
                JsonArray articles = column.getAsJsonArray("ArticleList");
                for (int i = Math.max(0, (pageIndex - 1) * pageSize); i < Math.min(articles.size(), pageIndex * pageSize); i++) {
                    page.add(dated(articles.get(i)));
                }
                if (pageIndex == 1) {
                    for (JsonElement headline : column.getAsJsonArray("TopArticle")) {
                        top.add(dated(headline));
                    }
                }
            }
        }
        JsonObject result = new JsonObject();
        result.add("TopArticle", top);
        result.add("ArticleList", page);
        return result;
    }

    /**
     * The articles of the subject under SubjectId; none for an unknown subject.
     */
    private JsonObject subjectList(JsonObject request) {
        JsonArray articles = new JsonArray();
        for (JsonElement element : mData.getAsJsonArray("Subjects")) {
            if (element.getAsJsonObject().get("SubjectId").equals(request.get("SubjectId"))) {
                for (JsonElement article : element.getAsJsonObject().getAsJsonArray("ArticleList")) {
                    articles.add(dated(article));
                }
            }
        }
        JsonObject result = new JsonObject();
        result.add("ArticleList", articles);
        return result;
    }

    /**
     * A fresh session id for a user whose name and password match the data; a refusal otherwise.
     */
    private JsonObject checkUser(JsonObject request) {
        JsonObject result = new JsonObject();
        for (JsonElement element : mData.getAsJsonArray("Users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.get("UserName").equals(request.get("UserName")) && user.get("Password").equals(request.get("Password"))) {
                result.addProperty("SessionId", UUID.randomUUID().toString());
                return result;
            }
        }
        result.addProperty("Message", "wrong user name or password");
        return result;
    }

    /**
     * An article as sent: its AgeMinutes in the data becomes a PostDateTime that long before now.
     */
    private static JsonObject dated(JsonElement article) {
        JsonObject copy = article.getAsJsonObject().deepCopy();
        long ageMs = copy.remove("AgeMinutes").getAsLong() * 60000L;
        copy.addProperty("PostDateTime",
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date(System.currentTimeMillis() - ageMs)));
        return copy;
    }

    private static HttpHandler json(Function<JsonObject, JsonObject> answer) {
        return exchange -> {
            JsonElement body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
            byte[] reply = answer.apply(body.isJsonObject() ? body.getAsJsonObject() : new JsonObject()).toString()
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            send(exchange, 200, reply);
        };
    }

    private void image(HttpExchange exchange) throws IOException {
        File file = new File(mFolder, new File(exchange.getRequestURI().getPath()).getName());
        if (file.getName().endsWith(".png") && file.isFile()) {
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            send(exchange, 200, Files.readAllBytes(file.toPath()));
        } else {
            send(exchange, 404, new byte[0]);
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
