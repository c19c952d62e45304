/*
 * A POST request on /community/saveZcUserSkill that sends a pid and three category id and name
 * pairs. The response is a boolean success.
 */
package com.telnoren.campus.community.saveZcUserSkill;

import com.tianpeng.client.tina.annotation.Post;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;

public class SaveZcUserSkillPost implements Serializable {
    @Post("/community/saveZcUserSkill")
    public static class Request extends TinaBaseRequest {
        public int pid;
        public int category1Id;
        public String category1Name;
        /**
         * Unlike the int category1Id, the level two and three ids are boxed, so they may be left
         * null.
         */
        public Integer category2Id;
        public String category2Name;
        public Integer category3Id;
        public String category3Name;
    }

    public boolean success;
}
