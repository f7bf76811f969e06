package com.valdanix.cloud.sdk.api.dto.zhsw.cqaqsc;

import lombok.Data;

/**
 * A team's id, tenant, and the name the tests sort by.
 */
@Data
public class TeamInfoDto {

    private String id;

    private String tenantId;

    private String name;
}
