/*
 * Two image helpers. createPdfFromUris builds one PDF in the public Download folder from a list of
 * content URIs: it decodes each image, re-encodes it as JPEG at quality 30, scales it to the
 * page's printable area and adds it to the document. isBlurredImage judges sharpness from the
 * brightest pixel of a Laplacian edge map of the bitmap. Both methods catch every exception: the
 * PDF method then returns an error sentence instead of a path, and the blur test returns true.
 */
package dralelia.creditmate.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.Image;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

public final class ImageUtils
{
    public static String createPdfFromUris(ArrayList<Uri> uris, String fileName, Context context) {
        FileOutputStream fOut = null;
        try {
            com.lowagie.text.Document document = new com.lowagie.text.Document();
            document.setPageCount(uris.size());
            final File sdCardRoot = Environment.getExternalStorageDirectory();
            final File root = new File(sdCardRoot.getAbsolutePath() + "/Download");
            root.mkdirs();
            // root and fileName are joined by plain concatenation with no separator, so fileName
            // must start with "/" for the file to land inside Download; the same joined string is
            // returned on success.
            fOut = new FileOutputStream(root + fileName);
            PdfWriter.getInstance(document, fOut).setFullCompression();
            document.open();
            for (int i = 0; i < uris.size(); ++i) {
                Uri imageUri = uris.get(i);
                InputStream in = context.getContentResolver().openInputStream(imageUri);
                // An undecodable image makes decodeStream return null, so the compress call below
                // throws and the whole PDF ends in the error branch.
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                in.close();
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // Quality 30 of 100 keeps the PDF small at the cost of image detail.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 30, stream);
                Image image = Image.getInstance(stream.toByteArray());
                // The bounds are the page size minus all four margins, and scaleToFit keeps the
                // aspect ratio, so no image spills outside the printable area.
                image.scaleToFit(document.getPageSize().getWidth() - document.leftMargin() - document.rightMargin(), document.getPageSize().getHeight() - document.topMargin() - document.bottomMargin());
                document.add(image);
            }
            // Closing the document writes out the finished PDF.
            document.close();
            return root + fileName;
        } catch (Exception e) {
            e.printStackTrace();
            if (fOut != null) {
                try {
                    fOut.close();
                } catch (IOException ignored) {
                }
            }
            // Callers get this sentence in place of a path, so the result must be checked before
            // it is used as a file name.
            return "Some Error Occurred, Please try again";
        }
    }

    /**
     * Converts the bitmap to a grayscale matrix, runs a Laplacian to bring out edges and finds the
     * brightest resulting pixel. Strong edges give bright pixels, and a blurred image has only
     * weak ones.
     */
    public static boolean isBlurredImage(Bitmap image) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inDither = true;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            int grayType = org.opencv.core.CvType.CV_8UC1;
            org.opencv.core.Mat imageMat = new org.opencv.core.Mat();
            Utils.bitmapToMat(image, imageMat);
            org.opencv.core.Mat processedMat = new org.opencv.core.Mat();
            Imgproc.cvtColor(imageMat, processedMat, Imgproc.COLOR_BGR2GRAY);
            Bitmap maskImage = Bitmap.createBitmap(image);
            org.opencv.core.Mat maskMat = new org.opencv.core.Mat();
            Utils.bitmapToMat(maskImage, maskMat);
            Mat maskBlurredMat = new Mat();
            maskMat.convertTo(maskBlurredMat, grayType);
            // CV_8U output depth saturates responses into the range 0 to 255, so negative edge
            // responses become 0.
            Imgproc.Laplacian(processedMat, maskBlurredMat, org.opencv.core.CvType.CV_8U);
            Mat upContrastedMat = new Mat();
            maskBlurredMat.convertTo(upContrastedMat, grayType);
            // The bitmap is sized to the edge map; matToBitmap spreads the single gray channel
            // into red, green and blue, so each pixel comes back as a shade of gray.
            Bitmap processedImage = Bitmap.createBitmap(upContrastedMat.cols(), upContrastedMat.rows(), Bitmap.Config.RGB_565);
            Utils.matToBitmap(upContrastedMat, processedImage);
            int[] colors = new int[processedImage.getHeight() * processedImage.getWidth()];
            // Reads every pixel, row by row, using the width as the stride.
            processedImage.getPixels(colors, 0, processedImage.getWidth(), 0, 0, processedImage.getWidth(), processedImage.getHeight());
            // Brightest pixel, starting from opaque black
            int max = 0xFF000000;
            // Comparison is on signed packed ints. With alpha FF the red byte dominates, then
            // green, then blue, rather than perceived brightness. Pure 0xFFA30000 exceeds
            // 0xFFA2A2A2, so it counts as not blurred.
            for (int color : colors) {
                if (color > max) {
                    max = color;
                }
            }
            // Blurred when no edge pixel is brighter than opaque #A2A2A2
            return max <= 0xFFA2A2A2;
        } catch (Exception e) {
            // Any failure, including an OpenCV error, reports the image as blurred.
            e.printStackTrace();
            return true;
        }
    }
}
