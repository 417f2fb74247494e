/*
 * Stand-in for the image-loading library that the app shipped in obfuscated form (no registry
 * serves it under these names): the stream that wraps what the downloader fetches over HTTP and HTTPS.
 */
package com.a.a.b.a;

import java.io.FilterInputStream;
import java.io.InputStream;

public class c extends FilterInputStream {

	public c(InputStream in) {
		super(in);
	}
}
