package cn.solnoren.openapi.codec;

/**
 * Base encoding contract. Failures surface as the checked EncoderException.
 */
public interface Encoder {
    /**
     * Encodes an object.
     * 将一个对象进行编码
     * @param pObject Object to encode
     * @return An object (of same type) "encoded" with decoder's specific
     *         encoding scheme
     * @throws EncoderException if the encoder cannot encode the parameter Object
     */
    Object encode(Object pObject) throws EncoderException;

}
