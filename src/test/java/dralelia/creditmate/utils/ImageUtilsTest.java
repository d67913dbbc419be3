/*
 * Checks ImageUtils on real image files. Two pictures become a two-page PDF under a Download
 * folder, a missing file yields an error message instead of a path, and the blur check tells a
 * sharp test image from a blurred one.
 */
package dralelia.creditmate.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.lowagie.text.pdf.PdfReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.opencv.android.OpenCVLoader;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import dralelia.creditmate.TestImages;

@RunWith(RobolectricTestRunner.class)
public class ImageUtilsTest {
    @Test
    public void pdfFromTwoImagesHasTwoPages() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dir = context.getCacheDir();
        ArrayList<Uri> uris = new ArrayList<>(Arrays.asList(
                Uri.fromFile(TestImages.write(TestImages.sharp(), new File(dir, "page1.jpg"))),
                Uri.fromFile(TestImages.write(TestImages.blurred(), new File(dir, "page2.jpg")))));

        // The name is given with a leading slash, and the returned path ends in
        // /Download/loan.pdf. The path also serves as the assertion's failure message.
        String path = ImageUtils.createPdfFromUris(uris, "/loan.pdf", context);

        assertTrue(path, path.endsWith("/Download/loan.pdf"));
        PdfReader reader = new PdfReader(path);
        assertEquals(2, reader.getNumberOfPages());
        reader.close();
        // A failure comes back as this text in place of a path, so callers must compare the
        // result.
        assertEquals("Some Error Occurred, Please try again",
                ImageUtils.createPdfFromUris(new ArrayList<>(Arrays.asList(Uri.fromFile(new File(dir, "missing.jpg")))), "/x.pdf", context));
    }

    @Test
    public void blurCheckTellsSharpFromBlurred() {
        // OpenCV's native library must load before the blur check; asserting it here makes a
        // failed load show up as such.
        assertTrue(OpenCVLoader.initDebug());
        assertFalse(ImageUtils.isBlurredImage(TestImages.sharp()));
        assertTrue(ImageUtils.isBlurredImage(TestImages.blurred()));
    }
}
