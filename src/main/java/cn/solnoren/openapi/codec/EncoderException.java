/*
 * Checked exception raised when an encoder fails on its input.
 */
package cn.solnoren.openapi.codec;

public class EncoderException extends Exception {

    private static final long serialVersionUID = 639276068312354225L;

    public EncoderException(String pMessage) {
        super(pMessage);
    }

}
