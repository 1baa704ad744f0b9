package cn.solnoren.openapi.codec;

/**
 * Base decoding contract. Failures surface as the checked DecoderException, so callers must catch
 * or declare it.
 */
public interface Decoder {
    /**
     *
     * Decodes an "encoded" object. Depending on the implementation, this may or may not be the same as the Object returned by {@link Encoder#encode(Object)}.
     *
     * 解码一个"编码"的对象。可能实际的操作跟{@link Encoder#encode(Object)}返回的是一样的
     *
     * @param pObject - object to decode
     *               要解码的对象
     * @return 被解码后的数据
     * @throws DecoderException if a problem occurs while decoding the pObject
     *                     解码时遇到问题时将抛出该异常
     */
    Object decode(Object pObject) throws DecoderException;

}
