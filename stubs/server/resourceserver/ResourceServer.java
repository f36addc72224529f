/*
 * Stand-in for the resource server http://resource.sample-server.example (not to be had): it lists
 * and serves the image files of a folder of its own. /data/getOssUrlByDataId?dataId=X answers a JSON
 * list of {"url": ...}, one for each file of the folder X; each URL serves that file, on the same host.
 * The app reaches it through the JVM's http.proxyHost and http.proxyPort.
 * Run: java stubs/server/resourceserver/ResourceServer.java stubs/server/data 8080
 */
package resourceserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public class ResourceServer {
    public static HttpServer start(File root, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getQuery();
            if (path.equals("/data/getOssUrlByDataId") && query != null && query.startsWith("dataId=")) {
                String id = query.substring("dataId=".length());
                String[] names = new File(root, id).list();
                StringBuilder json = new StringBuilder("[");
                if (names != null) {
                    Arrays.sort(names);
                    for (String name : names) {
                        json.append(json.length() > 1 ? "," : "").append("{\"url\":\"http://")
                                .append(exchange.getRequestHeaders().getFirst("Host")).append('/').append(id).append('/').append(name).append("\"}");
                    }
                }
                reply(exchange, 200, json.append(']').toString().getBytes(StandardCharsets.UTF_8));
            } else {
                File file = new File(root, path);
                boolean found = file.isFile();
                reply(exchange, found ? 200 : 404, found ? Files.readAllBytes(file.toPath()) : new byte[0]);
            }
        });
        server.start();
        return server;
    }

    private static void reply(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        start(new File(args[0]), Integer.parseInt(args[1]));
        System.out.println("resource server on 127.0.0.1:" + args[1]);
    }
}
