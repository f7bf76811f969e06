/*
 * A report record with jcssId, reportMonth as text and a status, which filling it in sets to 1 in
 * the tests.
 */
package com.valdanix.cloud.sdk.api.dto.zhsw.cqaqsc;

import lombok.Data;

@Data
public class ReportFillInRecordDto {

    private String id;

    private String tenantId;

    private String jcssId;

    private String reportMonth;

    private Integer status;
}
