/*
 * Empty data-transfer type that declares no fields or methods.
 */
package com.oblatix.app.entity.dto;

public class DtoObject {
}
