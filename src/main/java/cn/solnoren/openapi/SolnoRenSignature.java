package cn.solnoren.openapi;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

import cn.solnoren.openapi.codec.Base64;

/**
 * Signs a call's parameters with the app's RSA private key.
 */
public class SolnoRenSignature {

	/**
	 * Signs content with SHA1WithRSA.
	 *
	 * @param privateKey Base64 of a PKCS#8 RSA private key
	 * @param charset of content's bytes; null means UTF-8
	 * @return the signature in Base64
	 * @throws SolnoRenOpenApiException when content can't be signed
	 */
	public static String rsaSign(String content, String privateKey, String charset) throws SolnoRenOpenApiException {
		try {
			Base64 base64 = new Base64();
			// A null content or key fails with a NullPointerException, which the catch below also
			// wraps.
			PrivateKey key = KeyFactory.getInstance("RSA")
					.generatePrivate(new PKCS8EncodedKeySpec(base64.decode(privateKey.getBytes("US-ASCII"))));
			Signature signature = Signature.getInstance("SHA1WithRSA");
			signature.initSign(key);
			// The server must hash the same bytes, so both sides need the same charset.
			signature.update(content.getBytes(charset == null ? "UTF-8" : charset));
			// Base64 output is ASCII, so this decoding loses nothing.
			return new String(base64.encode(signature.sign()), "US-ASCII");
		} catch (Exception e) {
			throw new SolnoRenOpenApiException("RSA sign failed: " + e, e);
		}
	}
}
