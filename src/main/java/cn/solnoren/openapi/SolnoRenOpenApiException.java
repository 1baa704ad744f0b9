package cn.solnoren.openapi;

/**
 * Thrown when a call to the open API can't be made, such as when it can't be signed.
 */
public class SolnoRenOpenApiException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * @param message what went wrong
	 * @param cause the failure underneath
	 */
	public SolnoRenOpenApiException(String message, Throwable cause) {
		// The cause is kept so callers can see the crypto or codec failure underneath.
		super(message, cause);
	}
}
