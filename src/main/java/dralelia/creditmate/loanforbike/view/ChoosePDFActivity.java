/*
 * Lists the PDF files in the public Downloads directory and opens LFBBaseActivity with the chosen
 * file's path as ACTION_VIEW data. Each onResume builds a new adapter, a Handler and a refresh
 * task that rescans the directory. It posts that task once, then starts a FileObserver that posts
 * it again on every create or delete, and onPause stops that observer. FileObserver events arrive
 * on a background thread, so posting through the Handler created here keeps the adapter updates on
 * the main thread.
 */
package dralelia.creditmate.loanforbike.view;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.FileObserver;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;

import dralelia.creditmate.R;
import dralelia.creditmate.loanforbike.LFBBaseActivity;

public class ChoosePDFActivity extends ListActivity {
    private ArrayAdapter<String> fileAdapter;
    private File downloadDir;
    private File[] pdfFiles;
    private Handler handler;
    private Runnable refreshTask;
    private FileObserver fileObserver;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitle(String.format("Choose PDF", new Object[]{getResources().getString(R.string.app_name), "1"}));
        String externalStorageState = Environment.getExternalStorageState();
        // The dialog appears only when storage is neither mounted nor mounted read-only. Its
        // button closes the activity.
        if (!(Environment.MEDIA_MOUNTED.equals(externalStorageState) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(externalStorageState))) {
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Dismiss", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            alertDialog.show();
        }
    }

    @Override
    protected void onListItemClick(ListView listView, View view, int position, long id) {
        super.onListItemClick(listView, view, position, id);
        // position indexes pdfFiles directly. This matches the list only because the refresh adds
        // names in the same order as that array, and rebuilds both together.
        Uri uri = Uri.parse(pdfFiles[position].getAbsolutePath());
        Intent intent = new Intent(this, LFBBaseActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uri);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        fileAdapter = new ArrayAdapter<>(this, R.layout.picker_entry, new ArrayList<String>());
        setListAdapter(fileAdapter);
        handler = new Handler();
        refreshTask = new Runnable() {
            @Override
            public void run() {
                pdfFiles = downloadDir.listFiles(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String name) {
                        // Lower-casing makes the suffix check case-insensitive, so a name ending
                        // in .PDF is listed too.
                        if (name.toLowerCase().endsWith(".pdf")) {
                            return true;
                        }
                        return false;
                    }
                });
                fileAdapter.clear();
                // listFiles returns null when the directory is missing or unreadable, and the list
                // is then left empty.
                if (pdfFiles != null) {
                    for (File file : pdfFiles) {
                        fileAdapter.add(file.getName());
                    }
                }
            }
        };
        // Posted rather than run inline, so the first scan runs on the main thread after onResume
        // returns.
        handler.post(refreshTask);
        // Only creations and deletions trigger a rescan. Renames and writes to existing files do
        // not.
        fileObserver = new FileObserver(downloadDir.getPath(), FileObserver.CREATE | FileObserver.DELETE) {
            @Override
            public void onEvent(int event, String path) {
                handler.post(refreshTask);
            }
        };
        fileObserver.startWatching();
    }

    @Override
    protected void onPause() {
        // Stops the watcher that onResume started; the next onResume starts a new one.
        fileObserver.stopWatching();
        super.onPause();
    }
}
