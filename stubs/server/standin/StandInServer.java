// Stand-in for the two servers that the app calls and that are gone: the chart API of
// apis.skplanetx.com and the video feed of gdata.youtube.com. It listens on 127.0.0.1 port 80 and
// computes its answers from stubs/charts.tsv and stubs/videos.tsv; stubs/hosts points both host
// names here. Start it from the project's root: java -Dfile.encoding=UTF-8 stubs/server/standin/StandInServer.java
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandInServer {

	private static HttpServer server;

	public static void main(String[] args) throws IOException {
		start();
		System.out.println("Stand-in server on http://127.0.0.1:80");
	}

	/** Starts the server once for this JVM. */
	public static synchronized void start() throws IOException {
		if (server != null) {
			return;
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/melon/melondj/categories/", StandInServer::chart);
		server.createContext("/feeds/api/videos", StandInServer::videos);
		server.start();
	}

	/** GET /melon/melondj/categories/{categoryId}/offerings/{offeringId}?page=P&count=C */
	private static void chart(HttpExchange exchange) throws IOException {
		String[] path = exchange.getRequestURI().getPath().split("/");
		Map<String, String> query = query(exchange);
		int page = Integer.parseInt(query.getOrDefault("page", "1"));
		int count = Integer.parseInt(query.getOrDefault("count", "10"));

		List<String[]> songs = new ArrayList<>();
		boolean known = false;
		for (String[] row : rows("stubs/charts.tsv")) {
			if (path.length == 7 && row[0].equals(path[4]) && row[1].equals(path[6])) {
				known = true;
				if (row.length > 2) {
					songs.add(row);
				}
			}
		}
		if (!known) {
			answer(exchange, 404, "application/json", "{}");
			return;
		}
		songs.sort(Comparator.comparingInt(row -> Integer.parseInt(row[2])));

		StringBuilder json = new StringBuilder("{\"melon\":{\"songs\":{\"song\":[");
		int from = (page - 1) * count;
		for (int i = from; i < Math.min(from + count, songs.size()); i++) {
			String[] row = songs.get(i);
			json.append(i > from ? "," : "")
					.append("{\"songName\":").append(jsonString(row[5]))
					.append(",\"currentRank\":").append(Integer.parseInt(row[2]))
					.append(",\"isAdult\":").append(Boolean.parseBoolean(row[3]))
					.append(",\"artists\":{\"artist\":[{\"artistName\":").append(jsonString(row[4])).append("}]}}");
		}
		answer(exchange, 200, "application/json", json.append("]}}}").toString());
	}

	/** GET /feeds/api/videos?max-results=N&q=QUERY: the videos whose title holds every word of the query. */
	private static void videos(HttpExchange exchange) throws IOException {
		Map<String, String> query = query(exchange);
		int max = Integer.parseInt(query.getOrDefault("max-results", "25"));
		String[] words = query.getOrDefault("q", "").toLowerCase().split("[ +]+");

		StringBuilder feed = new StringBuilder("<?xml version='1.0' encoding='UTF-8'?>"
				+ "<feed xmlns='http://www.w3.org/2005/Atom'><id>http://gdata.youtube.com/feeds/api/videos</id>");
		int found = 0;
		for (String[] row : rows("stubs/videos.tsv")) {
			boolean matches = true;
			for (String word : words) {
				matches &= row[1].toLowerCase().contains(word);
			}
			// Each entry carries only an id and a title, while the Atom format of the gdata feed
			// also requires each entry to carry an updated time and, unless the feed gives one, an
			// author.
			if (matches && found++ < max) {
				feed.append("<entry><id>http://gdata.youtube.com/feeds/api/videos/").append(row[0])
						.append("</id><title>").append(xmlText(row[1])).append("</title></entry>");
			}
		}
		answer(exchange, 200, "application/atom+xml", feed.append("</feed>").toString());
	}

	private static List<String[]> rows(String file) throws IOException {
		List<String[]> rows = new ArrayList<>();
		for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
			if (!line.startsWith("#") && !line.isBlank()) {
				rows.add(line.split("\t"));
			}
		}
		return rows;
	}

	private static Map<String, String> query(HttpExchange exchange) {
		Map<String, String> params = new HashMap<>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return params;
	}

	private static String jsonString(String text) {
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	private static String xmlText(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static void answer(HttpExchange exchange, int status, String type, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
