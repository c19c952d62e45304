/*
 * A plain holder for one publish-grid tile, with its local file path and, after upload, its remote
 * url.
 */
package com.telnoren.campus.publish.entity;

/**
 * One tile of the publish grid: type 0 the add tile, 1 a picture; status 0 new, 1 uploading,
 * 2 uploaded (url set), 3 failed.
 */
public class PictureEntity {
    /**
     * A new instance starts at type 0 and status 0, which means the add tile in the new state,
     * until these are set.
     */
    private int type;
    private int status;
    private String filePath;
    private String url;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
