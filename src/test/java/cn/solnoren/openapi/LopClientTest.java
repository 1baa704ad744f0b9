/*
 * Runs LopClient against a throwaway HTTP server on localhost and checks that each call arrives
 * signed and can be checked with the key pair's public key. Before each test the server starts on
 * a free port. Its handler copies the decoded form fields into received and answers a fixed JSON
 * body. assertSignedCall then rebuilds the signed string from those fields. JUnit makes a new
 * instance for each test, so every test gets a new key pair and an empty map.
 */
package cn.solnoren.openapi;

import static org.junit.Assert.*;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.*;
import java.util.*;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class LopClientTest {

	private final KeyPair pair;
	private final String privateKey;
	private final Map<String, String> received = new TreeMap<String, String>();
	private HttpServer server;
	private String url;

	public LopClientTest() throws Exception {
		pair = KeyPairGenerator.getInstance("RSA").generateKeyPair();
		privateKey = Base64.getEncoder().encodeToString(pair.getPrivate().getEncoded());
	}

	@Before
	public void startServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", exchange -> {
			// Scanner.next reads only up to the first whitespace, which is enough because URL
			// encoding turns spaces into '+'; URLDecoder turns them back into spaces.
			for (String field : new Scanner(exchange.getRequestBody(), "UTF-8").next().split("&")) {
				String[] kv = field.split("=", 2);
				received.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
			}
			// The length 12 is the exact byte count of {"code":"0"}.
			exchange.sendResponseHeaders(200, 12);
			exchange.getResponseBody().write("{\"code\":\"0\"}".getBytes());
			exchange.close();
		});
		server.start();
		// Port 0 asked the system for any free port, so the real port is read back here.
		url = "http://localhost:" + server.getAddress().getPort() + "/";
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private void assertSignedCall(LopClient client) throws Exception {
		// Non-ASCII text, a space, '&' and '=' only survive the handler's split if the client
		// URL-encodes every value.
		String biz = "{\"名称\":\"测试 a&b=c\"}";
		assertEquals("{\"code\":\"0\"}", client.InvokeMethod("order.query", biz));
		assertEquals(7, received.size());
		assertEquals(biz, received.get("biz_content"));
		Signature verifier = Signature.getInstance("SHA1WithRSA");
		verifier.initVerify(pair.getPublic());
		byte[] sign = Base64.getDecoder().decode(received.remove("sign"));
		// With sign removed, the TreeMap yields key=value pairs in ascending key order joined by
		// '&', so the check passes only if the client signed exactly this string.
		String signstr = received.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining("&"));
		verifier.update(signstr.getBytes("UTF-8"));
		assertTrue(verifier.verify(sign));
	}

	@Test
	public void invokeMethodPostsSignedCall() throws Exception {
		assertSignedCall(new LopClient(url, "app1", privateKey, "UTF-8"));
	}

	@Test
	public void nullCharsetMeansUtf8() throws Exception {
		// The three-argument constructor must still sign and encode in UTF-8, because
		// assertSignedCall verifies UTF-8 bytes.
		assertSignedCall(new LopClient(url, "app1", privateKey));
	}

	@Test(expected = SolnoRenOpenApiException.class)
	public void keyThatIsNoKeyCannotSign() throws Exception {
		// This key text can't be turned into an RSA private key, and rsaSign wraps that failure in
		// SolnoRenOpenApiException.
		new LopClient(url, "app1", "bm90IGEga2V5", "UTF-8").InvokeMethod("order.query", "{}");
	}

	@Test(expected = IOException.class)
	public void noServerGivesIOException() throws Exception {
		// Stopping the server first makes the connection fail inside WebUtils.doPost, which throws
		// IOException.
		server.stop(0);
		new LopClient(url, "app1", privateKey, "UTF-8").InvokeMethod("order.query", "{}");
	}
}
