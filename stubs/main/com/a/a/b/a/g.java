/*
 * Stand-in for the image-loading library that the app shipped in obfuscated form (no registry
 * serves it under these names): the order in which the executors take their tasks.
 */
package com.a.a.b.a;

public enum g {
	FIFO, LIFO
}
