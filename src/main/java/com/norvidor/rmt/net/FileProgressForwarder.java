/*
 * Turns the byte counts reported during access uploads into a percentage of mFileMaxLength for the
 * accessor's mProgressListener.
 */
package com.norvidor.rmt.net;

class FileProgressForwarder implements HttpMultipartEntity.ProgressListener {
    final BroadLinkAccessor accessor;

    FileProgressForwarder(BroadLinkAccessor httpAccessor) {
        accessor = httpAccessor;
    }

    @Override
    public void transferred(long num) {
        if (accessor.mProgressListener != null) {
            accessor.mProgressListener.transferred((long)((float)num / (float)accessor.mFileMaxLength * 100));
        }
    }
}
