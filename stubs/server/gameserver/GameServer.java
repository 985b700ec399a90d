/*
 * Each request goes through handle, which parses the query, or else the body, as a form, updates
 * static state under the class lock, and answers 200, or 404 for unknown paths. The state lasts as
 * long as the JVM, so a code is granted once across all tests, and start reads codes.txt only when
 * it binds the port itself.
 */
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the game company's server, on 127.0.0.1:18765. It keeps what it is sent and answers
 * from that: /stats (statistics batches, form key params), /notify/ct189 and /notify/unicom (pay
 * notifies), /alipay/notify and /alipay/check?outtradeno= (paid only once notified), /code?code=&imei=
 * (the product key a code of codes.txt grants, once per code), /received (all it has kept).
 * Run alone: java stubs/server/gameserver/GameServer.java
 */
public class GameServer {

	public static final int PORT = 18765;

	private static final List<String> received = new ArrayList<String>();
	private static final Set<String> alipayNotified = new HashSet<String>();
	private static final Map<String, String> codes = new HashMap<String, String>();

	public static void main(String[] args) throws IOException {
		start();
		System.out.println("GameServer on http://127.0.0.1:" + PORT);
	}

	/** Starts the server, unless one already listens on the port. */
	public static synchronized void start() throws IOException {
		HttpServer server;
		try {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		} catch (BindException e) {
			return;
		}
		for (String line : Files.readAllLines(Paths.get("stubs/server/codes.txt"), StandardCharsets.UTF_8)) {
			String[] codeAndKey = line.trim().split("\\s+");
			if (codeAndKey.length == 2 && !line.startsWith("#")) {
				codes.put(codeAndKey[0], codeAndKey[1]);
			}
		}
		server.createContext("/", GameServer::handle);
		server.start();
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String query = exchange.getRequestURI().getRawQuery();
		String body = read(exchange.getRequestBody());
		Map<String, String> params = parse(query != null ? query : body);
		String answer = "ok";
		synchronized (GameServer.class) {
			if (path.equals("/stats")) {
				received.add("stats " + params.get("params"));
			} else if (path.startsWith("/notify/")) {
				received.add(path + " " + params);
			} else if (path.equals("/alipay/notify")) {
				alipayNotified.add(params.get("out_trade_no"));
				answer = "success";
			} else if (path.equals("/alipay/check")) {
				answer = alipayNotified.contains(params.get("outtradeno")) ? "{\"success\":\"0\"}" : "{\"success\":\"1\"}";
			} else if (path.equals("/code")) {
				String key = codes.remove(params.get("code"));
				received.add("code " + params + " -> " + key);
				answer = key == null ? "" : key;
			} else if (path.equals("/received")) {
				answer = String.join("\n", received);
			} else {
				answer = "not found";
			}
		}
		byte[] out = answer.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(answer.equals("not found") ? 404 : 200, out.length);
		OutputStream os = exchange.getResponseBody();
		os.write(out);
		os.close();
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.transferTo(out);
		return out.toString(StandardCharsets.UTF_8);
	}

	private static Map<String, String> parse(String form) {
		Map<String, String> params = new HashMap<String, String>();
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return params;
	}
}
