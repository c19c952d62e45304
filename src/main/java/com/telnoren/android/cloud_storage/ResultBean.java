/*
 * Plain public fields with no defaults: any field the parser leaves unset stays null, and data
 * holds one Param per file.
 */
package com.telnoren.android.cloud_storage;

import java.util.List;

/**
 * The resource service's upload parameters: status ("SUCCESS"), and per file the key to upload under,
 * the upload token and the domain the file is served from.
 */
public class ResultBean {
    public String status;
    public List<Param> data;

    public static class Param {
        public String key;
        public String token;
        public String domainName;
    }
}
