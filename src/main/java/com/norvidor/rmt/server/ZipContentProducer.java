package com.norvidor.rmt.server;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipOutputStream;

import org.apache.http.entity.ContentProducer;

final class ZipContentProducer implements ContentProducer {
    final ZipDownloadHandler handler;
    final File file;
    ZipContentProducer(ZipDownloadHandler handler, File file) {
        this.handler = handler;
        this.file = file;
    }

    @Override
    public void writeTo(OutputStream outstream) throws IOException {
        ZipOutputStream zos = null;
        try {
            zos = new ZipOutputStream(outstream);
            handler.writeZipEntry(zos, this.file, this.file.getName());
        } catch (IOException iOException) {
            throw iOException;
        }
        try {
            zos.close();
        } catch (IOException iOException) {
            throw iOException;
        }
    }
}
