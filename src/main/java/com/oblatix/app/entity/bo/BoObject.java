/*
 * Empty business-object type with no fields or behaviour of its own.
 */
package com.oblatix.app.entity.bo;

public class BoObject {
}
