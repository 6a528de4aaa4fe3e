package com.norvidor.rmt.server;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;

import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.entity.StringEntity;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.HttpRequestHandler;

public final class FileDeleteHandler implements HttpRequestHandler {

    private String rootDir;

    public FileDeleteHandler(String rootDir) {
        this.rootDir = rootDir;
    }

    @Override
    public void handle(HttpRequest request, HttpResponse response, HttpContext context) throws HttpException, IOException {
        String uri = request.getRequestLine().getUri();
        // strip the "..del" suffix
        String ins = uri.substring(0, uri.length() - 5);

        String path = URLDecoder.decode(ins.replace("+", "%2B"), "UTF-8");
        File file = new File(rootDir, path);
        if (!isWithinRoot(file)) {
            response.setStatusCode(HttpStatus.SC_FORBIDDEN);
            response.setEntity(new StringEntity("删除失败", "UTF-8"));
            return;
        }
        deleteRecursively(file);
        response.setStatusCode(HttpStatus.SC_OK);
        StringEntity entity = new StringEntity(file.exists() ? "删除失败" : "删除成功", "UTF-8");
        response.setEntity(entity);
    }

    private boolean isWithinRoot(File file) throws IOException {
        String basePath = new File(rootDir, "").getCanonicalPath();
        String filePath = file.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return filePath.equals(basePath) || filePath.startsWith(prefix);
    }

    private void deleteRecursively(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File subFile : files) {
                    deleteRecursively(subFile);
                }
            }
            if (StaticFileHandler.isRetained(file)) {
                return;
            }
            file.delete();
        } else {
            if (StaticFileHandler.isRetained(file)) {
                return;
            }
            file.delete();
        }
    }

}
