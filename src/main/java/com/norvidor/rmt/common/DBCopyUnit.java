/*
 * Copies a database bundled in the app's assets into the app's databases directory, only when no
 * file of that name exists yet. If a copy fails, the partly written file is deleted so a later
 * call can try again. closeQuietly closes the streams without letting close errors escape.
 */
package com.norvidor.rmt.common;

import android.content.Context;
import android.os.Environment;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DBCopyUnit {

    public Context context;

    public String packageName;

    public String databasesPath;

    public DBCopyUnit(Context context) {
        super();
        this.context = context;
        packageName = this.context.getPackageName();
        // Environment.getDataDirectory() is normally /data, which makes this
        // /data/data/<package>/databases.
        databasesPath = "/data" + Environment.getDataDirectory().getAbsolutePath() + "/" + packageName + "/databases";
    }

    private final int bufferSize = 10000;

    public final void copyAssetDatabase(final String assetDatabaseName, final String localDatabaseName) {
        try {

            String localDatabaseFilePath = databasesPath + File.separator + localDatabaseName;
            File f = new File(localDatabaseFilePath);
            // Any existing file, even an empty one, counts as already copied. If the databases
            // directory is missing, createNewFile throws, and that IOException is only printed.
            if (!f.exists()) {
                f.createNewFile();
            } else {
                return;
            }

            InputStream myInput = null;
            FileOutputStream myOutput = null;
            boolean copied = false;
            try {
                // Open the asset db as the input stream
                myInput = context.getResources().getAssets().open(assetDatabaseName);
                // Open the empty db as the output stream
                myOutput = new FileOutputStream(localDatabaseFilePath);

                // transfer bytes from the input file to the output file
                byte[] buffer = new byte[bufferSize];
                int length;
                while ((length = myInput.read(buffer)) > 0) {
                    myOutput.write(buffer, 0, length);
                }

                // Close the streams
                myOutput.close();
                // Nulling the stream after the explicit close keeps finally from closing it again,
                // and a failure in that close leaves copied false.
                myOutput = null;
                copied = true;
            } finally {
                closeQuietly(myOutput);
                closeQuietly(myInput);
                // Removing the file on failure matters because the existence check above would
                // otherwise skip the copy for good.
                if (!copied) {
                    f.delete();
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
