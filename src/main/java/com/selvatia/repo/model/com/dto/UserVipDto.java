package com.selvatia.repo.model.com.dto;

import java.io.Serializable;

/**
 * Reply of /vip/queryVipTime. vipTime is the VIP expiry in epoch milliseconds, 0 for none.
 */
public class UserVipDto implements Serializable {

    private long vipTime;

    public long getVipTime() {
        return this.vipTime;
    }
}
