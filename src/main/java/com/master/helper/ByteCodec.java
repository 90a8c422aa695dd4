/*
 * Both directions return null for any input, so a value passed through decode comes out null and
 * callers must handle that.
 */
package com.master.helper;

/**
 * Stand-in: the byte codec that ZipCodec's sdk.properties values are written with is not part of
 * this tree, and no working codec is written here. decode gives null, so every encoded value
 * reads as null (the case ZipCodec names), and encode gives null.
 */
public final class ByteCodec {

	public static String encode(byte[] bytes) {
		return null;
	}

	public static byte[] decode(String str) {
		return null;
	}
}
