/*
 * Stand-in for the image-loading library that the app shipped in obfuscated form (no registry
 * serves it under these names): the defaults that e_2.a.c() fills in.
 */
package com.a.a.b;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.a.a.b.a.g;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class a_2 {

	/** A pool of poolSize threads of the given priority that takes its tasks in the given order. */
	public static Executor a(int poolSize, final int priority, g order) {
		BlockingQueue<Runnable> queue = order == g.LIFO ? new LinkedBlockingDeque<Runnable>() {
			@Override
			public boolean offer(Runnable task) {
				return offerFirst(task);
			}
		} : new LinkedBlockingQueue<Runnable>();
		return new ThreadPoolExecutor(poolSize, poolSize, 0L, TimeUnit.MILLISECONDS, queue, task -> {
			Thread thread = new Thread(task);
			thread.setPriority(priority);
			return thread;
		});
	}

	public static com.a.a.a.a.b.a b() {
		return new com.a.a.a.a.b.c();
	}

	public static com.a.a.a.a.a_2 a(Context context, com.a.a.a.a.b.a fileNames, long maxSize, int maxCount) {
		return new com.a.a.a.a.a_2() {
		};
	}

	public static com.a.a.a.b.a_2 a(Context context, int maxSize) {
		return new com.a.a.a.b.a_2() {
		};
	}

	/** Opens "assets://" uris from the app's assets; the app uses no other scheme. */
	public static com.a.a.b.d.b a(final Context context) {
		return (imageUri, extra) -> {
			com.a.a.b.d.b.a scheme = com.a.a.b.d.b.a.a(imageUri);
			if (scheme != com.a.a.b.d.b.a.ASSETS) {
				throw new UnsupportedOperationException("Unsupported uri: " + imageUri);
			}
			try {
				return context.getAssets().open(scheme.b(imageUri));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		};
	}

	/** Decodes a stream into a bitmap; a failure is logged through com.a.a.c.c, which writeLogs also sets. */
	public static com.a.a.b.b.b a(boolean writeLogs) {
		return in -> {
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			if (bitmap == null) {
				com.a.a.c.c.c("Image can't be decoded");
			}
			return bitmap;
		};
	}
}
