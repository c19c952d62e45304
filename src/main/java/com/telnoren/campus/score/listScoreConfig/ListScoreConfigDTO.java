/*
 * One scoring rule: a named item and the points it is worth.
 */
package com.telnoren.campus.score.listScoreConfig;

import java.io.Serializable;

public class ListScoreConfigDTO  implements Serializable  {


    public String name;
    public int score;
}
