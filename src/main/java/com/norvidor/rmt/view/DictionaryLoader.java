/*
 * Fills the shared static PinyinSearcher.pinyinMap and then runs a callback. It is meant to run on
 * the background thread that loadDictionary starts. It looks up the raw resource "pydb". If the
 * resource is missing it stores an empty map; otherwise it gunzips the resource, reads its first
 * line and hands that line to PinyinDbParser. Every loader instance locks on the same interned
 * literal, so only one loads at a time.
 */
package com.norvidor.rmt.view;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.zip.GZIPInputStream;

final class DictionaryLoader
    implements Runnable
{

    DictionaryLoader(Context context, Runnable runnable)
    {
        this.context = context;
        callback = runnable;
    }

    @Override
    public final void run()
    {
        synchronized("pydb")
        {
            // A map that is already non-empty is reused. An empty map, for example from a missing
            // resource, is loaded again by the next loader.
            if(PinyinSearcher.pinyinMap == null || PinyinSearcher.pinyinMap.size() <= 0)
            {
                try
                {
                    int resId = context.getResources().getIdentifier("pydb", "raw", context.getPackageName());
                    if(resId <= 0)
                    {
                        PinyinSearcher.pinyinMap = new HashMap();
                    } else
                    {
                        InputStream inputstream = context.getResources().openRawResource(resId);
                        GZIPInputStream gzipinputstream = new GZIPInputStream(inputstream);
                        InputStreamReader inputstreamreader = new InputStreamReader(gzipinputstream);
                        BufferedReader bufferedreader = new BufferedReader(inputstreamreader);
                        // Only the first line of the decompressed data is read and parsed.
                        String line = bufferedreader.readLine();
                        bufferedreader.close();
                        PinyinDbParser parser = new PinyinDbParser();
                        PinyinSearcher.pinyinMap = parser.parse(line);
                    }
                }
                catch(Throwable throwable)
                {
                    // Any failure, including a parse error, leaves an empty map rather than null.
                    throwable.printStackTrace();
                    PinyinSearcher.pinyinMap = new HashMap();
                }
            }
            // The callback runs on this loader thread while the lock is held, whether the load
            // succeeded, failed or was skipped.
            if(callback != null)
                callback.run();
        }
    }

    final Context context;
    final Runnable callback;

}
