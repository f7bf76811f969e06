/*
 * Selects the stored form rows of one report within a tenant.
 */
package com.valdanix.cloud.sdk.api.dto.zhsw.cqaqsc;

import lombok.Data;

@Data
public class StatisticalReportRecordQueryDto {

    private String tenantId;

    private String reportId;
}
