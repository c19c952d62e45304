/*
 * Element type of GetZcUserCategoryInfoGet.data: a userId with three category id and name pairs,
 * every field nullable.
 */
package com.telnoren.campus.community.getZcUserCategoryInfo;

import java.io.Serializable;

public class ZcUserCategoryRequest implements Serializable{
	public Integer category1Id;

	public String category1Name;

	public Integer category2Id;

	public String category2Name;

	public Integer categoryId;

	public String categoryName;

	public Integer userId;
}
