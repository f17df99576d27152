/*
 * Groups a ranking's user list, prize list and base info as public fields.
 */
package com.jalvera.eyg.bean.common;

import java.util.List;

public class RankBean {
    public List<RankUser> user_list;
    public List<RankPrize> prize_list;
    public RankInfo base_info;
}
