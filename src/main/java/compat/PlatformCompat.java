/*
 * One-line static adapters over Optional, Spliterator and stream creation, ActivityOptions,
 * WallpaperManager and CompletableFuture; each forwards its arguments to a single call.
 */
package compat;

import android.app.ActivityOptions;
import android.app.WallpaperManager;
import android.graphics.Rect;

import java.io.IOException;
import java.util.Iterator;
import java.util.Optional;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import retrofit2.HttpException;

public abstract class PlatformCompat {
        public static Object unwrapOptional(Optional optional) {
            // An empty Optional yields null.
            return optional.orElse(null);
        }

        public static Spliterator toSpliterator(Iterator iterator) {
            // 16 is Spliterator.ORDERED, so the iterator's order is kept while the size stays
            // unknown.
            return Spliterators.spliteratorUnknownSize(iterator, 16);
        }

        public static Stream toStream(java.util.function.Supplier spliterator) {
            // Builds a sequential stream that calls the supplier only when a terminal operation
            // starts, with ORDERED (16) declared as its characteristics.
            return StreamSupport.stream(spliterator, 16, false);
        }

        public static void applyLaunchBounds(ActivityOptions activityOptions,
                Rect rect) {
            activityOptions.setLaunchBounds(rect);
        }

        public static void clearWallpaper(WallpaperManager wallpaperManager) throws IOException {
            // 3 combines FLAG_SYSTEM and FLAG_LOCK, so both wallpapers are cleared.
            wallpaperManager.clear(3);
        }

        public static void completeFuture(CompletableFuture completableFuture, Object obj) {
            completableFuture.complete(obj);
        }

        public static void failFuture(CompletableFuture completableFuture, Throwable th) {
            completableFuture.completeExceptionally(th);
        }

        public static void failFutureHttp(CompletableFuture completableFuture, HttpException httpException) {
            // Same as failFuture, but it accepts only an HttpException.
            completableFuture.completeExceptionally(httpException);
        }
    }
