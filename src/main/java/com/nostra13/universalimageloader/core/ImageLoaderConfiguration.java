package com.nostra13.universalimageloader.core;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.cache.memory.impl.FuzzyKeyMemoryCache;
import com.nostra13.universalimageloader.core.assist.FlushedInputStream;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.ImageDecoder;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;
import com.nostra13.universalimageloader.utils.L;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;

/**
 * Immutable configuration. Every field is copied from the Builder after
 * initEmptyFieldsWithDefaultValues() has filled in defaults, so none of them is left null by the
 * builder. This class comes before the library's own on the class path, and the library's
 * ImageLoader reads its fields by these names.
 */
public final class ImageLoaderConfiguration {
  final Resources resources;

  final int maxImageWidthForMemoryCache;
  final int maxImageHeightForMemoryCache;
  final int maxImageWidthForDiskCache;
  final int maxImageHeightForDiskCache;
  final BitmapProcessor processorForDiskCache;

  final Executor taskExecutor;
  final Executor taskExecutorForCachedImages;
  final boolean customExecutor;
  final boolean customExecutorForCachedImages;
  final int threadPoolSize;
  final int threadPriority;
  final QueueProcessingType tasksProcessingType;

  final DiskCache diskCache;
  final MemoryCache memoryCache;
  final DisplayImageOptions defaultDisplayImageOptions;

  final ImageDownloader downloader;
  final ImageDownloader networkDeniedDownloader;
  final ImageDownloader slowNetworkDownloader;
  final ImageDecoder decoder;

  private ImageLoaderConfiguration(Builder builder) {
    resources = builder.context.getResources();
    maxImageWidthForMemoryCache = builder.maxImageWidthForMemoryCache;
    maxImageHeightForMemoryCache = builder.maxImageHeightForMemoryCache;
    maxImageWidthForDiskCache = builder.maxImageWidthForDiskCache;
    maxImageHeightForDiskCache = builder.maxImageHeightForDiskCache;
    processorForDiskCache = builder.processorForDiskCache;

    taskExecutor = builder.taskExecutor;
    taskExecutorForCachedImages = builder.taskExecutorForCachedImages;
    threadPriority = builder.threadPriority;
    threadPoolSize = builder.threadPoolSize;
    tasksProcessingType = builder.tasksProcessingType;

    diskCache = builder.diskCache;
    memoryCache = builder.memoryCache;
    defaultDisplayImageOptions = builder.defaultDisplayImageOptions;
    downloader = builder.downloader;
    decoder = builder.decoder;

    customExecutor = builder.customExecutor;
    customExecutorForCachedImages = builder.customExecutorForCachedImages;

    // networkDeniedDownloader delegates to downloader but refuses HTTP and HTTPS URIs by throwing
    // IllegalStateException. slowNetworkDownloader delegates to downloader and wraps HTTP/HTTPS
    // streams in FlushedInputStream.
    networkDeniedDownloader = new NetworkDeniedImageDownloader(downloader);
    slowNetworkDownloader = new SlowNetworkImageDownloader(downloader);
    L.writeDebugLogs(builder.writeLogs);
  }

  /** Builds the configuration */
  public static class Builder {
    public static final QueueProcessingType DEFAULT_TASK_PROCESSING_TYPE = QueueProcessingType.FIFO;

    private Context context;
    private int maxImageWidthForMemoryCache = 0;
    private int maxImageHeightForMemoryCache = 0;
    private int maxImageWidthForDiskCache = 0;
    private int maxImageHeightForDiskCache = 0;
    private BitmapProcessor processorForDiskCache = null;
    private Executor taskExecutor = null;
    private Executor taskExecutorForCachedImages = null;
    private boolean customExecutor = false;
    private boolean customExecutorForCachedImages = false;
    private int threadPoolSize = 3;
    private int threadPriority = 3;
    private boolean denyCacheImageMultipleSizesInMemory = false;
    private QueueProcessingType tasksProcessingType = DEFAULT_TASK_PROCESSING_TYPE;
    private int memoryCacheSize = 0;
    private long diskCacheSize = 0L;
    private int diskCacheFileCount = 0;
    private DiskCache diskCache = null;
    private MemoryCache memoryCache = null;
    private FileNameGenerator diskCacheFileNameGenerator = null;
    private ImageDownloader downloader = null;
    private DisplayImageOptions defaultDisplayImageOptions = null;
    private ImageDecoder decoder;
    private boolean writeLogs = false;

    public Builder(Context context) {
      // Keeps the application context, so the builder holds no reference to the calling activity.
      this.context = context.getApplicationContext();
    }

    /**
     * Fills every option the caller left unset. customExecutor and customExecutorForCachedImages
     * record that an executor was supplied by the caller rather than created here from
     * threadPoolSize, threadPriority and tasksProcessingType.
     */
    private void initEmptyFieldsWithDefaultValues() {
      if (taskExecutor == null) {
        taskExecutor = DefaultConfigurationFactory.createExecutor(threadPoolSize, threadPriority, tasksProcessingType);
      } else {
        customExecutor = true;
      }
      if (taskExecutorForCachedImages == null) {
        taskExecutorForCachedImages = DefaultConfigurationFactory.createExecutor(threadPoolSize, threadPriority, tasksProcessingType);
      } else {
        customExecutorForCachedImages = true;
      }
      if (diskCache == null) {
        if (diskCacheFileNameGenerator == null) {
          diskCacheFileNameGenerator = DefaultConfigurationFactory.createFileNameGenerator();
        }
        diskCache = DefaultConfigurationFactory.createDiskCache(context, diskCacheFileNameGenerator, diskCacheSize, diskCacheFileCount);
      }
      if (memoryCache == null) {
        memoryCache = DefaultConfigurationFactory.createMemoryCache(context, memoryCacheSize);
      }
      // Runs after the default is chosen, so the wrap applies to a caller-supplied memory cache as
      // well.
      if (denyCacheImageMultipleSizesInMemory) {
        memoryCache = new FuzzyKeyMemoryCache(memoryCache, MemoryCacheUtils.createFuzzyKeyComparator());
      }
      if (downloader == null) {
        downloader = DefaultConfigurationFactory.createImageDownloader(context);
      }
      if (decoder == null) {
        decoder = DefaultConfigurationFactory.createImageDecoder(writeLogs);
      }
      if (defaultDisplayImageOptions == null) {
        defaultDisplayImageOptions = DisplayImageOptions.createSimple();
      }
    }

    /** Makes {@link #initEmptyFieldsWithDefaultValues()} wrap the memory cache in {@link FuzzyKeyMemoryCache}. */
    public Builder denyCacheImageMultipleSizesInMemory() {
      denyCacheImageMultipleSizesInMemory = true;
      return this;
    }

    /**
     * Sets the value clamped to the range 1..10.<br />
     * Default value - 3
     */
    public Builder threadPriority(int threadPriority) {
      // Pool size, priority and order are used only when initEmptyFieldsWithDefaultValues()
      // creates an executor. Once an executor is set, these settings no longer affect it.
      if (taskExecutor != null || taskExecutorForCachedImages != null) {
        L.w("threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
      }
      // Clamps the value, so 0 becomes 1, 15 becomes 10 and 5 stays 5.
      if (threadPriority < Thread.MIN_PRIORITY) {
        this.threadPriority = Thread.MIN_PRIORITY;
      } else if (threadPriority > Thread.MAX_PRIORITY) {
        this.threadPriority = Thread.MAX_PRIORITY;
      } else {
        this.threadPriority = threadPriority;
      }
      return this;
    }

    /** @deprecated Use {@link #diskCacheFileNameGenerator(FileNameGenerator)} instead */
    @Deprecated
    public Builder discCacheFileNameGenerator(FileNameGenerator fileNameGenerator) {
      return diskCacheFileNameGenerator(fileNameGenerator);
    }

    /**
     * Sets order of tasks which will be get for execution.<br />
     * Default value - FIFO
     */
    public Builder tasksProcessingOrder(QueueProcessingType tasksProcessingType) {
      if (taskExecutor != null || taskExecutorForCachedImages != null) {
        L.w("threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
      }
      this.tasksProcessingType = tasksProcessingType;
      return this;
    }

    public Builder defaultDisplayImageOptions(DisplayImageOptions defaultDisplayImageOptions) {
      this.defaultDisplayImageOptions = defaultDisplayImageOptions;
      return this;
    }

    /**
     * Sets file name generator for cached files in disk cache.<br />
     * Default value - {@link DefaultConfigurationFactory#createFileNameGenerator()}
     */
    public Builder diskCacheFileNameGenerator(FileNameGenerator diskCacheFileNameGenerator) {
      // The generator is used only when initEmptyFieldsWithDefaultValues() builds the default disk
      // cache. If diskCache is already set, this generator has no effect.
      if (diskCache != null) {
        L.w("diskCache() and diskCacheFileNameGenerator() calls overlap each other");
      }
      this.diskCacheFileNameGenerator = diskCacheFileNameGenerator;
      return this;
    }

    /** Method for building configuration from all assets set */
    public ImageLoaderConfiguration build() {
      // initEmptyFieldsWithDefaultValues() must run first, because the constructor reads the
      // builder fields directly.
      initEmptyFieldsWithDefaultValues();
      return new ImageLoaderConfiguration(this);
    }
  }

  private static class SlowNetworkImageDownloader implements ImageDownloader {
    private final ImageDownloader wrappedDownloader;

    public SlowNetworkImageDownloader(ImageDownloader downloader) {
      this.wrappedDownloader = downloader;
    }

    @Override
    public InputStream getStream(String imageUri, Object extra) throws IOException {
      InputStream inputStream = wrappedDownloader.getStream(imageUri, extra);
      // There is no default branch, so streams for other schemes are returned unwrapped.
      switch (Scheme.ofUri(imageUri)) {
        case HTTP:
        case HTTPS:
            inputStream = new FlushedInputStream(inputStream);

      }
      return inputStream;
    }
  }

  private static class NetworkDeniedImageDownloader implements ImageDownloader {
    private final ImageDownloader wrappedDownloader;

    public NetworkDeniedImageDownloader(ImageDownloader downloader) {
      this.wrappedDownloader = downloader;
    }

    @Override
    public InputStream getStream(String imageUri, Object extra) throws IOException {
      switch (Scheme.ofUri(imageUri)) {
        case HTTP:
        case HTTPS:
          throw new IllegalStateException();
        default:
          return wrappedDownloader.getStream(imageUri, extra);
      }
    }
  }

  /**
   * Each dimension falls back on its own to the display when it is 0 or less. For example,
   * maxImageWidthForMemoryCache=0 and maxImageHeightForMemoryCache=800 on a 1080x1920 display
   * gives (1080, 800).
   */
  ImageSize getMaxImageSize() {
    DisplayMetrics displayMetrics = resources.getDisplayMetrics();

    int width = this.maxImageWidthForMemoryCache;
    if (width <= 0) {
      width = displayMetrics.widthPixels;
    }
    int height = this.maxImageHeightForMemoryCache;
    if (height <= 0) {
      height = displayMetrics.heightPixels;
    }
    return new ImageSize(width, height);
  }
}
