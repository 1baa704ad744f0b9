package cn.solnoren.openapi.codec;

/**
 * Implementers must provide both this byte-array decode and the decode(Object) inherited from
 * Decoder.
 */
public interface BinaryDecoder extends Decoder {
    /**
     * <p>Decodes an "encoded" byte array into an array of bytes using the
     * specified decoding scheme.</p>
     * <p>
     * 将一个“编码”字节数组利用指定的解码方式解码成字节数组
     *
     * @param pArray a byte array encoded using the decoder's decoding scheme
     *               被解码的字节数组
     * @return A byte array that contains decoded content
     * 一个含有解码后内容的字节数组
     * @throws DecoderException thrown if "pArray" can't be decoded
     *                          在"pArray"不能被解码的时候将会被抛出
     */
    byte[] decode(byte[] pArray) throws DecoderException;

}
