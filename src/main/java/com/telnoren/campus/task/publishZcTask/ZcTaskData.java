/*
 * Holds the ids returned after a task is published: the task id, the order id and the payment
 * order id.
 */
package com.telnoren.campus.task.publishZcTask;

import java.io.Serializable;

public class ZcTaskData implements Serializable {
    public Integer taskId;
    public Integer orderId;
    public Integer payOrderId;
}
