/*
 * Checked exception raised when a decoder cannot decode its input.
 */
package cn.solnoren.openapi.codec;

public class DecoderException extends Exception {

    private static final long serialVersionUID = -8524444543640582985L;

    public DecoderException(String pMessage) {
        super(pMessage);
    }

}
