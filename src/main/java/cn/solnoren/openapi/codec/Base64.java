package cn.solnoren.openapi.codec;

import java.nio.charset.StandardCharsets;

/**
 * Base64 codec on java.util.Base64.
 */
public class Base64 implements BinaryEncoder, BinaryDecoder {

    /**
     * Encodes pArray into one line of Base64.
     */
    public byte[] encode(byte[] pArray) {
        // The basic encoder puts in no line breaks, unlike the MIME one.
        return java.util.Base64.getEncoder().encode(pArray);
    }

    /**
     * Encodes a byte[] into Base64.
     *
     * @throws EncoderException if pObject is not a byte[]
     */
    public Object encode(Object pObject) throws EncoderException {
        // A null also fails this check, so it is refused the same way.
        if (!(pObject instanceof byte[])) {
            throw new EncoderException("Base64 encodes only byte[]");
        }
        return encode((byte[]) pObject);
    }

    /**
     * Decodes Base64, skipping line breaks.
     *
     * @throws DecoderException if pArray is not Base64, with the cause
     */
    public byte[] decode(byte[] pArray) throws DecoderException {
        try {
            // The JDK decoder rejects CR and LF, so they are stripped first. Other whitespace
            // still fails. ISO_8859_1 maps each byte to one char, so no byte is lost.
            return java.util.Base64.getDecoder()
                    .decode(new String(pArray, StandardCharsets.ISO_8859_1).replaceAll("[\r\n]", ""));
        } catch (IllegalArgumentException e) {
            // The JDK's IllegalArgumentException is kept as the cause, and Base64Test checks for
            // it.
            DecoderException exception = new DecoderException("Not Base64");
            exception.initCause(e);
            throw exception;
        }
    }

    /**
     * Decodes a byte[] of Base64.
     *
     * @throws DecoderException if pObject is not a byte[] or not Base64
     */
    public Object decode(Object pObject) throws DecoderException {
        if (!(pObject instanceof byte[])) {
            throw new DecoderException("Base64 decodes only byte[]");
        }
        return decode((byte[]) pObject);
    }
}
