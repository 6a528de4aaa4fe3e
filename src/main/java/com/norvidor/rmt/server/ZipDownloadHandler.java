package com.norvidor.rmt.server;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.entity.EntityTemplate;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.HttpRequestHandler;

public final class ZipDownloadHandler implements HttpRequestHandler {

    private String rootDir;
    public ZipDownloadHandler(String rootDir) {
        this.rootDir = rootDir;
    }

    @Override
    public void handle(final HttpRequest request, final HttpResponse response, final HttpContext context) throws HttpException, IOException {
        String uri = request.getRequestLine().getUri();
        // strip the "..zip" suffix
        String ins = uri.substring(0, uri.length() - 5);

        String path = URLDecoder.decode(ins.replace("+", "%2B"), "UTF-8");
        File file = new File(rootDir, path);
        if (!isWithinRoot(file)) {
            response.setStatusCode(HttpStatus.SC_FORBIDDEN);
            return;
        }
        EntityTemplate body = new EntityTemplate(new ZipContentProducer(this ,file));
        response.setStatusCode(HttpStatus.SC_OK);
        response.setHeader("Content-Type", "application/octet-stream");
        response.addHeader("Content-Disposition", "attachment;filename=" + file.getName() + ".zip");
        response.addHeader("Location", ins);
        response.setEntity(body);
    }
    
    private boolean isWithinRoot(File file) throws IOException {
        String basePath = new File(rootDir, "").getCanonicalPath();
        String filePath = file.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return filePath.equals(basePath) || filePath.startsWith(prefix);
    }

    final void writeZipEntry(ZipOutputStream zos, File srcFile, String entryName) throws IOException {
        if (!srcFile.isDirectory()) {
            zos.putNextEntry(new ZipEntry(entryName));
            FileInputStream fis = new FileInputStream(srcFile);
            final int l = 1024 * 1024;
            byte[] bytes = new byte[l];
            int len = 0;
            try {
                while ((len = fis.read(bytes)) != -1) {
                    zos.write(bytes, 0, len);
                    zos.flush();
                }
            } finally {
                fis.close();
            }
            return;
        }
        File[] children = srcFile.listFiles();
        zos.putNextEntry(new ZipEntry(entryName + "/"));
        String entryPrefix = entryName.length() == 0 ? "" : entryName + "/";
        if (children != null && children.length > 0) {
            for (File child : children) {
                writeZipEntry(zos, child, entryPrefix + child.getName());
            }
        }
    }
}
