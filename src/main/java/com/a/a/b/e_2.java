package com.a.a.b;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.a.a.b.a.e;
import com.a.a.b.a.g;
import com.a.a.c.d;

import java.io.InputStream;
import java.util.concurrent.Executor;

/**
 * Immutable configuration. Every field is copied from builder a after a.c() has filled in
 * defaults, so none of them is left null by the builder.
 */
public final class e_2 {
  final Resources a_4;

  final int b_3;
  final int c_3;
  final int d_3;
  final int e;
  final com.a.a.b.g.a f;

  final Executor g_3;
  final Executor h;
  final boolean i;
  final boolean j;
  final int k;
  final int l;
  final g m;

  final com.a.a.a.a.a_2 o;
  final com.a.a.a.b.a_2 n;
  final c_2 r;

  final com.a.a.b.d.b p;
  final com.a.a.b.d.b s;
  final com.a.a.b.d.b t;
  final com.a.a.b.b.b q;

  private e_2(a builder) {
    a_4 = builder.b.getResources();
    b_3 = builder.c_3;
    c_3 = builder.d_3;
    d_3 = builder.e;
    e = builder.f;
    f = builder.g_3;

    g_3 = builder.h;
    h = builder.i;
    l = builder.m;
    k = builder.l;
    m = builder.o;

    o = builder.t;
    n = builder.s;
    r = builder.x;
    p = builder.v;
    q = builder.w;

    i = builder.j;
    j = builder.k;

    // s delegates to p but refuses HTTP and HTTPS URIs by throwing IllegalStateException. t
    // delegates to p and wraps HTTP/HTTPS streams in com.a.a.b.a.c.
    s = new b(p);
    t = new c(p);
    com.a.a.c.c.a(builder.y);
  }

  /** Builds the configuration */
  public static class a {
    public static final g a = g.FIFO;

    private Context b;
    private int c_3 = 0;
    private int d_3 = 0;
    private int e = 0;
    private int f = 0;
    private com.a.a.b.g.a g_3 = null;
    private Executor h = null;
    private Executor i = null;
    private boolean j = false;
    private boolean k = false;
    private int l = 3;
    private int m = 3;
    private boolean n = false;
    private g o = a;
    private int p = 0;
    private long q = 0L;
    private int r = 0;
    private com.a.a.a.a.a_2 t = null;
    private com.a.a.a.b.a_2 s = null;
    private com.a.a.a.a.b.a u = null;
    private com.a.a.b.d.b v = null;
    private c_2 x = null;
    private com.a.a.b.b.b w;
    private boolean y = false;

    public a(Context context) {
      // Keeps the application context, so the builder holds no reference to the calling activity.
      this.b = context.getApplicationContext();
    }

    /**
     * Fills every option the caller left unset. j and k record that an executor was supplied by
     * the caller rather than created here from l, m and o.
     */
    private void c() {
      if (h == null) {
        h = a_2.a(l, m, o);
      } else {
        j = true;
      }
      if (i == null) {
        i = a_2.a(l, m, o);
      } else {
        k = true;
      }
      if (t == null) {
        if (u == null) {
          u = a_2.b();
        }
        t = a_2.a(b, u, q, r);
      }
      if (s == null) {
        s = a_2.a(b, p);
      }
      // Runs after the default is chosen, so the wrap applies to a caller-supplied memory cache as
      // well.
      if (n) {
        s = new com.a.a.a.b.a.a(s, d.a());
      }
      if (v == null) {
        v = a_2.a(b);
      }
      if (w == null) {
        w = a_2.a(y);
      }
      if (x == null) {
        x = c_2.t();
      }
    }

    /** Makes {@link #c()} wrap the memory cache in {@link com.a.a.a.b.a.a}. */
    public a a() {
      n = true;
      return this;
    }

    /**
     * Sets the value clamped to the range 1..10.<br />
     * Default value - 3
     */
    public a a(int m) {
      // Pool size, priority and order are used only when c() creates an executor. Once h or i is
      // set, these settings no longer affect that executor.
      if (h != null || i != null) {
        com.a.a.c.c.c("threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
      }
      // Clamps the value, so 0 becomes 1, 15 becomes 10 and 5 stays 5.
      if (m < 1) {
        this.m = 1;
      } else if (m > 10) {
        this.m = 10;
      } else {
        this.m = m;
      }
      return this;
    }

    /** @deprecated Use {@link #b(com.a.a.a.a.b.a)} instead */
    @Deprecated
    public a a(com.a.a.a.a.b.a fileNameGenerator) {
      return b(fileNameGenerator);
    }

    /**
     * Sets order of tasks which will be get for execution.<br />
     * Default value - FIFO
     */
    public a a(g o) {
      if (h != null || i != null) {
        com.a.a.c.c.c("threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
      }
      this.o = o;
      return this;
    }

    public a a(c_2 x) {
      this.x = x;
      return this;
    }

    /**
     * Sets file name generator for cached files in disk cache.<br />
     * Default value - {@link a_2#b()}
     */
    public a b(com.a.a.a.a.b.a u) {
      // u is used only when c() builds the default disk cache. If t is already set, this generator
      // has no effect.
      if (t != null) {
        com.a.a.c.c.c("diskCache() and diskCacheFileNameGenerator() calls overlap each other");
      }
      this.u = u;
      return this;
    }

    /** Method for building configuration from all assets set */
    public e_2 b() {
      // c() must run first, because the constructor reads the builder fields directly.
      c();
      return new e_2(this);
    }
  }

  private static class c implements com.a.a.b.d.b {
    private final com.a.a.b.d.b a_4;

    public c(com.a.a.b.d.b downloader) {
      this.a_4 = downloader;
    }

    @Override
    public InputStream a(String imageUri, Object extra) {
      InputStream inputStream = a_4.a(imageUri, extra);
      // There is no default branch, so streams for other schemes are returned unwrapped.
      switch (com.a.a.b.d.b.a.a(imageUri)) {
        case HTTP:
        case HTTPS:
            inputStream = new com.a.a.b.a.c(inputStream);

      }
      return inputStream;
    }
  }

  private static class b implements com.a.a.b.d.b {
    private final com.a.a.b.d.b a_4;

    public b(com.a.a.b.d.b downloader) {
      this.a_4 = downloader;
    }

    @Override
    public InputStream a(String imageUri, Object extra) {
      switch (com.a.a.b.d.b.a.a(imageUri)) {
        case HTTP:
        case HTTPS:
          throw new IllegalStateException();
        default:
          return a_4.a(imageUri, extra);
      }
    }
  }

  /**
   * Each dimension falls back on its own to the display when it is 0 or less. For example, b_3=0
   * and c_3=800 on a 1080x1920 display gives (1080, 800).
   */
  e a() {
    DisplayMetrics displayMetrics = a_4.getDisplayMetrics();

    int width = this.b_3;
    if (width <= 0) {
      width = displayMetrics.widthPixels;
    }
    int height = this.c_3;
    if (height <= 0) {
      height = displayMetrics.heightPixels;
    }
    return new e(width, height);
  }
}
