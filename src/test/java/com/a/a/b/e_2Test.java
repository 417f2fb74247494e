package com.a.a.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;

@RunWith(RobolectricTestRunner.class)
public class e_2Test {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void builderFillsWhatWasLeftUnset() {
		e_2 config = new e_2.a(context).b();
		for (Object part : new Object[] { config.g_3, config.h, config.o, config.n, config.p, config.q, config.r }) {
			assertNotNull(part);
		}
		assertFalse(config.i || config.j);
		assertFalse(config.n instanceof com.a.a.a.b.a.a);
		assertTrue(new e_2.a(context).a().b().n instanceof com.a.a.a.b.a.a);
	}

	@Test
	public void threadPriorityIsClampedToOneToTen() {
		assertEquals(1, new e_2.a(context).a(0).b().l);
		assertEquals(5, new e_2.a(context).a(5).b().l);
		assertEquals(10, new e_2.a(context).a(15).b().l);
	}

	@Test
	public void downloaderIsWrappedForDeniedAndSlowNetworks() {
		e_2.a builder = new e_2.a(context);
		ReflectionHelpers.setField(builder, "v", (com.a.a.b.d.b) (uri, extra) -> new ByteArrayInputStream(new byte[1]));
		e_2 config = builder.b();
		try {
			config.s.a("https://host/a.png", null);
			fail();
		} catch (IllegalStateException expected) {
		}
		assertFalse(config.s.a("assets://a.png", null) instanceof com.a.a.b.a.c);
		assertTrue(config.t.a("http://host/a.png", null) instanceof com.a.a.b.a.c);
		assertFalse(config.t.a("assets://a.png", null) instanceof com.a.a.b.a.c);
	}
}
