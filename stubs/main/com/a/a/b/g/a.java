/*
 * Stand-in for the image-loading library that the app shipped in obfuscated form (no registry
 * serves it under these names): the processor of decoded images, which no caller sets.
 */
package com.a.a.b.g;

public interface a {
}
