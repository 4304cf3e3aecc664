// Stand-in for the SDK's back-end, which is not here: a small HTTP server on a loopback port that
// answers the paths the SDK calls. Sign-in keeps accounts in memory; billing answers unpaid unless
// its owner's own call (setPaid) says otherwise; bound bank cards start empty.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class BackendServer {
	private final HttpServer server;
	private final Map<String, String> passwords = new ConcurrentHashMap<String, String>();
	private final Map<String, Integer> uids = new ConcurrentHashMap<String, Integer>();
	private final AtomicInteger nextUid = new AtomicInteger(10000);
	private final AtomicInteger nextOrder = new AtomicInteger(1);
	private final SecureRandom random = new SecureRandom();
	private volatile boolean paid = false;

	/** Starts on the given loopback port, 0 for a free one. */
	public static BackendServer start(int port) throws IOException {
		return new BackendServer(port);
	}

	private BackendServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/** Billing's answer: unpaid until this is set. */
	public void setPaid(boolean paid) {
		this.paid = paid;
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange ex) throws IOException {
		Map<String, String> form = parseForm(ex.getRequestBody());
		String path = ex.getRequestURI().getPath();
		String reply;
		String type = "application/json";
		switch (path) {
			case "/payment/sdk/hlLogin.do":
				reply = login(form.get("username"), form.get("password"));
				break;
			case "/":
				reply = channelLogin(form.get("username"), form.get("password"));
				break;
			case "/payment/sdk/hlRegister.do":
				reply = register(form.get("username"), form.get("password"));
				break;
			case "/payment/sdk/hlQuickReg.do":
				reply = quickRegister();
				break;
			case "/payment/sdk/hlUpdatePwd.do":
				reply = reset(form.get("username"), form.get("password"), form.get("repassword"));
				break;
			case "/payment/sdk/zhifubaoPay.do":
			case "/payment/sdk/nonBankcardPay.do":
				reply = paid ? json("status", "paid", "msg", "支付成功") : json("status", "unpaid", "msg", "支付未完成");
				break;
			case "/payment/sdk/bindlist.do":
				reply = "{\"cards\":[]}";
				break;
			case "/payment/sdk/dpay.do":
				reply = "SY" + System.currentTimeMillis() + nextOrder.getAndIncrement();
				type = "text/plain";
				break;
			case "/payment/sdk/fastPay.do":
				reply = "<html><body><h3>快捷支付</h3><p>" + escape(form.get("goodsName")) + "</p><p>金额："
						+ escape(form.get("amount")) + "元</p></body></html>";
				type = "text/html";
				break;
			default:
				send(ex, 404, "text/plain", "not found");
				return;
		}
		send(ex, 200, type, reply);
	}

	private String login(String username, String password) {
		if (!matches(username, password)) {
			return json("code", 0, "msg", "用户名或密码错误");
		}
		return json("code", 1, "msg", "登录成功", "uid", uids.get(username), "ticket", ticket());
	}

	private String channelLogin(String username, String password) {
		if (!matches(username, password)) {
			return json("isLogin", false, "msg", "用户名或密码错误");
		}
		return json("isLogin", true, "msg", "登录成功", "uid", String.valueOf(uids.get(username)), "ticket", ticket());
	}

	private boolean matches(String username, String password) {
		return username != null && password != null && password.equals(passwords.get(username));
	}

	private synchronized String register(String username, String password) {
		if (username == null || username.isEmpty() || password == null || password.isEmpty()) {
			return json("code", 0, "msg", "用户名或密码不能为空");
		}
		if (passwords.containsKey(username)) {
			return json("code", 0, "msg", "用户名已存在");
		}
		uids.put(username, nextUid.getAndIncrement());
		passwords.put(username, password);
		return json("code", 1, "msg", "注册成功");
	}

	private synchronized String quickRegister() {
		String username;
		do {
			username = "sy" + (100000 + random.nextInt(900000));
		} while (passwords.containsKey(username));
		String password = String.valueOf(100000 + random.nextInt(900000));
		register(username, password);
		return json("code", 1, "msg", "注册成功", "username", username, "password", password);
	}

	private String reset(String username, String password, String repassword) {
		if (username == null || !passwords.containsKey(username)) {
			return json("code", 0, "msg", "用户不存在");
		}
		if (password == null || password.isEmpty() || !password.equals(repassword)) {
			return json("code", 0, "msg", "两次输入的密码不一致");
		}
		passwords.put(username, password);
		return json("code", 1, "msg", "密码修改成功");
	}

	private String ticket() {
		return Long.toHexString(random.nextLong());
	}

	private static Map<String, String> parseForm(InputStream in) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) != -1;) {
			body.write(buf, 0, n);
		}
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : body.toString(StandardCharsets.UTF_8).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return form;
	}

	/** A JSON object of the given keys and values; strings are quoted, the rest written as is. */
	private static String json(Object... keysAndValues) {
		StringBuilder sb = new StringBuilder("{");
		for (int i = 0; i < keysAndValues.length; i += 2) {
			if (i > 0) {
				sb.append(',');
			}
			Object value = keysAndValues[i + 1];
			sb.append('"').append(keysAndValues[i]).append("\":");
			if (value instanceof String) {
				sb.append('"').append(((String) value).replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
			} else {
				sb.append(value);
			}
		}
		return sb.append('}').toString();
	}

	private static String escape(String text) {
		return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
		ex.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}
}
