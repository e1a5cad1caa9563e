/*
 * Generic envelope that addresses a typed payload from one device to another.
 */
package com.ixdavo.app.model;

public class DnkData<T> {
	public String fromDev;
	public String toDev;
	public T data;
}
