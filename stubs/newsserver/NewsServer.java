/*
 * Stand-in for the news servers that the app names (its article, content and mall hosts): a small
 * server on this machine that answers from news.json beside it. The app reaches it through the
 * JVM's proxy settings, -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT, which send every http
 * request here with its absolute url; the server answers by path, whatever the host.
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

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;
import java.util.function.Function;

public class NewsServer {

    private final File mFolder;

    private final JsonObject mData;

    private final HttpServer mServer;

    public NewsServer(int port, File folder) throws IOException {
        mFolder = folder;
        mData = JsonParser.parseString(new String(Files.readAllBytes(new File(folder, "news.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.createContext("/api/Article/List", json(this::articleList));
        mServer.createContext("/api/Article/SubjectList", json(this::subjectList));
        mServer.createContext("/api/Auth/CheckUserPWD", json(this::checkUser));
        mServer.createContext("/upload/", this::image);
        mServer.start();
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        NewsServer server = new NewsServer(args.length > 0 ? Integer.parseInt(args[0]) : 8090,
                new File(args.length > 1 ? args[1] : "stubs/newsserver"));
        System.out.println("news server stand-in on 127.0.0.1:" + server.getPort());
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
