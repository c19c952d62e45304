/*
 * Serializable record for one file attached to a submitted work, as listed in
 * SubmitWorksPost.Request.files; filesize is boxed, so it can hold null.
 */
package com.telnoren.campus.task.submitWorks;

import java.io.Serializable;

public class WorkFiles implements Serializable {
    public String ofilename;
    public String filename;
    public String filext;
    public String filecode;
    public String description;
    public Integer filesize;
}
