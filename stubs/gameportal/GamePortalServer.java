/*
 * Stand-in for the game's account and payment servers, which are not part of this tree: a plain
 * HTTP server on 127.0.0.1:80 for the test environment's hosts (passport.test.gameportal.example,
 * pay.test.gameportal.example; a hosts-file setting of the test JVM points them here). Every answer
 * is computed from what the request carries; the tokens and orders it hands out are kept in memory.
 */
package gameportal;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class GamePortalServer {

	private static final long TOKEN_LIFE = 3600;
	private static final long REFRESH_TOKEN_LIFE = 30 * 24 * 3600;

	private final HttpServer server;
	// tokens and trade ids handed out; a refresh token maps to its user
	private final Set<String> accessTokens = new HashSet<String>();
	private final Map<String, JSONObject> refreshTokens = new HashMap<String, JSONObject>();
	private final Set<String> tradeIds = new HashSet<String>();

	public GamePortalServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/social/provider-login", handler(new Answer() {
			public JSONObject answer(Map<String, String> form) throws JSONException {
				return login(form);
			}
		}));
		server.createContext("/oauth/access_token", handler(new Answer() {
			public JSONObject answer(Map<String, String> form) throws JSONException {
				return refresh(form);
			}
		}));
		server.createContext("/api/providerPay/payRequest", handler(new Answer() {
			public JSONObject answer(Map<String, String> form) throws JSONException {
				return form.containsKey("validatecode") ? confirm(form) : order(form);
			}
		}));
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	interface Answer {
		JSONObject answer(Map<String, String> form) throws JSONException;
	}

	private JSONObject login(Map<String, String> form) throws JSONException {
		JSONObject data;
		try {
			data = new JSONObject(new String(Base64.getMimeDecoder().decode(form.get("data")), StandardCharsets.UTF_8));
		} catch (RuntimeException | JSONException e) {
			data = new JSONObject();
		}
		if (!data.has("session")) {
			return new JSONObject().put("status", "error").put("message", "invalid login data");
		}
		String uid = data.optString("uid");
		JSONObject user = new JSONObject().put("status", "ok")
				.put("id", form.get("provider_id") + "_" + uid)
				.put("passport_id", uid)
				.put("username", form.get("provider_id") + "_" + uid)
				.put("email", "")
				.put("mobile", "")
				.put("avatar", "")
				.put("nickname", data.optString("nickname"))
				.put("provider_info", new JSONObject().put("id", uid));
		return issueTokens(user);
	}

	private JSONObject refresh(Map<String, String> form) throws JSONException {
		JSONObject user = refreshTokens.remove(form.get("refresh_token"));
		if (!"refresh_token".equals(form.get("grant_type")) || user == null) {
			return new JSONObject().put("error", "invalid_grant");
		}
		return issueTokens(user);
	}

	private JSONObject issueTokens(JSONObject user) throws JSONException {
		long now = System.currentTimeMillis() / 1000;
		String accessToken = UUID.randomUUID().toString();
		String refreshToken = UUID.randomUUID().toString();
		accessTokens.add(accessToken);
		refreshTokens.put(refreshToken, user);
		return new JSONObject(user.toString())
				.put("access_token", accessToken)
				.put("token_type", "Bearer")
				.put("expires", now)
				.put("expires_in", TOKEN_LIFE)
				.put("refresh_token", refreshToken)
				.put("refresh_token_expires", now)
				.put("refresh_token_expires_in", REFRESH_TOKEN_LIFE);
	}

	private JSONObject order(Map<String, String> form) throws JSONException {
		if (!accessTokens.contains(form.get("access_token"))) {
			return new JSONObject().put("error_code", "1001").put("error_msg", "invalid access_token");
		}
		JSONObject order = new JSONObject()
				.put("trade_id", form.get("trade_id"))
				.put("appgame_order_id", UUID.randomUUID().toString())
				.put("amount", form.get("amount"))
				.put("provider", form.get("provider"))
				.put("callback_url", form.get("developerurl"))
				.put("status", "created");
		tradeIds.add(form.get("trade_id"));
		return order;
	}

	private JSONObject confirm(Map<String, String> form) throws JSONException {
		boolean known = tradeIds.contains(form.get("trade_id")) && accessTokens.contains(form.get("access_token"));
		return new JSONObject().put("trade_id", form.get("trade_id")).put("status", known ? "confirmed" : "unknown");
	}

	private static HttpHandler handler(final Answer answer) {
		return new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				byte[] body;
				try {
					body = answer.answer(readForm(exchange.getRequestBody())).toString().getBytes(StandardCharsets.UTF_8);
				} catch (JSONException e) {
					body = new byte[0];
				}
				exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
				exchange.sendResponseHeaders(200, body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		};
	}

	private static Map<String, String> readForm(InputStream in) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return form;
	}
}
