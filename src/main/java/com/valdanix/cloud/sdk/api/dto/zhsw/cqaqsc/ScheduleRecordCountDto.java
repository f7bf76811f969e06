/*
 * A single total, the answer of the schedule record count calls.
 */
package com.valdanix.cloud.sdk.api.dto.zhsw.cqaqsc;

import lombok.Data;

@Data
public class ScheduleRecordCountDto {

    private Long total;
}
