package org.jvcompress.util;

/**
 * Stand-in for the LZO library's mutable int (org.jvcompress, not served by Maven Central): a
 * length passed in and handed back.
 */
public class MInt {

	public int v;
}
