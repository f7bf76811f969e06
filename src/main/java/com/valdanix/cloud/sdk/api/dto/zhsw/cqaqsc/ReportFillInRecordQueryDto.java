/*
 * Report query filter; setting id narrows the query to one record, as getReportById uses it.
 */
package com.valdanix.cloud.sdk.api.dto.zhsw.cqaqsc;

import lombok.Data;

@Data
public class ReportFillInRecordQueryDto {

    private String id;

    private String tenantId;

    private String userId;

    private Boolean isPermission;
}
