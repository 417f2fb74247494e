/*
 * Stand-in for the image-loading library that the app shipped in obfuscated form (no registry
 * serves it under these names): how a decoded image is scaled.
 */
package com.a.a.b.a;

public enum d {
	EXACTLY_STRETCHED
}
