package cn.solnoren.openapi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * HTTP on the JDK's HttpURLConnection.
 */
public class WebUtils {

	/**
	 * Posts params as an application/x-www-form-urlencoded body.
	 *
	 * @param charset of the body and the answer; null means UTF-8
	 * @param connectTimeout in ms
	 * @param readTimeout in ms
	 * @return the answer's body
	 * @throws IOException on no connection or an HTTP error status
	 */
	public static String doPost(String url, Map<String, String> params, String charset, int connectTimeout, int readTimeout) throws IOException {
		if (charset == null) {
			charset = "UTF-8";
		}
		StringBuilder body = new StringBuilder();
		// Only values are URL-encoded, and keys go in as they are. Pairs follow the map's
		// iteration order, and an empty map posts an empty body.
		for (Map.Entry<String, String> entry : params.entrySet()) {
			// The separator goes only between pairs, so {a=1, b=2} gives a=1&b=2.
			body.append(body.length() == 0 ? "" : "&").append(entry.getKey()).append('=')
					.append(URLEncoder.encode(entry.getValue(), charset));
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		// Zero here means wait forever.
		conn.setConnectTimeout(connectTimeout);
		conn.setReadTimeout(readTimeout);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=" + charset);
		// The body must be written before getInputStream, which sends the request.
		try (OutputStream out = conn.getOutputStream()) {
			out.write(body.toString().getBytes(charset));
		}
		ByteArrayOutputStream answer = new ByteArrayOutputStream();
		// This throws IOException when the status is an HTTP error.
		try (InputStream in = conn.getInputStream()) {
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				answer.write(buffer, 0, n);
			}
		}
		return answer.toString(charset);
	}
}
