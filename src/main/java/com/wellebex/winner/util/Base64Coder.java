package com.wellebex.winner.util;

import java.util.Base64;

/**
 * Base64 of the data the server sends, e.g. the compressed bill table of a strait bill answer.
 */
public class Base64Coder {

	public static byte[] decode(byte[] data) {
		return Base64.getDecoder().decode(data);
	}
}
