/*
 * The number of schedule records for one jcssId.
 */
package com.valdanix.cloud.sdk.api.dto.zhsw.cqaqsc;

import lombok.Data;

@Data
public class ScheduleRecordCountByJcssDto {

    private String jcssId;

    private Long total;
}
