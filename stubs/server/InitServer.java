/*
 * Stand-in for the app's init server (http://api.example/back/get_init_data.php), which can't be had
 * here. JDK only; run it with
 *
 *   java stubs/server/InitServer.java PORT SHOW_URL URL [DIR]
 *
 * get_init_data.php answers {"rt_code":"200","data":"<base64 of {"show_url":SHOW_URL,"url":URL}>"};
 * any other path is a file of DIR (by its name), or 404. The app reaches it as an HTTP proxy
 * (http.proxyHost/http.proxyPort), so requests come in absolute form and only their path counts.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;

public class InitServer {

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        String guo = "{\"show_url\":" + json(args[1]) + ",\"url\":" + json(args[2]) + "}";
        String init = "{\"rt_code\":\"200\",\"data\":\""
                + Base64.getEncoder().encodeToString(guo.getBytes(StandardCharsets.UTF_8)) + "\"}";
        Path dir = args.length > 3 ? Paths.get(args[3]) : null;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            System.out.println("InitServer: " + exchange.getRequestMethod() + " " + exchange.getRequestURI());
            if (name.equals("get_init_data.php")) {
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                send(exchange, 200, init.getBytes(StandardCharsets.UTF_8));
            } else if (dir != null && !name.isEmpty() && Files.isRegularFile(dir.resolve(name))) {
                send(exchange, 200, Files.readAllBytes(dir.resolve(name)));
            } else {
                send(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        System.out.println("InitServer: listening on 127.0.0.1:" + port);
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String json(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
