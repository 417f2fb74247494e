/*
 * Stand-in for the image-loading library that the app shipped in obfuscated form (no registry
 * serves it under these names): the downloader that opens an image uri as a stream, and the uri schemes.
 */
package com.a.a.b.d;

import java.io.InputStream;

public interface b {
	InputStream a(String imageUri, Object extra);

	enum a {
		HTTP("http"), HTTPS("https"), ASSETS("assets"), UNKNOWN("");

		private final String prefix;

		a(String scheme) {
			prefix = scheme + "://";
		}

		/** The scheme of a uri, UNKNOWN when none fits. */
		public static a a(String uri) {
			for (a scheme : values()) {
				if (uri != null && uri.startsWith(scheme.prefix)) {
					return scheme;
				}
			}
			return UNKNOWN;
		}

		/** The uri without its scheme. */
		public String b(String uri) {
			return uri.substring(prefix.length());
		}
	}
}
