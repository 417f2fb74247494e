/*
 * Stand-in for the image-loading library that the app shipped in obfuscated form (no registry
 * serves it under these names): the file name generator of the disk cache, which calls none of it.
 */
package com.a.a.a.a.b;

public interface a {
}
