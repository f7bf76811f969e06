/*
 * Schedule query filter; setting id narrows a count to that one record.
 */
package com.valdanix.cloud.sdk.api.dto.zhsw.cqaqsc;

import lombok.Data;

@Data
public class ScheduleRecordQueryDto {

    private String id;

    private String tenantId;
}
