package org.jvcompress.lzo;

import io.airlift.compress.lzo.LzoDecompressor;

import org.jvcompress.util.MInt;

/**
 * Stand-in for the LZO library's miniLZO (org.jvcompress, not served by Maven Central): the safe
 * LZO1X decompression, handed on to aircompressor's LZO1X.
 */
public class MiniLZO {

	/**
	 * Decompresses inLen bytes of in into out, at most outLen.v bytes; outLen.v becomes the
	 * decompressed length. Returns 0, or -1 (and length 0) for data that is not LZO1X or too long.
	 */
	public static int lzo1x_decompress_safe(byte[] in, int inLen, byte[] out, MInt outLen) {
		try {
			outLen.v = new LzoDecompressor().decompress(in, 0, inLen, out, 0, outLen.v);
			return 0;
		} catch (RuntimeException e) {
			outLen.v = 0;
			return -1;
		}
	}
}
