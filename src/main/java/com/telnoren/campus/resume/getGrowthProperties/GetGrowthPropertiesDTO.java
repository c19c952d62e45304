/*
 * Holds six integer growth scores for one user, filled from the data object of the
 * growth-properties reply.
 */
package com.telnoren.campus.resume.getGrowthProperties;

import java.io.Serializable;

public class GetGrowthPropertiesDTO  implements Serializable  {

    public int proficiency;
    public int leadership;
    public int creditworthiness;
    public int businessAcumen;
    public int engagement;
    public int learning;
}
