/*
 * Builds a signed parameter set for a named remote API method and posts it as a form. Every
 * constructor chains to the three-argument one, which sets the sign type to RSA. InvokeMethod
 * collects six parameters, joins them in key order into one string, signs it with the private key
 * and adds the result as "sign". It then sends the full map to serverUrl through WebUtils.doPost.
 */
package cn.solnoren.openapi;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class LopClient {
	
	private String serverUrl;
	private String appId;
	private String privateKey;
	private String sign_type;
	private String lcPublicKey;
	private String charset;
	//request and connection timeout for 请求时，与服务器连接超时时间(单位ms)
	private int connectTimeout = 3000;
	//reading timeout for 请求时等待服务器反馈的超时时间 (单位ms)
	private int readTimeout = 15000;

	public LopClient(String serverUrl, String appId, String privateKey) {
		super();
		this.serverUrl = serverUrl;
		this.appId = appId;
		this.privateKey = privateKey;
		this.sign_type = "RSA";
		this.lcPublicKey = null;
	}

	public LopClient(String serverUrl, String appId, String privateKey, String charset) {
		this(serverUrl,appId,privateKey);
		this.charset = charset;
	}
	
	public LopClient(String serverUrl, String appId, String privateKey, String charset, String lcPublicKey) {
		this(serverUrl,appId,privateKey);
		this.charset = charset;
		this.lcPublicKey = lcPublicKey;
	}
	
	public LopClient(String serverUrl, String appId, String privateKey, String charset, String lcPublicKey, String signType) {
		this(serverUrl,appId,privateKey,charset,lcPublicKey);
		this.sign_type = signType;
	}

	public String InvokeMethod(String methodname, String biz_content) throws SolnoRenOpenApiException, IOException  {

		// A fresh random value on each call, so two calls with the same method and body still sign
		// different strings.
		String nonce_str = UUID.randomUUID().toString();

		// The formatter is created per call because SimpleDateFormat instances are not
		// thread-safe, and the time uses the JVM's default time zone.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String timestamp = formatter.format(new Date());

		Map<String, String> map = new HashMap<String, String>();
		map.put("app_id", appId);
		map.put("biz_content", biz_content);
		map.put("method", methodname);
		map.put("nonce_str", nonce_str);
		map.put("sign_type", sign_type);
		map.put("timestamp", timestamp);

		StringBuffer sb = new StringBuffer();

		// Keys are joined in ascending order so the receiver can rebuild the same string, e.g.
		// app_id=..&biz_content=..&method=..&nonce_str=..&sign_type=..&timestamp=..
		TreeMap<String, String> treemap = new TreeMap<String, String>(map); // 升序排序
		for (Map.Entry<String, String> entry : treemap.entrySet()) {
			// A null value, such as a null biz_content or appId, throws NullPointerException here.
			String mapvalue = entry.getValue().toString();
			sb.append("&" + entry.getKey() + "=" + mapvalue);
		}
		// Drops the '&' placed before the first pair; the map always holds six entries, so that
		// leading '&' is always there.
		sb.delete(0, 1);
		String signstr = sb.toString();

		// RSA签名
		String sign = SolnoRenSignature.rsaSign(signstr, privateKey, charset);
		  
		// Added only after signing, so the signature is never part of the string it covers.
		map.put("sign", sign);

		// 直接传map参数给API server
		return WebUtils.doPost(serverUrl, map, charset, connectTimeout, readTimeout);
	}
}
