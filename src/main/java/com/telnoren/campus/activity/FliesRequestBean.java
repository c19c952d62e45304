/*
 * A holder whose six fields are set once in the constructor. It has no getters or setters, so
 * afterwards the fields can only be read by reflection, as a JSON library does.
 */
package com.telnoren.campus.activity;

/**
 * One uploaded file as the submission screen keeps it in a slot (as JSON).
 */
public class FliesRequestBean {
    private String ext;
    private String key;
    private String hash;
    private String fname;
    private String url;
    private int fsize;

    public FliesRequestBean(String ext, String key, String hash, String fname, String url, int fsize) {
        this.ext = ext;
        this.key = key;
        this.hash = hash;
        this.fname = fname;
        this.url = url;
        this.fsize = fsize;
    }
}
