/*
 * One report reason, as a code id and its name.
 */
package com.telnoren.campus.community.zcReport;

import java.io.Serializable;

/**
 * @Description: 前端举报原因

 */
public class ReasonReq implements Serializable{
    public int codeId;
    public String codeName;
}
