/*
 * Shared strings; ALGORITHM names the AES cipher algorithm.
 */
package com.pritatec.milink.thing;

public interface CipherConstants {

  String EMPTY = "";

  String ALGORITHM = "AES";

}
