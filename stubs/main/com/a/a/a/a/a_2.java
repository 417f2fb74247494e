/*
 * Stand-in for the image-loading library that the app shipped in obfuscated form (no registry
 * serves it under these names): the disk cache. The loader reads no cache, so it has no members.
 */
package com.a.a.a.a;

public interface a_2 {
}
