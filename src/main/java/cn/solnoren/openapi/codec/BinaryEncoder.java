package cn.solnoren.openapi.codec;

/**
 * Implementers must also supply the encode(Object) inherited from Encoder.
 */
public interface BinaryEncoder extends Encoder {
    /**
     * <p>
     * 将一个字节数组利用编码器所规定的编码方式进行编码
     *
     * @param pArray 要进行编码的字节数组
     * @return 编码后的数据
     * @throws EncoderException thrown if the encoder encounters a failure condition during the encoding process.
     *                          编码时遇到错误，抛出该异常
     */
    byte[] encode(byte[] pArray) throws EncoderException;

}
