// Stand-in for the points server that AppHelper talks to: a small working server, JDK only, on port 8765.
// Start: java stubs/server/pointsserver/PointsServer.java [points per device, default 0] [status, default 0]
//   GET /stat?device=D&mode=M                   -> "status points"
//   GET /exchange?device=D&type=T&account=A     -> 1 when the device's points reach PRICE (all are spent),
//                                                  else the points still needed
package pointsserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class PointsServer {
	static final int PORT = 8765, PRICE = 3500;

	public static HttpServer start(int startPoints, int status) throws Exception {
		Map<String, Integer> points = new HashMap<>();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		server.createContext("/stat", ex -> {
			Map<String, String> q = query(ex);
			reply(ex, status + " " + points.computeIfAbsent(q.get("device"), d -> startPoints));
		});
		server.createContext("/exchange", ex -> {
			Map<String, String> q = query(ex);
			int have = points.computeIfAbsent(q.get("device"), d -> startPoints);
			if (have >= PRICE) {
				points.put(q.get("device"), 0);
				System.out.println("exchange accepted: type " + q.get("type") + ", account " + q.get("account"));
				reply(ex, "1");
			} else {
				reply(ex, String.valueOf(PRICE - have));
			}
		});
		server.start();
		return server;
	}

	static Map<String, String> query(HttpExchange ex) {
		Map<String, String> q = new HashMap<>();
		String raw = ex.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			String[] kv = pair.split("=", 2);
			q.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		return q;
	}

	static void reply(HttpExchange ex, String body) throws java.io.IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.sendResponseHeaders(200, bytes.length);
		ex.getResponseBody().write(bytes);
		ex.close();
	}

	public static void main(String[] args) throws Exception {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 0, args.length > 1 ? Integer.parseInt(args[1]) : 0);
		System.out.println("points server on http://127.0.0.1:" + PORT + "/");
	}
}
