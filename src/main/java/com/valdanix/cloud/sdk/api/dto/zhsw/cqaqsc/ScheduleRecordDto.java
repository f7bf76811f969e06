/*
 * One schedule entry: tenant, jcssId, user, and scheduleDate held as a String.
 */
package com.valdanix.cloud.sdk.api.dto.zhsw.cqaqsc;

import lombok.Data;

@Data
public class ScheduleRecordDto {

    private String id;

    private String tenantId;

    private String jcssId;

    private String userId;

    private String scheduleDate;
}
