/*
 * Holds the name, token, domain and file key that /qiniu/avatarQiniuToken returns for an avatar
 * upload.
 */
package com.telnoren.campus.qiniu.avatarQiniuToken;

import java.io.Serializable;

/**
   * 头像token
   *
   */
public class Avatar implements Serializable {

					public java.lang.String name;  // 名称
					public java.lang.String token;  // token
					public java.lang.String domain;  // 空间
					public java.lang.String key;  // 文件的key

			/**================== 以上为返回参数  ==================*/

	}
