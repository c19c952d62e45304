/*
 * Describes one task attachment: its id, name, original name, extension, size and owning task id.
 */
package com.telnoren.campus.task.getZcTaskFiles;

import java.io.Serializable;

public class ZcTaskFilesData implements Serializable {

    public String fileExt;
    public Long fileId;

    public String fileName;
    public Long fileSize;

    public String ofileName;//原始文件

    public Integer taskId;
}
