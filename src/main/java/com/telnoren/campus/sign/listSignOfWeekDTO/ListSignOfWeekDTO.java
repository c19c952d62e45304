/*
 * One day of a week's sign-in record: a date, a week label, points, and the int field signed.
 */
package com.telnoren.campus.sign.listSignOfWeekDTO;

import java.io.Serializable;

public class ListSignOfWeekDTO  implements Serializable  {

    public String date;
    public int score;
    public int signed;
    public String week;
}
