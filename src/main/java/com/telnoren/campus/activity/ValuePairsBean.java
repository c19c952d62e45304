package com.telnoren.campus.activity;

/**
 * An upload's answer as Gson writes the org.json JSONObject the upload SDK gives: each object's values
 * under "nameValuePairs". The answer holds the uploaded file (data) and a description.
 */
public class ValuePairsBean {
    private NameValuePairsBeanX nameValuePairs;

    public NameValuePairsBeanX getNameValuePairs() {
        return nameValuePairs;
    }

    public static class NameValuePairsBeanX {
        private DataBean data;
        private String description;

        public DataBean getData() {
            return data;
        }

        public String getDescription() {
            return description;
        }

        public static class DataBean {
            private NameValuePairsBean nameValuePairs;

            public NameValuePairsBean getNameValuePairs() {
                return nameValuePairs;
            }

            public static class NameValuePairsBean {
                private String ext;
                private String key;
                private String hash;
                private String fname;
                private String fsize;

                public String getExt() {
                    return ext;
                }

                public String getKey() {
                    return key;
                }

                public String getHash() {
                    return hash;
                }

                public String getFname() {
                    return fname;
                }

                public String getFsize() {
                    return fsize;
                }
            }
        }
    }
}
