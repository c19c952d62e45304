/*
 * One score entry: a name, the points it carries, and its date as a string.
 */
package com.telnoren.campus.score.listLatestScore;

import java.io.Serializable;

public class ListLatestScoreDTO  implements Serializable  {

    public String name;
    public int score;
    public String scoreDate;
}
