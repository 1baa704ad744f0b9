/*
 * Tests that decode drops CR and LF and that both codec directions reject input they can't handle.
 */
package cn.solnoren.openapi.codec;

import static org.junit.Assert.*;

import org.junit.Test;

public class Base64Test {

    private final Base64 base64 = new Base64();

    @Test
    public void decodeSkipsLineBreaks() throws Exception {
        assertArrayEquals("ABCDEF".getBytes(), base64.decode("QUJD\r\nREVG\n".getBytes()));
    }

    @Test
    public void refusesWhatIsNotBase64OrByteArray() throws Exception {
        try {
            // '*' is outside the Base64 alphabet, so java.util.Base64 throws
            // IllegalArgumentException, which becomes the cause.
            base64.decode("QUJD*".getBytes());
            fail();
        } catch (DecoderException e) {
            assertTrue(e.getCause() instanceof IllegalArgumentException);
        }
        try {
            // The cast selects the Object overload, which refuses a String before decoding.
            base64.decode((Object) "QUJD");
            fail();
        } catch (DecoderException e) {
        }
        try {
            base64.encode((Object) "QUJD");
            fail();
        } catch (EncoderException e) {
        }
    }
}
