/*
 * A report reason entry, holding a codeName string and an int pid.
 */
package com.telnoren.campus.community.listZcReportReason;

import java.io.Serializable;

public class ReasonData implements Serializable {
    public String codeName;
    public int pid;
}
