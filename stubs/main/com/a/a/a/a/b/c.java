/*
 * Stand-in for the image-loading library that the app shipped in obfuscated form (no registry
 * serves it under these names): the file name generator that ImageAdapter hands in.
 */
package com.a.a.a.a.b;

public class c implements a {
}
