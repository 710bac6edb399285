// Stand-in for the app's web server, which can't be had here. It serves the catalogue in
// stubs/catalog.xml as the app's loaders read it, and the files in stubs/www as they are.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class StubServer implements HttpHandler {
	static boolean started = false;
	final Element catalog;
	final List<Element> items = new ArrayList<Element>();

	StubServer() throws DocumentException {
		catalog = new SAXReader().read(new File("stubs/catalog.xml")).getRootElement();
		collect(catalog);
	}

	// 在 serverUrl 的端口上启动一次
	public static synchronized void start(String serverUrl) throws Exception {
		if (started)
			return;
		HttpServer server = HttpServer.create(new InetSocketAddress(URI.create(serverUrl).getPort()), 0);
		server.createContext("/", new StubServer());
		server.start();
		started = true;
	}

	void collect(Element parent) {
		for (Element e : parent.elements("item")) {
			items.add(e);
			collect(e);
		}
	}

	Element byId(String id) {
		for (Element e : items)
			if (e.attributeValue("id").equals(id))
				return e;
		return null;
	}

	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring(1);
		Map<String, String> args = new HashMap<String, String>();
		String query = exchange.getRequestURI().getRawQuery();
		if (query != null)
			for (String pair : query.split("&")) {
				String[] kv = pair.split("=", 2);
				args.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
			}
		Element list = DocumentHelper.createElement("list");
		List<Element> rows = new ArrayList<Element>();
		byte[] body;
		if (path.equals("Login.ashx")) {
			boolean ok = false;
			for (Element user : catalog.elements("user"))
				ok |= user.attributeValue("name").equals(args.get("name"))
						&& user.attributeValue("pwd").equals(args.get("pwd"));
			body = ("{\"state\":" + ok + "}").getBytes("UTF-8");
		} else if (path.endsWith(".ashx")) {
			if (path.equals("Content.ashx")) {
				Element e = byId(args.get("id"));
				if (e != null && e.attribute("content") != null)
					list.addElement("item").addAttribute("title", e.attributeValue("name"))
							.addAttribute("date", e.attributeValue("date"))
							.addAttribute("n_source", e.attributeValue("n_source"))
							.addAttribute("content", e.attributeValue("content"));
			} else if (args.containsKey("root")) {
				Element node = args.get("root").equals("0") ? catalog : byId(args.get("root"));
				if (node != null)
					rows = node.elements("item");
			} else if (args.containsKey("key")) {
				for (Element e : items)
					if (e.attributeValue("path").contains(".mp3")
							&& e.attributeValue("name").contains(args.get("key")))
						rows.add(e);
			} else if (path.equals("Update.ashx")) {
				for (Element e : items)
					if (e.attribute("added") != null)
						rows.add(e);
				rows.sort(Comparator.comparing((Element e) -> e.attributeValue("added")).reversed());
			}
			for (Element e : rows)
				list.addElement("item").addAttribute("id", e.attributeValue("id"))
						.addAttribute("name", e.attributeValue("name"))
						.addAttribute("type", e.attributeValue("type"))
						.addAttribute("path", e.attributeValue("path"));
			body = list.asXML().getBytes("UTF-8");
		} else {
			File file = new File("stubs/www", path);
			if (!file.isFile()) {
				exchange.sendResponseHeaders(404, -1);
				return;
			}
			body = Files.readAllBytes(file.toPath());
		}
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
