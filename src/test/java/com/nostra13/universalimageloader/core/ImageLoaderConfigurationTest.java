/*
 * Checks ImageLoaderConfiguration.Builder under Robolectric. It covers four things: build() fills
 * every part left unset and records no custom executor, denyCacheImageMultipleSizesInMemory()
 * wraps the memory cache, threadPriority() clamps into 1..10, and the two wrapping downloaders
 * treat network and other URIs differently. Each test builds its own configuration from the
 * application context.
 */
package com.nostra13.universalimageloader.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.nostra13.universalimageloader.cache.memory.impl.FuzzyKeyMemoryCache;
import com.nostra13.universalimageloader.core.assist.FlushedInputStream;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderConfigurationTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void builderFillsWhatWasLeftUnset() {
		// A builder with nothing set takes every default-creating branch of
		// initEmptyFieldsWithDefaultValues().
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).build();
		for (Object part : new Object[] { config.taskExecutor, config.taskExecutorForCachedImages, config.diskCache,
				config.memoryCache, config.downloader, config.decoder, config.defaultDisplayImageOptions }) {
			assertNotNull(part);
		}
		// Both flags stay false because no executor was supplied; they turn true only when an
		// executor is already present at build().
		assertFalse(config.customExecutor || config.customExecutorForCachedImages);
		assertFalse(config.memoryCache instanceof FuzzyKeyMemoryCache);
		// The wrap runs after the default memory cache is chosen, so even the default comes back
		// as FuzzyKeyMemoryCache.
		assertTrue(new ImageLoaderConfiguration.Builder(context).denyCacheImageMultipleSizesInMemory().build()
				.memoryCache instanceof FuzzyKeyMemoryCache);
	}

	@Test
	public void threadPriorityIsClampedToOneToTen() {
		// 0 is below Thread.MIN_PRIORITY and becomes 1, 5 passes through, and 15 is above
		// Thread.MAX_PRIORITY and becomes 10.
		assertEquals(1, new ImageLoaderConfiguration.Builder(context).threadPriority(0).build().threadPriority);
		assertEquals(5, new ImageLoaderConfiguration.Builder(context).threadPriority(5).build().threadPriority);
		assertEquals(10, new ImageLoaderConfiguration.Builder(context).threadPriority(15).build().threadPriority);
	}

	@Test
	public void downloaderIsWrappedForDeniedAndSlowNetworks() throws IOException {
		ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context);
		// Sets the builder's downloader field by reflection before build(). Both wrappers then
		// delegate to a lambda that returns a one-byte stream for any URI, so only the wrappers'
		// own handling is tested.
		ReflectionHelpers.setField(builder, "downloader", (ImageDownloader) (uri, extra) -> new ByteArrayInputStream(new byte[1]));
		ImageLoaderConfiguration config = builder.build();
		try {
			// An https URI makes the denied-network wrapper throw IllegalStateException without
			// calling the wrapped downloader; reaching fail() means nothing was thrown.
			config.networkDeniedDownloader.getStream("https://host/a.png", null);
			fail();
		} catch (IllegalStateException expected) {
		}
		// Non-network schemes go straight to the wrapped downloader and come back unwrapped.
		assertFalse(config.networkDeniedDownloader.getStream("assets://a.png", null) instanceof FlushedInputStream);
		assertTrue(config.slowNetworkDownloader.getStream("http://host/a.png", null) instanceof FlushedInputStream);
		assertFalse(config.slowNetworkDownloader.getStream("assets://a.png", null) instanceof FlushedInputStream);
	}
}
