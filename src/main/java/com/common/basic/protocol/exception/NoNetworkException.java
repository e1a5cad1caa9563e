/*
 * Unchecked exception with no state of its own; callers tell it apart only by its type.
 */
package com.common.basic.protocol.exception;

public class NoNetworkException extends RuntimeException {
}
