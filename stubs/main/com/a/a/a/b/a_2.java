/*
 * Stand-in for the image-loading library that the app shipped in obfuscated form (no registry
 * serves it under these names): the memory cache. The loader reads no cache, so it has no members.
 */
package com.a.a.a.b;

public interface a_2 {
}
