/*
 * Response holding a single boolean flag from a verification check.
 */
package com.oblatix.app.entity.dto.response;

public class CommonlyVerification {

    /**
     * flag : false
     */

    public boolean flag;
}
