/*
 * Robolectric tests for the two image views and the panel URL constants. The shared helper checks
 * three states in order: the bundled drawable at first, then a cached JPEG once it exists, then
 * the old_ file once both exist. Each state builds on the files left by the step before. A weak
 * reference confirms that the views do not keep their Context alive.
 */
package com.obvidor.Task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.PanelUrl;
import com.Renromex.Config.TvApi;
import com.etv.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric supplies the Android framework, so getPixel, the cache directory and drawables work
 * without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void logoViewShowsOldThenNewCachedImageElseBundledLogo() throws IOException {
        mATVView view = new mATVView(context);
        // Index 0 makes the helper write image0.jpg and old_image0.jpg.
        assertCachePrecedence(view, view::loadImage, 0, R.drawable.home_logo);
    }

    @Test
    public void backgroundViewShowsOldThenNewCachedImageElseBundledBackground() throws IOException {
        mATVViewBG view = new mATVViewBG(context);
        assertCachePrecedence(view, view::loadImage, 1, R.drawable.background1);
    }

    @Test
    public void viewsKeepNoContextAliveAfterTheyAreDropped() {
        Context activity = new ContextWrapper(context);
        new mATVView(activity);
        new mATVViewBG(activity);
        WeakReference<Context> ref = new WeakReference<>(activity);
        // Clearing the local leaves the weak reference as the only hold on the wrapper, unless the
        // views kept one.
        activity = null;
        // System.gc is only a request, so it is retried up to 20 times before the assertion.
        for (int i = 0; i < 20 && ref.get() != null; i++) {
            System.gc();
        }
        assertNull(ref.get());
    }

    @Test
    public void panelUrlHasOneValueUnderBothNames() {
        assertEquals(PanelUrl._panelUrl, TvApi.mApiUrl);
        assertTrue(PanelUrl._panelUrl.endsWith("/"));
    }

    private void assertCachePrecedence(ImageView view, Runnable loadImage, int index, int bundled)
            throws IOException {
        // The top-left pixel of the bundled drawable stands for it, since the view's drawable is a
        // separate bitmap.
        int bundledColor = bitmap(context.getDrawable(bundled)).getPixel(0, 0);
        assertEquals(bundledColor, bitmap(view.getDrawable()).getPixel(0, 0));

        writeJpeg("image" + index + ".jpg", 20);
        loadImage.run();
        // Each file has a distinct width, so the width shows which one was loaded. With only image
        // written the width is 20, and once old_image is added it is 30, which shows that old_
        // wins.
        assertEquals(20, bitmap(view.getDrawable()).getWidth());

        writeJpeg("old_image" + index + ".jpg", 30);
        loadImage.run();
        assertEquals(30, bitmap(view.getDrawable()).getWidth());
    }

    private void writeJpeg(String name, int width) throws IOException {
        try (FileOutputStream out = new FileOutputStream(new File(context.getCacheDir(), name))) {
            Bitmap.createBitmap(width, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    private static Bitmap bitmap(Drawable drawable) {
        assertNotNull(drawable);
        // A drawable that is not a BitmapDrawable fails here with a ClassCastException.
        return ((BitmapDrawable) drawable).getBitmap();
    }
}
