/*
 * Empty class that declares no fields or methods, so its instances carry no data.
 */
package com.oblatix.app.entity.vo;

public class VoObject {
}
