/*
 * Response entity for the dbuy login: a list of items, each holding the no, user token and
 * creation time as strings.
 */
package com.talrera.ecapp.net.income;

import com.talrera.ecapp.entity.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class LoginDbuyEntity extends BaseEntity {

    public List<LoginDbuyInfo> items;

    public static class LoginDbuyInfo implements Serializable {

        public String create_time;
        public String no;
        public String user_token;

    }
}
