/*
 * Holds one Qiniu storage entry from /qiniu/qiniuToken: its upload token and key, the space name
 * and address, and its processing, mime, storage type and visibility settings. Every field is a
 * string, bucketPublic included.
 */
package com.telnoren.campus.qiniu.qiniuToken;

import java.io.Serializable;

/**
   * 七牛token
   *
   */
public class Qiniu implements Serializable {

					public java.lang.String domainName;  // 空间地址
					public java.lang.String msg;  // msg
					public java.lang.String prokey;  // prokey
					public java.lang.String token;  // token
					public java.lang.String key;  // 文件的key
					public java.lang.String processType;  // processType
					public java.lang.String mimetype;  // mimetype
					public java.lang.String name;  // 存储空间名称
					public java.lang.String storage;  // 存储类型
					public java.lang.String customCommand;  // customCommand
					public java.lang.String bucketPublic;  // bucketPublic

			/**================== 以上为返回参数  ==================*/

	}
