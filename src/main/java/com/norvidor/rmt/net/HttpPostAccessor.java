package com.norvidor.rmt.net;

import android.content.Context;

/**
 * A JSON accessor that sends its parameters as a form POST.
 */
public class HttpPostAccessor extends JSONAccessor {

    public HttpPostAccessor(Context context) {
        super(context, 1);
    }
}
