/*
 * Byte and string transforms that BaseCryptoCodec and PlainCodec implement.
 */
package com.pritatec.milink.thing;

public interface CryptoCodec {

  String decryptString(String content);

  byte[] decrypt(byte[] content);

  String encryptString(String text);

  byte[] encrypt(byte[] data);


}
