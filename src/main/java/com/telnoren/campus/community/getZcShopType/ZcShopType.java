/*
 * Holds two nullable Integer fields, is2b and is2c, carried in GetZcShopTypeGet.data.
 */
package com.telnoren.campus.community.getZcShopType;

import java.io.Serializable;

public class ZcShopType implements Serializable{
	public Integer is2b;

	public Integer is2c;
}
