/*
 * Laboratory query filter; the tests need a userId unless isPermission is Boolean.FALSE.
 */
package com.valdanix.cloud.sdk.api.dto.zhsw.cqaqsc;

import lombok.Data;

@Data
public class LaboratoryRecordQueryDto {

    private String tenantId;

    private String userId;

    private Boolean isPermission;
}
