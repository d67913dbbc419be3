/*
 * Downloads the contents of a URL into a local file on an AsyncTask background thread.
 * doInBackground casts its arguments to strings and passes them to writeToFile, which expects the
 * URL first and the target path second. The task's result is always null, so completion says
 * nothing about success; IOExceptions are printed and swallowed.
 */
package dralelia.creditmate.utils;

import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public final class FileDownloadTask extends AsyncTask
{
    private Context context;

    public FileDownloadTask(Context context) {
        this.context = context;
    }

    /**
     * Downloads the URL params[0] into the file path params[1]. Always returns null.
     */
    private static Void writeToFile(String... params) {
        InputStream data = null;
        String filename = params[1];
        try {
            File file = new File(filename);
            // Any old file is deleted first so earlier content cannot remain in it; if
            // createNewFile then fails, the method returns before the URL is opened.
            if (file.exists()) file.delete();
            if (!file.exists()) {
                if (!file.createNewFile()) return null;
            }
            BufferedOutputStream dest = null;
            try {
                data = new URL(params[0]).openStream();
                dest = new BufferedOutputStream(new FileOutputStream(filename));
                byte[] buff = new byte[1024];
                int read;
                // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
                while ((read = data.read(buff)) > 0) {
                    dest.write(buff, 0, read);
                }
                dest.flush();
            } finally {
                if (data != null) {
                    data.close();
                }
                if (dest != null) {
                    try {
                        dest.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // The cast needs string arguments in order: URL, then file path.
        return writeToFile((String[]) params);
    }
}
