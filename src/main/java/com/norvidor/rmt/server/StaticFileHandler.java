package com.norvidor.rmt.server;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;

import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.entity.FileEntity;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.HttpRequestHandler;

/** Serves the files under the root folder as they are; hidden files stay private. */
public final class StaticFileHandler implements HttpRequestHandler {

    private String rootDir;

    public StaticFileHandler(String rootDir) {
        this.rootDir = rootDir;
    }

    /** Hidden files (names starting with ".") are neither served nor deleted. */
    static boolean isRetained(File file) {
        return file.getName().startsWith(".");
    }

    @Override
    public void handle(HttpRequest request, HttpResponse response, HttpContext context) throws HttpException, IOException {
        String uri = request.getRequestLine().getUri();
        int query = uri.indexOf('?');
        String path = URLDecoder.decode(query < 0 ? uri : uri.substring(0, query), "UTF-8");
        File file = new File(rootDir, path);
        String basePath = new File(rootDir, "").getCanonicalPath();
        String filePath = file.getCanonicalPath();
        if (!filePath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator)) {
            response.setStatusCode(HttpStatus.SC_FORBIDDEN);
            return;
        }
        if (!file.isFile() || isRetained(file)) {
            response.setStatusCode(HttpStatus.SC_NOT_FOUND);
            return;
        }
        response.setStatusCode(HttpStatus.SC_OK);
        response.setEntity(new FileEntity(file, "application/octet-stream"));
    }
}
