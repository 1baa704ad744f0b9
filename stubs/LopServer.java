// Stand-in for the open API server that LopClient posts to: it checks each call's sign with the
// app's public key and answers JSON made from the call. Not the real server.

import com.sun.net.httpserver.HttpServer;
import java.net.*;
import java.nio.charset.Charset;
import java.nio.file.*;
import java.security.*;
import java.security.spec.X509EncodedKeySpec;
import java.util.*;
import java.util.stream.Collectors;

public class LopServer {

	public static void main(String[] args) throws Exception {
		PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(
				Base64.getMimeDecoder().decode(Files.readAllBytes(Paths.get(args[1])))));
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
		server.createContext("/", exchange -> {
			String type = exchange.getRequestHeaders().getFirst("Content-Type");
			Charset charset = Charset.forName(type.substring(type.indexOf("charset=") + 8));
			TreeMap<String, String> fields = new TreeMap<>();
			for (String field : new String(exchange.getRequestBody().readAllBytes(), charset).split("&")) {
				String[] kv = field.split("=", 2);
				fields.put(kv[0], URLDecoder.decode(kv[1], charset));
			}
			String sign = fields.remove("sign");
			String signstr = fields.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining("&"));
			String json = "{\"code\":\"40002\",\"msg\":\"invalid sign\"}";
			try {
				Signature verifier = Signature.getInstance("SHA1WithRSA");
				verifier.initVerify(key);
				verifier.update(signstr.getBytes(charset));
				if (verifier.verify(Base64.getDecoder().decode(sign))) {
					json = "{\"code\":\"0\",\"method\":" + quote(fields.get("method")) + ",\"app_id\":"
							+ quote(fields.get("app_id")) + ",\"biz_content\":" + quote(fields.get("biz_content")) + "}";
				}
			} catch (Exception e) {
			}
			byte[] out = json.getBytes(charset);
			exchange.sendResponseHeaders(200, out.length);
			exchange.getResponseBody().write(out);
			exchange.close();
		});
		server.start();
		System.out.println("LopServer listening on http://localhost:" + server.getAddress().getPort() + "/");
	}

	private static String quote(String text) {
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}
}
